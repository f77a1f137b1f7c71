/*
 * Drives the structures tool in one world and reads what it sent from the server log, whose last
 * line names the structure id and block position. A use opens Structures Settings to choose the
 * id. An attack on a block then places the structure at the position above the aimed block, unless
 * that position is taken and Force Spawn is off. A new tool with no id sends nothing.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_342;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Structures Settings picks the id; an attack on a block places it there, or answers that the spot is taken. */
class StructuresTest {
    @Test
    void theSettingsPickTheIdAndAnAttackPlacesItOrFindsTheSpotTaken(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        game.command("/hammer give structures");
        game.lookAt(3.5, 64, 0.5);
        game.use();
        // The first widget is the id field. "igloo", typed without a namespace, is sent as
        // minecraft:igloo.
        game.fill((class_342) game.client.field_1755.method_25396().get(0), "igloo");
        game.key(256);
        game.tick();
        game.attack();
        List<String> log = game.server.getLog();
        // Aiming at the top face of ground block (3, 63, 0) places the structure at (3, 64, 0).
        assertTrue(log.get(log.size() - 1).contains("place structure minecraft:igloo 3 64 0"), log.toString());
        assertEquals("[Action bar] §aSpawned (structure): minecraft:igloo", last(game));

        // The block above the one aimed at is taken.
        game.server.getOverworld().method_8501(new class_2338(3, 64, 0), class_2246.STONE.method_9564());
        game.server.getOverworld().method_8501(new class_2338(3, 65, 0), class_2246.STONE.method_9564());
        int logged = log.size();
        game.lookAt(3, 64.5, 0.5);
        game.attack();
        assertEquals("[Action bar] §cThe spot is taken! Turn on Force Spawn..", last(game));
        // An unchanged log size shows that nothing was placed.
        assertEquals(logged, log.size());
        game.use();
        // With Force Spawn on, the same attack places at (3, 65, 0) even though stone is there.
        game.click("Force Spawn");
        game.key(256);
        game.tick();
        game.attack();
        assertTrue(log.get(log.size() - 1).contains("place structure minecraft:igloo 3 65 0"));
        logged = log.size();

        // A new tool with no id chosen sends nothing.
        game.command("/hammer give structures");
        // The second tool goes to hotbar slot 1.
        game.select(1);
        int messages = game.client.messages.size();
        game.attack();
        assertEquals(logged, log.size());
        assertEquals(messages, game.client.messages.size());

        // A custom id stays chosen when Structures Settings opens again.
        game.use();
        game.fill((class_342) game.client.field_1755.method_25396().get(0), "mymod:tower");
        game.key(256);
        game.tick();
        // Opening and closing the screen again without edits keeps mymod:tower. The attack on
        // ground block (0, 63, 6) then places it at (0, 64, 6).
        game.use();
        game.key(256);
        game.tick();
        game.lookAt(0.5, 64, 6.5);
        game.attack();
        assertTrue(log.get(log.size() - 1).contains("place structure mymod:tower 0 64 6"), log.toString());
    }

    /**
     * Returns the newest client message; PhysicsTest uses it too.
     */
    static String last(Game game) { return game.client.messages.get(game.client.messages.size() - 1); }
}
