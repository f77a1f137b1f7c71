/*
 * Makes destroyer boxes, either with the tool or directly in DestroyerManager's static DESTROYERS
 * list. It sets them up through the settings screen or `/hammer edit destroyer` commands, starts
 * them, and reads the ground blocks at y 63 and the item drops over game ticks. Breaking with
 * drops, replacing with a named block, and gradual breaking column by column are each checked.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import com.ixrorio.toolsmapmanager.hammer.client.DestroyerSettingsScreen;

/** Destroyer boxes break or replace their blocks after the delay, at once or gradually. */
class DestroyersTest extends ZoneTest {
    @Test
    void aDestroyerMadeWithTheToolBreaksItsBlocksWithDropsAfterTheDelay() {
        game.command("/hammer give destroyer");
        useOn(1, 1);
        useOn(3, 2);
        // Corners at ground blocks (1, 1) and (3, 2) give [1, 63, 1] to [4, 64, 3]: the 3 × 2 = 6
        // ground blocks at x 1..3, z 1..2.
        assertEquals("AABB[1.0, 63.0, 1.0] -> [4.0, 64.0, 3.0]", DestroyerManager.DESTROYERS.get(0).getBox().toString());

        game.lookAt(2.5, 64, 2);
        game.use();
        assertTrue(game.client.field_1755 instanceof DestroyerSettingsScreen);
        game.fill(widget(0), "pit");
        game.fill(widget(2), "3");
        game.key(256);
        // set_timer sets the delay to 1, after the screen's values were saved.
        game.command("/hammer edit destroyer pit set_timer 1");
        game.command("/hammer edit destroyer pit start_destroy");
        // After 18 ticks the row is still stone; the next tick breaks it, so the one-second delay
        // ends on the 19th tick after the start.
        game.tick(18);
        assertEquals(List.of("minecraft:stone"), blocks(1, 3, 2, 2));
        game.tick();
        assertEquals(List.of("minecraft:air"), blocks(1, 3, 1, 2));
        // One stone item per broken block: 6.
        assertEquals(6, drops().stream().filter(e -> e.getStack().method_31574(class_2246.STONE.method_8389())).count());
    }

    @Test
    void replaceOnlyTakesTheSetBlockAndGradualBreaksFromTheLeftEdgeWithoutDrops() {
        DestroyerManager.DestroyerData replace = new DestroyerManager.DestroyerData(new class_238(0, 63, 5, 2, 64, 6));
        replace.name = "swap";
        replace.destroyTypeIndex = 2;
        // With destroyTypeIndex 2 and replace on, blocks are swapped instead of broken.
        replace.replace = true;
        DestroyerManager.DestroyerData gradual = new DestroyerManager.DestroyerData(new class_238(0, 63, 8, 3, 64, 9));
        gradual.name = "crumble";
        gradual.destroyTypeIndex = 1;
        gradual.speedModeIndex = 1;
        gradual.gradualSeconds = 1;
        // The assertions below show this direction starts at x 0; a delay of 0 lets it begin at
        // once.
        gradual.gradualDirectionIndex = 2;
        gradual.delaySeconds = 0;
        DestroyerManager.DESTROYERS.addAll(List.of(replace, gradual));

        game.command("/hammer edit destroyer swap set_block glass");
        game.command("/hammer edit destroyer swap set_timer 0");
        game.command("/hammer edit destroyer swap start_destroy");
        // The box spans x 0..1 at z 5, and the row is glass right after the command because the
        // timer is 0.
        assertEquals(List.of("minecraft:glass"), blocks(0, 1, 5, 5));
        game.command("/hammer edit destroyer crumble start_destroy");
        game.tick(8);
        // The box covers columns x 0, 1 and 2; after 8 ticks only x 0 is gone.
        assertEquals(List.of("minecraft:air", "minecraft:stone"), List.of(blocks(0, 0, 8, 8).get(0), blocks(1, 2, 8, 8).get(0)));
        game.tick(15);
        // Within 23 ticks all three columns are air, with the one second spread across them.
        assertEquals(List.of("minecraft:air"), blocks(0, 2, 8, 8));
        assertEquals(List.of(), drops());
    }

    /** The distinct blocks at y 63 over x1..x2, z1..z2. */
    private List<String> blocks(int x1, int x2, int z1, int z2) {
        // TreeSet sorts and drops duplicates, so a single entry means the whole area holds one
        // block.
        Set<String> ids = new TreeSet<>();
        for (int x = x1; x <= x2; x++) {
            for (int z = z1; z <= z2; z++) ids.add(class_7923.field_41175.method_10221(game.server.getOverworld().method_8320(new class_2338(x, 63, z)).method_26204()).toString());
        }
        return List.copyOf(ids);
    }

    /**
     * Item entities in a box around the origin, large enough to hold both tests' destroyers.
     */
    private List<class_1542> drops() { return game.server.getOverworld().method_8390(class_1542.class, new class_238(-10, 50, -10, 10, 70, 10), e -> true); }
}
