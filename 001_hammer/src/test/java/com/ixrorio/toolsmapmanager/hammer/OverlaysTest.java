package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_238;
import net.minecraft.class_4597;

import org.junit.jupiter.api.Test;

/** While a tool is held, the world-render callback draws its boxes, labels and previews. */
class OverlaysTest extends ZoneTest {
    @Test
    void eachHeldToolDrawsItsOwnBoxesLabelsAndPreviews() {
        class_238 box = new class_238(2, 64, 2, 4, 65, 4);
        TriggerManager.TRIGGERS.add(new TriggerManager.TriggerData(box));
        ClipManager.NPC_CLIPS.add(new ClipManager.ClipData(box));
        ClipManager.PLAYER_CLIPS.add(new ClipManager.ClipData(box));
        ClipManager.PLAYER_CLIPS.get(0).name = ClipManager.NPC_CLIPS.get(0).name = "c";
        DestroyerManager.DESTROYERS.add(new DestroyerManager.DestroyerData(box));
        DestroyerManager.DESTROYERS.get(0).name = "d";
        SpawnerManager.SpawnerData s = new SpawnerManager.SpawnerData("minecraft:overworld", 5.5, 64, 5.5);
        s.name = "s";
        s.showName = false;
        s.itemToSpawn = "minecraft:apple";
        SpawnerManager.SPAWNERS.add(s);
        AudioManager.AUDIOS.add(new AudioManager.AudioData("minecraft:overworld", 7.5, 64, 5.5));
        AudioManager.AUDIOS.get(0).name = "a";
        PhysicsManager.TRACKED_BLOCKS.add(new PhysicsManager.PhysicsData("minecraft:overworld", 1, 63, 1));
        game.command("/hammer give all");
        game.look(0, 60);

        // With no tool held only the spawner's item turns; each box is 6 quads and 12 edges.
        String boxDrawn = " {hammer_translucent_no_cull=24, lines=24} [minecraft:apple]";
        assertEquals("[] {} [minecraft:apple]", drawn(16));
        assertEquals("[Trigger, Trigger, Trigger, Trigger]" + boxDrawn, drawn(0));
        // The four labels sit on the box's side faces, seen from the eye at (0.5, 65.62, 0.5).
        assertEquals(List.of("Trigger @ 3.25 -0.98 1.49", "Trigger @ 1.75 -0.98 3.51", "Trigger @ 1.49 -0.98 1.75", "Trigger @ 3.51 -0.98 3.25"),
                game.client.method_22940().method_23000().getLastFrame().texts());
        assertEquals("[NPC Clip (c), NPC Clip (c), NPC Clip (c), NPC Clip (c)]" + boxDrawn, drawn(2));
        assertEquals("[Player Clip (c), Player Clip (c), Player Clip (c), Player Clip (c)]" + boxDrawn, drawn(3));
        assertEquals("[Destroyer (d), Destroyer (d), Destroyer (d), Destroyer (d)]" + boxDrawn, drawn(4));
        assertEquals("[Physics, Physics, Physics, Physics]" + boxDrawn, drawn(6));
        assertEquals("[s, s]" + boxDrawn, drawn(8));
        assertEquals("[Audio (a)] {hammer_translucent_no_cull=24, lines=24} [hammer:audio, minecraft:apple]", drawn(9));
        // The deleter previews its cube around the block looked at, the structure tool its spot once set.
        assertEquals("[[Deleter: Destroy] Cube, [Deleter: Destroy] Cube]" + boxDrawn, drawn(13));
        assertEquals("[] {} [minecraft:apple]", drawn(10));
        game.command("/hammer edit structure_tool \"minecraft:village\" true false structure");
        assertEquals("[[STRUCTURE] minecraft:village, [STRUCTURE] minecraft:village] {hammer_translucent_no_cull=24, lines=48} [minecraft:apple]", drawn(10));
        PhysicsManager.TRACKED_BLOCKS.clear();
    }

    /** What the next frame draws with the tool of this hotbar slot held: texts, vertices by layer, items. */
    private String drawn(int slot) {
        game.select(slot);
        game.tick();
        class_4597.class_4598.Frame f = game.client.method_22940().method_23000().getLastFrame();
        return f.texts().stream().map(t -> t.substring(0, t.indexOf(" @ "))).toList() + " " + f.vertices() + " " + f.items();
    }
}
