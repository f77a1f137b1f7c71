package net.minecraft;

/** Stand-in for Minecraft's Random. */
@FunctionalInterface
public interface class_5819 {
    int method_43048(int bound);
}
