package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.class_1542;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_342;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Deleter Settings (mode, target, replacement, radius, drop, shape); an attack on a block changes the blocks around it. */
class DeleterTest {
    @Test
    void anAttackClearsTheCubeAroundTheBlockAimedAt(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        class_3218 world = game.server.getOverworld();
        game.command("/hammer give deleter");
        delete(game, 3.5, 0.5, () -> field(game, 4, "2"));
        assertEquals("[Action bar] §aBlocks changed: 75", StructuresTest.last(game));
        assertTrue(world.method_22347(new class_2338(1, 61, -2)) && world.method_22347(new class_2338(5, 63, 2)));
        assertEquals(class_2246.STONE, world.method_8320(new class_2338(3, 60, 0)).method_26204());

        // A larger radius is held at 32: the cube of stone from y 31 to 63.
        game.command("/hammer edit save_deleter 0 true \"minecraft:stone\" \"minecraft:air\" 100 false 0");
        game.tick(10);
        game.lookAt(40.5, 64, 0.5);
        game.attack();
        assertEquals("[Action bar] §aBlocks changed: " + 65 * 65 * 33, StructuresTest.last(game));
    }

    @Test
    void theShapesAndModesPickAndChangeTheirBlocks(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        class_3218 world = game.server.getOverworld();
        class_2248 bricks = class_7923.field_41175.method_10223(class_2960.method_12829("minecraft:bricks"));
        game.command("/hammer give deleter");
        // Each aims at a ground block (y 63): the sphere and pyramid of radius 2 keep to their shapes.
        delete(game, 10.5, 0.5, () -> { game.click("Shape"); field(game, 4, "2"); });
        assertEquals("[Action bar] §aBlocks changed: 23", StructuresTest.last(game));
        delete(game, 0.5, 10.5, () -> game.click("Shape"));
        assertEquals("[Action bar] §aBlocks changed: 25", StructuresTest.last(game));
        assertTrue(world.method_22347(new class_2338(2, 63, 12)) && !world.method_22347(new class_2338(0, 62, 10)));

        // Replace mode: stone becomes bricks in the cube of radius 1; then destroying bricks only.
        delete(game, -9.5, 0.5, () -> { game.click("Mode"); game.click("Shape"); field(game, 3, "minecraft:bricks"); field(game, 4, "1"); });
        assertEquals("[Action bar] §aBlocks changed: 18", StructuresTest.last(game));
        assertEquals(bricks, world.method_8320(new class_2338(-11, 62, 1)).method_26204());
        delete(game, -9.5, 0.5, () -> { game.click("Mode"); game.click("Target"); field(game, 2, "minecraft:bricks"); field(game, 4, "2"); });
        assertEquals("[Action bar] §aBlocks changed: 18", StructuresTest.last(game));
        assertEquals(class_2246.STONE, world.method_8320(new class_2338(-10, 61, 0)).method_26204());

        // With drops the broken block leaves its item.
        delete(game, 0.5, -9.5, () -> { game.click("Target"); game.click("Drop"); field(game, 4, "0"); });
        assertEquals("[Action bar] §aBlocks changed: 1", StructuresTest.last(game));
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof class_1542 && e.method_24515().equals(new class_2338(0, 63, -10))));
    }

    /** Opens Deleter Settings, changes them, closes, and attacks the ground block under (x, z). */
    private static void delete(Game game, double x, double z, Runnable settings) {
        game.use();
        settings.run();
        game.key(256);
        game.tick(10);
        game.lookAt(x, 64, z);
        game.attack();
    }

    private static void field(Game game, int index, String text) {
        game.fill((class_342) game.client.field_1755.method_25396().get(index), text);
    }
}
