package net.minecraft;

/**
 * Stand-in for Minecraft's MobEntity: a mob with navigation and a target. While its AI runs it
 * walks where its navigation leads; a hostile mob (class_1569) chases and hits the target it had
 * from the last tick, then looks for the nearest player within 16 blocks.
 */
public abstract class class_1308 extends class_1309 {
    private final class_1408 navigation = new class_1409(this);
    private class_1309 target;
    private boolean aiDisabled;

    protected class_1308(class_1299<?> type, class_1937 world, float maxHealth, double movementSpeed) {
        super(type, world, maxHealth, movementSpeed);
    }

    public class_1408 method_5942() { return navigation; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; }
    public boolean isAiDisabled() { return aiDisabled; }

    protected float getAttackDamage() { return 0; }

    @Override
    public void tick() {
        if (!aiDisabled && !method_37908().method_8608()) {
            if (this instanceof class_1569) hunt();
            navigation.tick();
        }
        super.tick();
    }

    private void hunt() {
        if (target != null && target.method_5805()) {
            navigation.method_6335(target, 1.0);
            if (method_5739(target) <= 2.0f && field_6012 % 20 == 0) target.method_5643(method_37908().method_48963().method_48812(this), getAttackDamage());
        }
        if (target == null || !target.method_5805()) {
            class_1657 player = method_37908().method_18459(method_23317(), method_23318(), method_23321(), 16, true);
            target = player;
        }
    }

    @Override
    protected void writeCustomData(class_2487 nbt) {
        super.writeCustomData(nbt);
        if (aiDisabled) nbt.method_10556("NoAI", true);
    }

    @Override
    protected void readCustomData(class_2487 nbt) {
        super.readCustomData(nbt);
        aiDisabled = nbt.method_10577("NoAI");
    }
}
