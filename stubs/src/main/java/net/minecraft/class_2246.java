/*
 * Registers each listed block and an item of the same id.
 */
package net.minecraft;

import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's Blocks: the game's blocks (a plain selection of them), each with its item. */
public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(0, true, true, false, List.of(), Map.of()));
    public static final class_2248 field_31037 = register("light", new class_2248(-1, false, true, false, List.of(class_2741.field_12538), Map.of(class_2741.field_12538, 15)).noOutline());
    public static final class_2248 STONE = register("stone", solid(1.5f));

    static {
        register("bedrock", solid(-1));
        register("granite", solid(1.5f));
        register("grass_block", solid(0.6f));
        register("dirt", solid(0.5f));
        register("cobblestone", solid(2));
        register("oak_planks", solid(2));
        register("oak_log", solid(2));
        register("bricks", solid(2));
        register("glass", solid(0.3f));
        register("glowstone", solid(0.3f));
        register("obsidian", solid(50));
        register("gold_block", solid(3));
        register("diamond_block", solid(5));
        register("white_wool", solid(0.8f));
        register("sand", new class_2346(0.5f));
        register("gravel", new class_2346(0.6f));
        register("short_grass", new class_2248(0, false, true, false, List.of(), Map.of()));
        register("water", new class_2248(100, false, true, false, List.of(), Map.of()).noOutline());
        register("lava", new class_2248(100, false, true, false, List.of(), Map.of()).noOutline());
        register("chest", new class_2248(2.5f, false, false, true, List.of(), Map.of()));
    }

    private static class_2248 solid(float hardness) { return new class_2248(hardness, false, false, false, List.of(), Map.of()); }

    private static class_2248 register(String id, class_2248 block) {
        class_2960 key = new class_2960("minecraft", id);
        class_2378.method_10230(class_7923.field_41175, key, block);
        // Every block gets an item here, water and lava included; in the game those two have none,
        // so their item is air.
        block.item = class_2378.method_10230(class_7923.field_41178, key, new class_1792(new class_1792.class_1793()));
        return block;
    }
}
