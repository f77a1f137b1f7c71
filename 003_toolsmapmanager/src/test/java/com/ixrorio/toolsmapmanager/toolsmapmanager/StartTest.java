/*
 * Starts a Game over a save that already holds hammer_triggers.json. It checks that the mods load
 * as hammer, tallforest, toolsmapmanager, that the trigger is read at start and that the
 * select-world entries carry IMultiSelectEntry. It also checks that stop writes
 * TriggerManager.TRIGGERS back to the file, and a second test checks that datagen makes a folder
 * per mod.
 */
package com.ixrorio.toolsmapmanager.toolsmapmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrorio.toolsmapmanager.hammer.TriggerManager;
import com.ixrorio.toolsmapmanager.toolsmapmanager.client.IMultiSelectEntry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_526;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import standin.Loader;

/** The start loads the three mods, applies the mixins, and runs the server's lifecycle; datagen reaches each mod. */
class StartTest {
    @Test
    void startLoadsTheModsAppliesTheMixinsAndRunsTheServerLifecycle(@TempDir Path dir) throws Exception {
        Path world = Files.createDirectories(dir.resolve("saves/world"));
        Files.writeString(world.resolve("hammer_triggers.json"), "[{\"minX\":0,\"minY\":64,\"minZ\":0,\"maxX\":2,\"maxY\":66,\"maxZ\":2,\"name\":\"door\",\"isActive\":true}]");
        Game game = Game.start(dir, "world");
        assertEquals(List.of("hammer", "tallforest", "toolsmapmanager"), Loader.get().mods().stream().map(Loader.Mod::id).toList());
        assertEquals("door", TriggerManager.TRIGGERS.get(0).name);

        game.client.method_1507(new class_526(null));
        game.tick();
        assertInstanceOf(IMultiSelectEntry.class, ((class_526) game.client.field_1755).getLevelList().method_25396().get(0));

        // Emptying TRIGGERS before stop makes the file "[]", so stop writes the list in memory
        // over the one read at start.
        TriggerManager.TRIGGERS.clear();
        game.stop();
        assertEquals("[]", Files.readString(world.resolve("hammer_triggers.json")));
    }

    @Test
    void datagenRunCreatesEachModsPack(@TempDir Path dir) {
        Game.datagen(dir);
        // The mod id is the failure message, naming which folder is absent.
        for (String mod : List.of("hammer", "tallforest", "toolsmapmanager")) assertTrue(Files.isDirectory(dir.resolve(mod)), mod);
    }
}
