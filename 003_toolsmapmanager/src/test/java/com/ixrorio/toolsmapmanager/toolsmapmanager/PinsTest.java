/*
 * Writes a pins file holding world "a" before the game starts, so "a" leads the first list; star
 * clicks then toggle pins, and the test checks both the shown order and the file as rewritten
 * after each click.
 */
package com.ixrorio.toolsmapmanager.toolsmapmanager;

import static com.ixrorio.toolsmapmanager.toolsmapmanager.SelectWorldTest.click;
import static com.ixrorio.toolsmapmanager.toolsmapmanager.SelectWorldTest.ids;
import static com.ixrorio.toolsmapmanager.toolsmapmanager.SelectWorldTest.open;
import static com.ixrorio.toolsmapmanager.toolsmapmanager.SelectWorldTest.world;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The star pins and unpins a world, in config/toolsmapmanager_pins.txt, read at the first open of the run (a JVM of its own). */
class PinsTest {
    @Test
    void starPinsAndUnpinsAWorldAndThePinsFileIsReadAtOpen(@TempDir Path dir) throws Exception {
        Path pins = Files.createDirectories(dir.resolve("config")).resolve("toolsmapmanager_pins.txt");
        Files.writeString(pins, "a\n");
        // Modified times of 97000, 98000 and 99000 ms for a, b and c put the unpinned rows newest
        // first, as world, c, b.
        for (String id : List.of("a", "b", "c")) world(dir, id, id.charAt(0) * 1000L);
        Game game = Game.start(dir, "world");
        open(game);
        assertEquals(List.of("a", "world", "c", "b"), ids(game));

        // Row 3 is b; the new pin goes above a.
        click(game, 3, true);
        assertEquals(List.of("b", "a", "world", "c"), ids(game));
        // Compared as a set, since the file's line order is not asserted.
        assertEquals(Set.of("a", "b"), Set.copyOf(Files.readAllLines(pins)));
        click(game, 0, true);
        assertEquals(List.of("a", "world", "c", "b"), ids(game));
        assertEquals(List.of("a"), Files.readAllLines(pins));
    }
}
