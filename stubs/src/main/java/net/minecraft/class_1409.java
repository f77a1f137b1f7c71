package net.minecraft;

/** Stand-in for Minecraft's MobNavigation: ground navigation, which may go through doors. */
public class class_1409 extends class_1408 {
    private boolean canPathThroughDoors;

    public class_1409(class_1308 mob) { super(mob); }

    public void method_6363(boolean canPathThroughDoors) { this.canPathThroughDoors = canPathThroughDoors; }

    public boolean canPathThroughDoors() { return canPathThroughDoors; }
}
