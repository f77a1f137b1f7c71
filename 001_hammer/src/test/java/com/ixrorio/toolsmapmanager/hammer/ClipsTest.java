/*
 * Builds NPC and player clip boxes, either with their tools or directly in ClipManager's static
 * NPC_CLIPS and PLAYER_CLIPS lists. It then moves a pig or the player into them over game ticks
 * and reads the resulting x or y. Positions are checked to 1e-6, pinning the exact stop point at
 * the box face.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1308;
import net.minecraft.class_238;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import com.ixrorio.toolsmapmanager.hammer.client.ClipSettingsScreen;

/** NPC and player clips made with their tools push mobs or players out while on. */
class ClipsTest extends ZoneTest {
    /** Makes a box one block high over ground blocks (2..4, 2..3) with the held clip tool. */
    private void makeBox() {
        game.moveTo(2.5, 64, 0.5);
        game.shift(true);
        useOn(2, 2);
        // Corners at ground blocks (2, 2) and (4, 3) give the box [2, 64, 2] to [5, 65, 4]: one
        // block above the ground, extended by one on each max side.
        useOn(4, 3);
        game.shift(false);
    }

    @Test
    void anNpcClipKeepsAWalkingMobOutUntilItIsTurnedOffInItsSettings() {
        game.command("/hammer give npc_clip");
        makeBox();
        assertEquals("AABB[2.0, 64.0, 2.0] -> [5.0, 65.0, 4.0]", ClipManager.NPC_CLIPS.get(0).getBox().toString());
        class_1308 pig = pig(0.5, 3);
        pig.method_5942().method_6337(8, 64, 3, 1);
        game.tick(20);
        // A pig is 0.9 wide, so its centre stops 0.45 short of the face at x 2, less a 0.001 gap.
        assertEquals(2 - 0.45 - 0.001, pig.method_23317(), 1e-6);

        game.lookAt(3.5, 64.5, 3);
        game.use();
        assertTrue(game.client.field_1755 instanceof ClipSettingsScreen);
        game.fill(widget(0), "fence");
        // The button shows the current state, so clicking "State: On" turns the clip off.
        game.click("State: On");
        game.key(256);
        game.tick(40);
        // With the clip off, the pig reaches its target x of 8.
        assertEquals(8, pig.method_23317(), 0.5);

        game.lookAt(3.5, 64.5, 3);
        // Attacking the clip removes it.
        game.attack();
        assertTrue(ClipManager.NPC_CLIPS.isEmpty());
    }

    @Test
    void aPlayerClipKeepsThePlayerOutWhileItsConditionIsOn() {
        game.command("/hammer give player_clip");
        makeBox();
        String name = ClipManager.PLAYER_CLIPS.get(0).name;
        game.moveTo(0.5, 64, 3);
        walkEast(20);
        // A player is 0.6 wide, so it stops at 2 - 0.3 - 0.001.
        assertEquals(2 - 0.3 - 0.001, game.player.method_23317(), 1e-6);

        game.command("/hammer edit player_clip " + name + " condition false");
        walkEast(20);
        // Past x 5, the box's far face, so the player walked through.
        assertTrue(game.player.method_23317() > 5);
        game.command("/hammer edit player_clip " + name + " condition true");
        game.moveTo(0.5, 64, 3);
        walkEast(20);
        assertEquals(2 - 0.3 - 0.001, game.player.method_23317(), 1e-6);
    }

    @Test
    void eachClipPushesOnlyItsOwnKindAndOneFallenOntoIsStoodOn() {
        // The NPC clip surrounds the player's spot and the player clip surrounds the pig, showing
        // that neither pushes the other kind.
        ClipManager.NPC_CLIPS.add(new ClipManager.ClipData(new class_238(0, 64, 2, 3, 66, 5)));
        ClipManager.PLAYER_CLIPS.add(new ClipManager.ClipData(new class_238(10, 64, 2, 13, 66, 5)));
        class_1308 pig = pig(11.5, 3.5);
        game.moveTo(1.5, 64, 3.5);
        game.tick();
        assertEquals(11.5, pig.method_23317());
        assertEquals(1.5, game.player.method_23317());

        // Dropped onto the player clip from above, the player stands on its top.
        class_3222 player = game.player;
        game.moveTo(11.5, 67, 3.5);
        game.tick(10);
        // The player lands on the top face at y 66 and is on the ground, not pushed aside.
        assertEquals(66, player.method_23318());
        assertTrue(player.method_24828());
    }

    /** The player walks east (+x) for the ticks. */
    private void walkEast(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Keeps the current vertical velocity so gravity still acts while walking.
            game.player.method_18800(0.3, game.player.method_18798().field_1351, 0);
            game.tick();
        }
    }
}
