/*
 * Spawner points come either from the spawner tool or from adding them to SpawnerManager.SPAWNERS
 * directly. The tests count the item entities in a one-block box at each point, by item id. The
 * first test fills Spawner Settings and then edits the point by name with /hammer edit, checking
 * spawns tick by tick. The second checks the activation radius, an unknown item id and the point's
 * own dimension.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import com.ixrorio.toolsmapmanager.hammer.client.SpawnerSettingsScreen;

/** Spawner points made with the spawner tool put their item in the world every period. */
class SpawnersTest extends ZoneTest {
    @Test
    void aSpawnerPlacedOnABlockFaceSpawnsTheItemSetInItsSettingsEveryPeriod() {
        game.command("/hammer give spawner");
        // The top face of ground block (1, 63, 2) puts the point at that block's centre, (1.5,
        // 64.0, 2.5).
        useOn(1, 2);
        SpawnerManager.SpawnerData s = SpawnerManager.SPAWNERS.get(0);
        assertEquals(List.of(1.5, 64.0, 2.5), List.of(s.x, s.y, s.z));

        game.lookAt(1.5, 64.5, 2.5);
        game.use();
        assertTrue(game.client.field_1755 instanceof SpawnerSettingsScreen);
        game.fill(widget(0), "drop");
        game.fill(widget(1), "minecraft:apple");
        game.fill(widget(2), "1");
        game.key(256);
        game.command("/hammer edit spawner drop speed_spawn 0.5");
        // At most 120 ticks are run, so a spawner that never fires fails the assert instead of
        // looping forever. The first item out is wooden_pickaxe, which the second test shows a
        // point spawns when no item is set; the apple comes next.
        for (int i = 0; i < 120 && items(game.server.getOverworld(), 1.5, 2.5).size() < 2; i++) game.tick();
        assertEquals(List.of("wooden_pickaxe", "apple"), items(game.server.getOverworld(), 1.5, 2.5));

        // The item id may leave out the namespace. For eight ticks after the apple nothing more
        // appears, and the ninth tick brings the diamond.
        game.command("/hammer edit spawner drop item_spawn diamond");
        game.tick(8);
        assertEquals(2, items(game.server.getOverworld(), 1.5, 2.5).size());
        game.tick();
        assertEquals(List.of("wooden_pickaxe", "apple", "diamond"), items(game.server.getOverworld(), 1.5, 2.5));

        game.command("/hammer edit spawner drop set_name well");
        // The point is now found under its new name. With the condition false, 30 ticks spawn
        // nothing, so the count stays at 3.
        game.command("/hammer edit spawner well condition false");
        game.tick(30);
        assertEquals(List.of("well", 3), List.of(s.name, items(game.server.getOverworld(), 1.5, 2.5).size()));
    }

    @Test
    void aSpawnerWaitsForAPlayerInRangeAndSpawnsOnlyAKnownItemInItsOwnDimension() {
        SpawnerManager.SpawnerData near = new SpawnerManager.SpawnerData("minecraft:overworld", 20.5, 64, 0.5);
        near.activationRadius = 5;
        SpawnerManager.SpawnerData unknown = new SpawnerManager.SpawnerData("minecraft:overworld", 0.5, 64, 5.5);
        unknown.itemToSpawn = "minecraft:nothing";
        SpawnerManager.SpawnerData nether = new SpawnerManager.SpawnerData("minecraft:the_nether", 0.5, 64, 8.5);
        SpawnerManager.SPAWNERS.addAll(List.of(near, unknown, nether));
        // These 30 ticks pass while the player is farther than the near point's activationRadius
        // of 5.
        game.tick(30);
        class_3218 overworld = game.server.getOverworld(), netherWorld = game.server.getWorld(MinecraftServer.NETHER);
        // Only the nether point spawns: its wooden_pickaxe appears in the nether world, and
        // nothing appears in the overworld at the same x and z. The unknown id gives nothing.
        assertEquals(List.of(List.of(), List.of(), List.of(), List.of("wooden_pickaxe")),
                List.of(items(overworld, 20.5, 0.5), items(overworld, 0.5, 5.5), items(overworld, 0.5, 8.5), items(netherWorld, 0.5, 8.5)));

        // x 17.5 is 3 blocks from the point's x of 20.5, inside radius 5, so the next tick spawns.
        game.moveTo(17.5, 64, 0.5);
        game.tick();
        assertEquals(List.of("wooden_pickaxe"), items(overworld, 20.5, 0.5));
    }

    /** The items lying at the spawner point (x, 64, z), by id. */
    private List<String> items(class_3218 world, double x, double z) {
        // The box reaches half a block either side of the point on x and z and one block up from y
        // 64. Ids are the registry path only, without the namespace.
        return world.method_8390(class_1542.class, new class_238(x - 0.5, 64, z - 0.5, x + 0.5, 65, z + 0.5), e -> true).stream()
                .map(e -> class_7923.field_41178.method_10221(e.getStack().method_7909()).getPath()).toList();
    }
}
