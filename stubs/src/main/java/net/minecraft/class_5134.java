package net.minecraft;

/** Stand-in for Minecraft's EntityAttributes. */
public class class_5134 {
    public static final class_6880<class_1320> field_23719 = attribute("generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_47758 = attribute("player.block_interaction_range", 4.5);
    public static final class_6880<class_1320> field_47759 = attribute("player.entity_interaction_range", 3.0);
    public static final class_6880<class_1320> field_47760 = attribute("generic.scale", 1.0);
    public static final class_6880<class_1320> field_49076 = attribute("player.block_break_speed", 1.0);

    /**
     * Makes a loose entry with its key; Minecraft registers each attribute in the attribute
     * registry instead.
     */
    private static class_6880<class_1320> attribute(String id, double defaultValue) {
        class_5321<class_2378<class_1320>> registry = class_5321.ofRegistry(new class_2960("minecraft", "attribute"));
        return new class_6880.class_6883<>(class_5321.method_29179(registry, new class_2960("minecraft", id)), new class_1320(id, defaultValue));
    }
}
