package net.minecraft;

/** Stand-in for Minecraft's ComponentType: the key of a data component on item stacks. */
public interface class_9331<T> {
    /** A component type known by its id. */
    record Named<T>(String id) implements class_9331<T> {}
}
