/*
 * Checks the behaviour tool end to end. Using the tool opens the settings screen, and closing the
 * screen stores the preset. An attack on a mob applies that preset, after which game ticks let
 * BehaviourManager steer the mob. Hostile, fleeing and neutral presets are judged by where the pig
 * ends up, whom it targets, and the pig's or player's health.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.PigEntity;
import net.minecraft.class_1299;
import net.minecraft.class_342;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Behaviour Settings stores a preset on the tool; an attack applies it to a mob, which BehaviourManager then drives. */
class BehaviourTest {
    /**
     * DATA is static; without clearing, presets applied in one test would remain in the next.
     */
    @BeforeEach
    void clear() { BehaviourManager.DATA.clear(); }

    @Test
    void aHostilePresetMakesAPigHuntThePlayer(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        PigEntity pig = pig(game, 2.5);
        game.command("/hammer give behaviour");
        game.use();
        // Widget 1 is picked by index, not label, so reordering the screen breaks this line.
        game.fill((class_342) game.client.field_1755.method_25396().get(1), "5");
        game.click("Target");
        game.key(256);
        game.tick();
        game.lookAt(0.5, 64.5, 2.5);
        game.attack();
        // The action bar message names the pig, confirming the preset reached it.
        assertEquals("[Action bar] §aПоведение применено к Pig", StructuresTest.last(game));

        // Moves the player 8 blocks away, so the pig must walk to reach it within the 60 ticks.
        game.moveTo(0.5, 64, -5.5);
        game.tick(60);
        assertTrue(pig.method_5739(game.player) <= 2, "pig at " + pig.method_19538());
        assertEquals(game.player, pig.method_5968());
        // From 20 health, losing at least 5 shows the pig attacked and did not only follow.
        assertTrue(game.player.method_6032() <= 15, "health " + game.player.method_6032());
    }

    @Test
    void aPeacefulMobFleesAndHealsAndANeutralOneWaitsForTwoHits(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        PigEntity peaceful = pig(game, 2.5);
        game.command("/hammer give behaviour");
        game.use();
        List<?> widgets = game.client.field_1755.method_25396();
        game.click("Mode");
        game.click("Mode");
        game.click("Flees");
        game.fill((class_342) widgets.get(9), "2");
        game.key(256);
        game.tick();
        game.lookAt(0.5, 64.5, 2.5);
        game.attack();
        game.select(1);
        game.attack();
        // A hit from slot 1 leaves the pig at 9 of its 10 health.
        assertEquals(9, peaceful.method_6032());
        game.tick(5);
        assertTrue(peaceful.method_23321() > 3.5, "pig at " + peaceful.method_19538());
        game.tick(20);
        // Within 20 more ticks the flee preset has healed it back to full.
        assertEquals(10, peaceful.method_6032());

        PigEntity neutral = pig(game, -1.5);
        game.select(0);
        game.use();
        game.click("Mode");
        game.click("Mode");
        game.key(256);
        game.tick();
        game.lookAt(0.5, 64.5, -1.5);
        game.attack();
        game.tick(40);
        assertEquals(20, game.player.method_6032());
        game.select(1);
        game.attack();
        game.attack();
        game.tick(40);
        // Two hits from slot 1 set the neutral pig on the player; the one tool attack alone left
        // health at 20 after 40 ticks.
        assertTrue(game.player.method_6032() < 20);
    }

    private static PigEntity pig(Game game, double z) {
        // Placed at (0.5, 64, z) before being added to the overworld, so tests aim at (0.5, 64.5,
        // z).
        PigEntity pig = class_1299.PIG.method_5883(game.server.getOverworld());
        pig.method_5814(0.5, 64, z);
        game.server.getOverworld().method_8649(pig);
        return pig;
    }
}
