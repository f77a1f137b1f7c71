/*
 * Opens Biome Settings, fills the biome search and radius fields, and attacks to change the biome
 * around the player. It then reads biomes back from the world and from hammer_biomes.json in the
 * save. Finally it checks that `biome default` puts the kept biome back.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_342;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Biome Settings picks a biome from the registry and a radius; an attack fills the biome there; `biome default` restores the kept one. */
class BiomeTest {
    /**
     * ORIGINAL_BIOMES is static, so biomes kept by an earlier test would be restored here too.
     */
    @BeforeEach
    void clear() { BiomeManager.ORIGINAL_BIOMES.clear(); }

    @Test
    void theChosenBiomeFillsTheRadiusAndDefaultRestoresTheOriginal(@TempDir Path dir) throws Exception {
        Game game = Game.start(dir, "world");
        class_3218 world = game.server.getOverworld();
        game.command("/hammer give biome");
        game.use();
        List<?> widgets = game.client.field_1755.method_25396();
        // A prefix is enough: "deser" resolves to minecraft:desert.
        game.fill((class_342) widgets.get(0), "deser");
        // The radius field is the last widget.
        game.fill((class_342) widgets.get(widgets.size() - 1), "8");
        game.key(256);
        game.tick();
        game.attack();
        assertEquals("[Chat] §aБиом изменен на: minecraft:desert", StructuresTest.last(game));
        assertEquals("minecraft:desert", biome(world, 8, -8));
        // With radius 8, (8, -8) falls inside the change and (9, 0) outside it.
        assertEquals("minecraft:plains", biome(world, 9, 0));
        // The original biome is saved under a key of the dimension and two coordinates, here 0 and
        // 0.
        assertTrue(Files.readString(dir.resolve("saves/world/hammer_biomes.json")).contains("\"minecraft:overworld;0;0\": \"minecraft:plains\""));

        game.command("/hammer edit biome default");
        assertEquals("[Chat] §aThe biome has been restored: minecraft:plains", StructuresTest.last(game));
        assertEquals(List.of("minecraft:plains", "minecraft:plains"), List.of(biome(world, 0, 0), biome(world, 8, -8)));
    }

    static String biome(class_3218 world, int x, int z) {
        // Reads the biome at height 64 and returns its registry id.
        return world.method_23753(new class_2338(x, 64, z)).method_40230().get().method_29177().toString();
    }
}
