/*
 * Runs a started Game against the tall_forest biome in two ways. The first test types "tall" into
 * the first child of BiomeSettingsScreen and looks for a button labelled with the biome id. It
 * then edits one position's biome by command and reads that position and its neighbour back. The
 * second test looks the region up by name in TerraBlender's overworld list and checks its class,
 * weight and biomes.
 */
package com.ixrorio.toolsmapmanager.tallforest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrorio.toolsmapmanager.hammer.client.BiomeSettingsScreen;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_342;
import net.minecraft.class_4185;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;

/** The tall_forest biome from the mod's data, and the region TerraBlender's start registers. */
class TallForestTest {
    @Test
    void biomeSettingsListsTallForestAndEditBiomeFillsIt(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        game.command("/hammer give biome");
        game.use();
        BiomeSettingsScreen screen = assertInstanceOf(BiomeSettingsScreen.class, game.client.field_1755);
        // The cast assumes the screen's first child is a class_342, which receives the typed text.
        game.fill((class_342) screen.method_25396().get(0), "tall");
        assertTrue(screen.method_25396().stream().anyMatch(e -> e instanceof class_4185 b && b.field_22764 && b.getMessage().getString().equals("§a> tallforest:tall_forest <")));
        game.key(256);

        // The quotes are needed where StringReader reads the id: ':' is not allowed unquoted, so
        // the read would stop at the colon.
        game.command("/hammer edit biome 5 64 -3 \"tallforest:tall_forest\"");
        assertEquals(Tallforest.TALL_FOREST, game.server.getOverworld().method_23753(new class_2338(5, 64, -3)).method_40230().orElseThrow());
        // The neighbour one block along x must keep minecraft:plains, so the edit reaches no
        // further than (5, 64, -3).
        assertEquals("minecraft:plains", game.server.getOverworld().method_23753(new class_2338(6, 64, -3)).method_40230().orElseThrow().method_29177().toString());
        assertTrue(game.client.messages.contains("[Chat] §aБиом изменен на: tallforest:tall_forest"), game.client.messages.toString());
    }

    @Test
    void terraBlenderStartRegistersTheOverworldRegionPlacingTallForest(@TempDir Path dir) {
        Game.start(dir, "world");
        Region region = Regions.get(RegionType.OVERWORLD).stream().filter(r -> r.getName().toString().equals("tallforest:overworld")).findFirst().orElseThrow();
        assertInstanceOf(TallForestRegion.class, region);
        assertEquals(5, region.getWeight());
        assertEquals(List.of(Tallforest.TALL_FOREST), Regions.getBiomes(region));
    }
}
