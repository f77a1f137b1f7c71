/*
 * Drives the measurement tool and the copy_dim command. The screen chooses a target dimension, and
 * an attack moves the player there and starts copying the area one chunk per tick. A stone block
 * placed in the overworld is then looked for at the same spot in the target. The copy task sits in
 * the static Hammer.activeCopyTask, which is why each test clears it and why a second copy is
 * refused while one runs.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_342;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Measurement Settings picks a dimension from the server's worlds; an attack moves the player there and copies the area one chunk a tick. */
class MeasurementTest {
    /**
     * A task left by another test would make the first copy here report that one is already
     * running.
     */
    @BeforeEach
    void clear() { Hammer.activeCopyTask = null; }

    @Test
    void theAreaIsCopiedIntoTheChosenDimension(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        class_3218 nether = game.server.getWorld(MinecraftServer.NETHER);
        // A marker that must appear at the same coordinates in the nether.
        game.server.getOverworld().method_8501(new class_2338(20, 70, -10), class_2246.STONE.method_9564());
        game.command("/hammer give measurement");
        game.use();
        // The dimension buttons are labelled with the server's world ids.
        game.click("minecraft:the_nether");
        game.key(256);
        game.tick();
        game.attack();
        // The attack itself moves the player into the nether before any copying is checked.
        assertEquals(nether, game.player.method_37908());
        game.tick(10);
        // 10 ticks are enough to finish the default area.
        assertEquals("[Action bar] §aCopying completed successfully!", StructuresTest.last(game));
        assertEquals(class_2246.STONE, nether.method_8320(new class_2338(20, 70, -10)).method_26204());

        // A dimension id typed in Custom Mods mode stays chosen when the screen opens again.
        game.use();
        game.click("Type");
        // In Custom Mods mode, the first widget is a free-text dimension id.
        game.fill((class_342) game.client.field_1755.method_25396().get(0), "mymod:sky");
        game.key(256);
        game.tick();
        game.use();
        game.key(256);
        game.tick(40);
        game.attack();
        // An id with no matching world is reported instead of copied.
        assertEquals("[Action bar] §cUnable to find or select dimension: mymod:sky", StructuresTest.last(game));
    }

    @Test
    void aCopyEndsAfterItsLastChunkAndRefusesASecondOrTheSameWorld(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        class_3218 end = game.server.getWorld(MinecraftServer.END);
        game.server.getOverworld().method_8501(new class_2338(31, 100, 31), class_2246.STONE.method_9564());
        // Two markers: (31, 100, 31) is in chunk (1, 1) and (32, 100, 0) is in chunk (2, 0).
        game.server.getOverworld().method_8501(new class_2338(32, 100, 0), class_2246.STONE.method_9564());
        game.command("/hammer edit copy_dim \"minecraft:the_end\" 12");
        // The count of 12 chunks is echoed back.
        assertEquals("[Action bar] §eCopying started 12 chunks... This will take time!", StructuresTest.last(game));
        game.command("/hammer edit copy_dim \"minecraft:the_nether\" 12");
        assertEquals("[Action bar] §cCopying is already in progress! Please wait for it to complete..", StructuresTest.last(game));
        game.tick(6);
        // After 6 ticks chunk (1, 1) is still uncopied; it arrives on the seventh.
        assertTrue(end.method_22347(new class_2338(31, 100, 31)));
        game.tick();
        assertEquals(class_2246.STONE, end.method_8320(new class_2338(31, 100, 31)).method_26204());
        assertFalse(StructuresTest.last(game).contains("completed"));
        game.tick();
        // The eighth tick reports completion.
        assertEquals("[Action bar] §aCopying completed successfully!", StructuresTest.last(game));
        // Chunk (2, 0) lies outside the 12-chunk area and stays air.
        assertTrue(end.method_22347(new class_2338(32, 100, 0)));

        game.command("/hammer edit copy_dim \"minecraft:the_end\" 12");
        // Once the copy has finished, naming the end again gets the not-found message.
        assertEquals("[Action bar] §cUnable to find or select dimension: minecraft:the_end", StructuresTest.last(game));
    }
}
