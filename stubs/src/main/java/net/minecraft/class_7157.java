package net.minecraft;

/** Stand-in for Minecraft's CommandRegistryAccess: the registries commands may refer to. */
public interface class_7157 {
    class_5455 registries();
}
