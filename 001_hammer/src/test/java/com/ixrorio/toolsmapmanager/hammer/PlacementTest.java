/*
 * Runs the placement tool in one world. An attack on a mob or a block copies it, and a use places
 * the copy where the player looks. Each copy carries the hammer_placed tag, which placed() uses to
 * find it. The pig copy must be a different entity from the source, with AI off and no gravity,
 * and an attack on it removes it. With collider on, a block copy comes as a display entity plus a
 * second entity tagged hammer_collider, and that second entity keeps the player out.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.PigEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_8113;
import net.minecraft.class_8150;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The placement tool copies a mob or a block (attack) and places tagged copies (use); a collider copy blocks; copies are removed. */
class PlacementTest {
    @Test
    void copiesAMobAndABlockAndPlacesThemTagged(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        class_3218 world = game.server.getOverworld();
        PigEntity pig = class_1299.PIG.method_5883(world);
        pig.method_5814(0.5, 64, 2.5);
        world.method_8649(pig);
        game.command("/hammer give placement");

        // The aim point lies inside the pig standing at (0.5, 64, 2.5), so the attack hits the mob
        // rather than a block.
        game.lookAt(0.5, 64.5, 2.5);
        game.attack();
        // The message list is passed as the failure text, so a failed assert shows what was said
        // instead.
        assertTrue(game.client.messages.contains("[Action bar] §aMob copied: §ePig"), game.client.messages.toString());
        game.lookAt(0.5, 64, -1.5);
        game.use();
        // Only tagged entities are counted, so the source pig is left out and one entity means one
        // copy.
        List<class_1297> placed = placed(world);
        assertEquals(1, placed.size());
        PigEntity copy = (PigEntity) placed.get(0);
        assertTrue(copy.isAiDisabled() && copy.hasNoGravity() && copy != pig);
        assertEquals(-1.5, copy.method_23321(), 1e-6);

        game.tick(5);
        // Half a block up at the copy's spot aims at the copy itself, and the attack removes it,
        // leaving no tagged entity.
        game.lookAt(0.5, 64.5, -1.5);
        game.attack();
        assertTrue(placed(world).isEmpty());

        class_2248 bricks = class_7923.field_41175.method_10223(class_2960.method_12829("minecraft:bricks"));
        world.method_8501(new class_2338(2, 64, 0), bricks.method_9564());
        game.command("/hammer edit placement collider true");
        game.command("/hammer edit placement illumination 7");
        game.lookAt(2, 64.5, 0.5);
        game.attack();
        assertTrue(game.client.messages.contains("[Action bar] §aBlock copied: §eBricks"));
        game.lookAt(0.5, 64, -1.5);
        game.use();
        placed = placed(world);
        assertEquals(2, placed.size());
        class_8113.class_8115 display = (class_8113.class_8115) placed.stream().filter(e -> e instanceof class_8113.class_8115).findFirst().orElseThrow();
        assertEquals(bricks.method_9564(), display.getBlockState());
        class_8150 box = (class_8150) placed.stream().filter(e -> e instanceof class_8150).findFirst().orElseThrow();
        assertTrue(box.method_5752().contains("hammer_collider"));
        // The placement point (0.5, 64, -1.5) lies in block cell (0, 64, -2), which must now hold
        // the block this assert checks for.
        assertTrue(world.method_8320(new class_2338(0, 64, -2)).method_27852(class_2246.field_31037));

        game.moveTo(0.5, 64, -0.8);
        game.tick();
        // Moved to z -0.8, the player overlaps the copy's spot, and one tick pushes it back to z
        // -0.699.
        assertEquals(-0.699, game.player.method_23321(), 1e-6);

        game.command("/hammer edit placement clear_radius 5");
        assertTrue(placed(world).isEmpty());
        // The chat line gives the number of copies removed, 2, and the radius, 5.
        assertEquals("[Chat] §aУдалено 2 объектов в радиусе 5.", game.client.messages.get(game.client.messages.size() - 1));
    }

    /**
     * Finds copies by tag, so entities made in any other way are not counted.
     */
    private static List<class_1297> placed(class_3218 world) {
        return world.getEntities().stream().filter(e -> e.method_5752().contains("hammer_placed")).toList();
    }
}
