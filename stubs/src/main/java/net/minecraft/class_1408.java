package net.minecraft;

/** Stand-in for Minecraft's EntityNavigation: walks a mob straight toward a point or an entity. */
public abstract class class_1408 {
    protected final class_1308 mob;
    private class_243 goal;
    private class_1297 goalEntity;
    private double speed;

    protected class_1408(class_1308 mob) { this.mob = mob; }

    public boolean method_6337(double x, double y, double z, double speed) {
        goal = new class_243(x, y, z);
        goalEntity = null;
        this.speed = speed;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        goalEntity = entity;
        goal = null;
        this.speed = speed;
        return true;
    }

    public void stop() { goal = null; goalEntity = null; }

    /** One step: the horizontal velocity toward the goal, movement speed times the asked speed; stops within half a block. */
    public void tick() {
        class_243 target = goalEntity != null ? (goalEntity.method_31481() ? null : goalEntity.method_19538()) : goal;
        if (target == null) { stop(); return; }
        double dx = target.field_1352 - mob.method_23317(), dz = target.field_1350 - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 0.5) {
            if (goalEntity == null) stop();
            return;
        }
        double step = Math.min(distance, mob.getAttributeValue(class_5134.field_23719) * speed);
        mob.method_18800(dx / distance * step, mob.method_18798().field_1351, dz / distance * step);
        mob.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }
}
