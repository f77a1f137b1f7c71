package net.minecraft;

/** Stand-in for Minecraft's pig: a peaceful mob. */
public class PigEntity extends class_1308 {
    public PigEntity(class_1299<PigEntity> type, class_1937 world) { super(type, world, 10, 0.25); }
}
