package net.minecraft;

/** Stand-in for Minecraft's DataComponentTypes. */
public class class_9334 {
    /**
     * The key carries only an id here; Minecraft's component types also carry a codec.
     */
    public static final class_9331<class_9279> field_49628 = new class_9331.Named<>("minecraft:custom_data");
    public static final class_9331<Integer> field_50071 = new class_9331.Named<>("minecraft:max_stack_size");
}
