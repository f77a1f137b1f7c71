package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import standin.Game;

/** What the tools stored is written to the world's hammer_*.json files when the server stops and read back when it starts. */
class PersistenceTest extends ZoneTest {
    @Test
    void whatTheToolsStoredIsInTheFilesWhenTheServerStopsAndBackWhenItStartsAgain() throws IOException {
        clearOthers();
        game.command("/hammer give all");
        game.moveTo(2.5, 64, 0.5);
        for (int slot : new int[] {0, 2, 3, 4}) {
            game.select(slot);
            useOn(2, 2);
            useOn(3, 3);
        }
        for (int slot : new int[] {1, 6, 8, 9}) {
            game.select(slot);
            useOn(1, 1);
        }
        game.command("/hammer edit biome 2 64 2 \"minecraft:desert\"");
        game.command("/hammer edit save_game 4.5 4.5 3 1.0 64 1.0 false true true");
        game.select(12);
        pig(2.5, 2);
        game.lookAt(2.5, 64.45, 2);
        game.attack();
        game.stop();
        Map<String, String> saved = files();
        assertEquals(List.of("hammer_audios.json", "hammer_behaviour.json", "hammer_biomes.json", "hammer_destroyers.json", "hammer_game.json", "hammer_npc_clips.json",
                "hammer_physics.json", "hammer_player_clips.json", "hammer_spawners.json", "hammer_texts.json", "hammer_triggers.json"), List.copyOf(saved.keySet()));

        clearOthers();
        startGame();
        assertEquals(List.of(1, 1, 1, 1, 1, 1, 1, 1, 2, 1), sizes());
        assertEquals(3, GameManager.placeSpeed);
        game.stop();
        assertEquals(saved, files());

        // A broken NPC clip file keeps only the NPC clips from loading.
        Files.writeString(dir.resolve("saves/world/hammer_npc_clips.json"), "[{");
        game = Game.start(dir, "world");
        assertEquals(List.of(0, 1), List.of(ClipManager.NPC_CLIPS.size(), ClipManager.PLAYER_CLIPS.size()));

        // Another world, without files of its own, starts with none of this one's.
        game = Game.start(dir, "other");
        assertEquals(List.of(0, 0, 0, 0, 0, 0, 0, 0, 0, 0), sizes());
        assertEquals(4, GameManager.placeSpeed);
        clearOthers();
    }

    private static List<Integer> sizes() {
        return List.of(TriggerManager.TRIGGERS.size(), TextManager.TEXTS.size(), ClipManager.NPC_CLIPS.size(), ClipManager.PLAYER_CLIPS.size(), DestroyerManager.DESTROYERS.size(),
                PhysicsManager.TRACKED_BLOCKS.size(), SpawnerManager.SPAWNERS.size(), AudioManager.AUDIOS.size(), BiomeManager.ORIGINAL_BIOMES.size(), BehaviourManager.DATA.size());
    }

    /** Empties what the other tools keep, as a new run of the game has it. */
    private static void clearOthers() {
        PhysicsManager.TRACKED_BLOCKS.clear();
        BiomeManager.ORIGINAL_BIOMES.clear();
        BehaviourManager.DATA.clear();
        GameManager.placeSpeed = 4;
    }

    /** The hammer files of the world folder, by name. */
    private Map<String, String> files() throws IOException {
        Map<String, String> files = new TreeMap<>();
        try (var list = Files.list(dir.resolve("saves/world"))) {
            for (Path p : list.filter(p -> p.getFileName().toString().startsWith("hammer_")).toList()) files.put(p.getFileName().toString(), Files.readString(p));
        }
        return files;
    }
}
