/*
 * Runs /hammer give and /hammer info as typed commands, then inspects the player's inventory slots
 * and the client's message list.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1792;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** /hammer give and /hammer info, typed by the player. */
class CommandsTest {
    @Test
    void giveAllPutsTheSixteenToolsAndGiveOnePutsOne(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        game.command("/hammer give all");
        class_1661 inventory = game.player.method_31548();
        List<class_1792> items = new ArrayList<>();
        // Collects non-empty stacks in slot order, so the comparison below also checks where each
        // tool landed.
        for (int i = 0; i < inventory.method_5439(); i++) if (!inventory.method_5438(i).method_7960()) items.add(inventory.method_5438(i).method_7909());
        // give all fills slots 0 to 15 with the sixteen tools in this order.
        assertEquals(List.of(Hammer.TRIGGER_ITEM, Hammer.TEXT_ITEM, Hammer.NPC_CLIP_ITEM, Hammer.PLAYER_CLIP_ITEM, Hammer.DESTROYER_ITEM, Hammer.RULES_WORLD_ITEM,
                Hammer.SET_PHYSICS_ITEM, Hammer.PLACEMENT_ITEM, Hammer.SPAWNER_ITEM, Hammer.AUDIO_ITEM, Hammer.STRUCTURES_ITEM, Hammer.BIOME_ITEM,
                Hammer.BEHAVIOUR_ITEM, Hammer.DELETER_ITEM, Hammer.MEASUREMENT_ITEM, Hammer.GAME_ITEM), items);

        game.command("/hammer give deleter");
        // The single deleter lands in the next free slot, 16, and nothing else is added.
        assertTrue(inventory.method_5438(16).method_31574(Hammer.DELETER_ITEM));
        assertTrue(inventory.method_5438(17).method_7960());
    }

    @Test
    void infoAnswersWithItsLinesAndAMistypedOneWithTheDispatchersError(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        game.command("/hammer info commands");
        assertTrue(game.client.messages.contains("[Chat] §b/hammer give deleter §f- Mass block deletion"));
        // info commands sends 37 chat lines, the deleter line among them.
        assertEquals(37, game.client.messages.size());

        game.command("/hammer info nothing");
        // The unknown topic fails in the command parser, so the message at index 37 is the first
        // one after those 37.
        assertTrue(game.client.messages.get(37).startsWith("[Chat] §cIncorrect argument for command"), game.client.messages.get(37));
    }
}
