package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/**
 * Stand-in for Minecraft's LivingEntity: health, attributes with base values, and damage that
 * Fabric's ALLOW_DAMAGE may cancel. The scale attribute scales the box.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes;
    private final float maxHealth;
    private float health;

    protected class_1309(class_1299<?> type, class_1937 world, float maxHealth, double movementSpeed) {
        super(type, world);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
        this.attributes = new HashMap<>();
        attributes.put(class_5134.field_23719, new class_1324(movementSpeed));
        attributes.put(class_5134.field_47760, new class_1324(1.0));
    }

    protected Map<class_6880<class_1320>, class_1324> attributes() { return attributes; }

    protected final void addAttribute(class_6880<class_1320> attribute, double baseValue) { attributes.put(attribute, new class_1324(baseValue)); }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes().get(attribute); }

    public double getAttributeValue(class_6880<class_1320> attribute) {
        class_1324 instance = method_5996(attribute);
        // An attribute the entity lacks gives its default here, where Minecraft's attribute
        // container throws IllegalArgumentException.
        return instance != null ? instance.getValue() : attribute.comp_349().getDefaultValue();
    }

    @Override public float getWidth() { return (float) (super.getWidth() * getAttributeValue(class_5134.field_47760)); }
    @Override public float getHeight() { return (float) (super.getHeight() * getAttributeValue(class_5134.field_47760)); }

    public class_1799 method_5998(class_1268 hand) { return class_1799.empty(); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    public float method_6032() { return health; }
    public float method_6063() { return maxHealth; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(maxHealth, health)); }
    public void method_6025(float amount) { if (method_5805()) setHealth(method_6032() + amount); }

    @Override public boolean method_5805() { return super.method_5805() && method_6032() > 0; }

    @Override protected double getGravity() { return 0.08; }

    /** Damage on the server: asks ALLOW_DAMAGE, then takes the health; at none the entity dies. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().method_8608() || !method_5805()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // Takes off the raw amount, with none of the armour, resistance or invulnerability frames
        // that Minecraft applies.
        setHealth(method_6032() - amount);
        if (method_6032() <= 0) onDeath(source);
        return true;
    }

    /**
     * Removes the entity at once, with no drops or death animation as in Minecraft.
     */
    protected void onDeath(class_1282 source) { method_31472(); }

    @Override
    protected void writeCustomData(class_2487 nbt) {
        nbt.method_10548("Health", method_6032());
        nbt.method_10548("Scale", (float) getAttributeValue(class_5134.field_47760));
    }

    @Override
    protected void readCustomData(class_2487 nbt) {
        if (nbt.method_10545("Health")) setHealth(nbt.method_10583("Health"));
        if (nbt.method_10545("Scale")) method_5996(class_5134.field_47760).method_6192(nbt.method_10583("Scale"));
    }
}
