package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.class_1540;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The set_physics tool on a block gives it physics; with air under it, it falls and keeps physics where it lands. */
class PhysicsTest {
    @Test
    void aBlockWithPhysicsFallsAndKeepsItWhereItLands(@TempDir Path dir) {
        PhysicsManager.TRACKED_BLOCKS.clear();
        Game game = Game.start(dir, "world");
        class_3218 world = game.server.getOverworld();
        class_2338 floating = new class_2338(2, 67, 0);
        // Stone on the stone ground: the landed block, not a ground block beside it, keeps physics.
        class_2248 stone = class_7923.field_41175.method_10223(class_2960.method_12829("minecraft:stone"));
        world.method_8501(floating, stone.method_9564());
        game.command("/hammer give set_physics");
        game.lookAt(2, 67.5, 0.5);
        game.use();
        assertEquals("[Action bar] §aPhysics added (Physics Enabled)", StructuresTest.last(game));
        assertTrue(world.method_22347(floating));
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof class_1540));
        game.tick(40);
        assertEquals(stone, world.method_8320(new class_2338(2, 64, 0)).method_26204());
        assertTrue(PhysicsManager.hasPhysics("minecraft:overworld", new class_2338(2, 64, 0)));

        game.lookAt(2, 64.5, 0.5);
        game.use();
        assertEquals("[Action bar] §cPhysics has been removed(Physics Disabled)", StructuresTest.last(game));
        assertTrue(PhysicsManager.TRACKED_BLOCKS.isEmpty());
    }
}
