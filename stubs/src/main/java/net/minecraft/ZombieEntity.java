package net.minecraft;

/** Stand-in for Minecraft's zombie: a hostile mob. */
public class ZombieEntity extends class_1308 implements class_1569 {
    public ZombieEntity(class_1299<ZombieEntity> type, class_1937 world) { super(type, world, 20, 0.23); }

    @Override protected float getAttackDamage() { return 3; }
}
