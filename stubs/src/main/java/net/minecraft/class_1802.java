package net.minecraft;

/** Stand-in for Minecraft's Items: the game's items beyond the blocks' own (a plain selection of them). */
public class class_1802 {
    public static final class_1792 field_8162 = class_7923.field_41178.method_10223(new class_2960("minecraft", "air"));

    static {
        for (String id : new String[] {"wooden_pickaxe", "iron_sword", "apple", "bread", "diamond", "stick", "arrow"}) {
            class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), new class_1792(new class_1792.class_1793()));
        }
    }
}
