/*
 * Fills the Game Settings screen and closes it to send the values. After game ticks it checks that
 * they reached the player's attributes, the inventory's stack limit, a zombie's targeting, damage,
 * chest opening and the saved hammer_game.json. The GameManager values are static and applied
 * every tick, so they are restored after the test. The client's use cooldown is read by reflection
 * to confirm that the place delay caps it.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.ZombieEntity;
import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_342;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Game Settings sends save_game; each tick the server applies the values, and the place delay caps the client's use cooldown. */
class GameSettingsTest {
    /**
     * Without this, values set here would keep being applied in later tests on every tick.
     */
    @AfterEach
    void restoreDefaults() {
        GameManager.breakReach = GameManager.placeReach = 4.5f;
        GameManager.placeSpeed = 4;
        GameManager.breakSpeed = GameManager.playerHeight = 1.0f;
        GameManager.maxStack = 64;
        GameManager.notTarget = false;
        GameManager.takeDamage = GameManager.openInventory = true;
    }

    @Test
    void theSettingsApplyToThePlayerItsInventoryAndTheMobs(@TempDir Path dir) throws Exception {
        Game game = Game.start(dir, "world");
        class_3218 world = game.server.getOverworld();
        // A chest beside the player, used later for the open-inventory check.
        world.method_8501(new class_2338(2, 64, 0), class_7923.field_41175.method_10223(class_2960.method_12829("minecraft:chest")).method_9564());
        game.command("/hammer give game");
        game.use();
        List<?> widgets = game.client.field_1755.method_25396();
        String[] values = {"6", "5", "1", "2", "16", "0.5"};
        // The six text fields start at widget 1; the fifth, 16, is the stack limit, as the "ms":16
        // key in the save file shows.
        for (int i = 0; i < values.length; i++) game.fill((class_342) widgets.get(i + 1), values[i]);
        game.click("Not Target");
        game.click("Take Damage");
        // Each click flips a toggle: notTarget to true, takeDamage and openInventory to false,
        // matching the last three words of the save_game command below.
        game.click("Open Inventory");
        game.key(256);
        game.tick();
        ZombieEntity zombie = class_1299.ZOMBIE.method_5883(world);
        zombie.method_5814(0.5, 64, 6.5);
        world.method_8649(zombie);
        // The zombie gets 20 ticks to find a target; with notTarget on it neither targets nor
        // moves.
        game.tick(20);

        assertEquals(6.0, game.player.method_5996(class_5134.field_47758).method_6201(), 1e-6);
        assertEquals(5.0, game.player.method_5996(class_5134.field_47759).method_6201(), 1e-6);
        assertEquals(2.0, game.player.method_5996(class_5134.field_49076).method_6201(), 1e-6);
        assertEquals(0.5, game.player.method_5996(class_5134.field_47760).method_6201(), 1e-6);
        assertEquals(16, game.player.method_31548().method_5438(0).method_7914());
        assertNull(zombie.method_5968());
        assertEquals(6.5, zombie.method_23321(), 1e-6);
        // A 3-point zombie hit is refused while takeDamage is off.
        assertFalse(game.player.method_5643(world.method_48963().method_48812(zombie), 3));
        assertTrue(Files.readString(dir.resolve("saves/world/hammer_game.json")).contains("\"ms\":16"));
        // Back at 64, the tool takes its own limit again.
        game.command("/hammer edit save_game 6 5 1 2 64 0.5 true false false");
        // At 64 the tool's own limit of 1 applies again.
        assertEquals(1, game.player.method_31548().method_5438(0).method_7914());

        game.select(1);
        game.lookAt(2, 64.5, 0.5);
        game.use();
        // The chest stayed shut: the open screen handler is still the player's own inventory.
        assertTrue(game.player.field_7512 == game.player.field_7498);

        // The cooldown field is private, so it is read by reflection.
        Field cooldown = class_310.class.getDeclaredField("itemUseCooldown");
        cooldown.setAccessible(true);
        game.client.field_1690.field_1904.setPressed(true);
        game.tick();
        // Holding use for a tick leaves the cooldown at 1, the third value typed, instead of the 4
        // that restoreDefaults puts back.
        assertEquals(1, cooldown.getInt(game.client));
    }
}
