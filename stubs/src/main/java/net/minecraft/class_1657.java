package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerEntity: inventory, item cooldowns, screen handlers and the
 * player attributes (block and entity reach, break speed).
 */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory;
    private final class_1796 cooldowns;
    public final class_1723 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;
    private final String name;

    protected class_1657(class_1937 world, String name, class_1661 inventory, class_1796 cooldowns) {
        super(class_1299.PLAYER, world, 20, 0.1);
        this.name = name;
        this.inventory = inventory != null ? inventory : new class_1661(this);
        this.cooldowns = cooldowns != null ? cooldowns : new class_1796();
        addAttribute(class_5134.field_47758, 4.5);
        addAttribute(class_5134.field_47759, 3.0);
        addAttribute(class_5134.field_49076, 1.0);
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    @Override public float getEyeHeight() { return (float) ((method_5715() ? 1.27 : 1.62) * getAttributeValue(class_5134.field_47760)); }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_31548().getMainHandStack() : method_31548().getOffHandStack();
    }

    public class_1661 method_31548() { return inventory; }
    public class_1796 method_7357() { return cooldowns; }
    /**
     * This stub is never a spectator, where Minecraft's player reports true while in spectator
     * game mode.
     */
    public boolean method_7325() { return false; }
    public void method_7346() { field_7512 = field_7498; }

    /** A chat line, or an action-bar line, for this player. */
    public abstract void method_7353(class_2561 message, boolean actionBar);

    @Override protected void receiveMessage(class_2561 message) { method_7353(message, false); }
}
