package net.minecraft;

/** Stand-in for Minecraft's RenderTickCounter: how far the frame is into the next tick. */
@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
