package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_342;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** H15: Deleter Settings (mode, target, replacement, radius, drop, shape); an attack on a block changes the blocks around it. */
class DeleterTest {
    @Test
    void anAttackClearsTheCubeAroundTheBlockAimedAt(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        class_3218 world = game.server.getOverworld();
        game.command("/hammer give deleter");
        settings(game, 4, "2");
        game.lookAt(3.5, 64, 0.5);
        game.attack();
        assertEquals("[Action bar] §aBlocks changed: 75", StructuresTest.last(game));
        assertTrue(world.method_22347(new class_2338(1, 61, -2)) && world.method_22347(new class_2338(5, 63, 2)));
        assertEquals(class_2246.STONE, world.method_8320(new class_2338(3, 60, 0)).method_26204());
    }

    @Test
    void theShapesAndModesPickAndChangeTheirBlocks(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        class_3218 world = game.server.getOverworld();
        game.command("/hammer give deleter");
        List<String> messages = game.client.messages;
        String[] aims = {"10.5 0.5", "0.5 10.5", "-9.5 0.5", "-9.5 0.5", "0.5 -9.5"};
        String[][] changes = {{"Shape", "4 2"}, {"Shape", ""}, {"Mode", "Shape", "3 minecraft:bricks", "4 1"}, {"Mode", "Target", "2 minecraft:bricks", "4 2"}, {"Target", "Drop", "4 0"}};
        int[] counts = {23, 25, 18, 18, 1};
        for (int i = 0; i < aims.length; i++) {
            game.use();
            for (String change : changes[i]) {
                String[] field = change.split(" ");
                if (field.length == 2) game.fill((class_342) game.client.field_1755.method_25396().get(Integer.parseInt(field[0])), field[1]);
                else if (!change.isEmpty()) game.click(change);
            }
            game.key(256);
            game.tick(10);
            String[] xz = aims[i].split(" ");
            game.lookAt(Double.parseDouble(xz[0]), 64, Double.parseDouble(xz[1]));
            game.attack();
            assertEquals("[Action bar] §aBlocks changed: " + counts[i], messages.get(messages.size() - 1));
            if (i == 2) assertEquals("minecraft:bricks", world.method_8320(new class_2338(-11, 62, 1)).method_26204().toString().replaceAll("Block\\{(.*)\\}", "$1"));
        }
        assertEquals(class_2246.STONE, world.method_8320(new class_2338(-10, 61, 0)).method_26204());
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof class_1542 item && item.method_24515().equals(new class_2338(0, 63, -10))));
    }

    private static void settings(Game game, int field, String text) {
        game.use();
        game.fill((class_342) game.client.field_1755.method_25396().get(field), text);
        game.key(256);
        game.tick();
    }
}
