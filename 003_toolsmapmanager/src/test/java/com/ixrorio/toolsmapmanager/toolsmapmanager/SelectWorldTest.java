/*
 * Drives the select-world screen through static helpers, also imported by PinsTest, that date save
 * folders, open a fresh class_526 and click rows where the last frame drew them. Each test starts
 * from worlds a, b and c plus the started world, with the pin set emptied. It then exercises
 * sorting, shift-click selection with Del, All and None, the Icon chooser and the folder-size
 * text.
 */
package com.ixrorio.toolsmapmanager.toolsmapmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrorio.toolsmapmanager.toolsmapmanager.client.IMultiSelectEntry;
import com.ixrorio.toolsmapmanager.toolsmapmanager.client.PinManager;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import net.minecraft.class_4185;
import net.minecraft.class_526;
import net.minecraft.class_528;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The select-world screen's sort, multi-select and delete, icon and folder sizes, through its mixins. */
class SelectWorldTest {
    @TempDir Path dir;
    Game game;

    /** Worlds a, b, c last played in that order, then the open world "world"; the select-world screen open. */
    @BeforeEach
    void openSelectWorld() throws Exception {
        // id.charAt(0) * 1000L gives 97000, 98000 and 99000 ms, so c is the newest of the three.
        for (String id : List.of("a", "b", "c")) world(dir, id, id.charAt(0) * 1000L);
        game = Game.start(dir, "world");
        // After the start: PinManager keeps the config folder of the game it first sees in this JVM.
        PinManager.PINS.clear();
        open(game);
    }

    static void world(Path dir, String id, long lastPlayed) throws Exception {
        Files.setLastModifiedTime(Files.createDirectories(dir.resolve("saves").resolve(id)), FileTime.fromMillis(lastPlayed));
    }

    static class_528 open(Game game) {
        game.client.method_1507(new class_526(null));
        game.tick();
        return list(game);
    }

    /**
     * Read off the current screen at each call, so it follows a rebuilt screen; the cast throws if
     * another screen is open.
     */
    static class_528 list(Game game) { return ((class_526) game.client.field_1755).getLevelList(); }

    static List<String> ids(Game game) { return list(game).method_25396().stream().map(e -> ((IMultiSelectEntry) e).toolsmapmanager$getLevelId()).toList(); }

    /** Clicks a row of the list (the star: its right 25 px) as drawn in the last frame. */
    static void click(Game game, int row, boolean star) {
        game.tick();
        // An offset of 258 from the row's left is taken as the star area and 100 as the row body;
        // 5 below the row's top keeps y inside the row.
        game.click(list(game).getRowLeft() + (star ? 258 : 100), list(game).getRowTop(row) + 5);
    }

    static class_4185 button(Game game, String label) {
        // First match by prefix, so "Del" also finds "Del: 2"; orElseThrow fails the test when no
        // label matches.
        return game.client.field_1755.method_25396().stream().filter(e -> e instanceof class_4185 b && b.getMessage().getString().startsWith(label)).map(e -> (class_4185) e).findFirst().orElseThrow();
    }

    static void await(Game game, BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a tick and a 20 ms sleep, about 10 s of sleeping, for work that
        // takes more than one tick.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            game.tick();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    void sortButtonFlipsTheLastPlayedOrderUnderThePins() {
        assertEquals(List.of("world", "c", "b", "a"), ids(game));
        // Pinning a gives a, world, c, b, so the next click on row 2 pins c, which goes above a.
        click(game, 3, true);
        click(game, 2, true);
        assertEquals(List.of("c", "a", "world", "b"), ids(game));

        // Both groups flip while the pins stay on top: c, a becomes a, c and world, b becomes b,
        // world.
        game.click("Newest");
        assertEquals(List.of("a", "c", "b", "world"), ids(game));
        game.click("Oldest");
        assertEquals(List.of("c", "a", "world", "b"), ids(game));
        assertTrue(button(game, "Newest").field_22764);
        // The window resized: the screen is built again, its label following the order.
        game.click("Newest");
        game.client.field_1755.method_25423(game.client, 400, 300);
        assertEquals(List.of("a", "c", "b", "world"), ids(game));
        assertTrue(button(game, "Oldest").field_22764);
    }

    @Test
    void shiftClickSelectsAndDelOrTheDeleteKeyDeletesTheSelectedWorlds() {
        // With shift held, each row click toggles that row in the selection; rows 1 and 3 are c
        // and a.
        game.shift(true);
        click(game, 1, false);
        click(game, 3, false);
        game.click("Del: 2");
        assertEquals(List.of("world", "b"), ids(game));
        assertFalse(Files.exists(dir.resolve("saves/c")) || Files.exists(dir.resolve("saves/a")));

        click(game, 1, false);
        // In the search field Delete edits the text: no world goes.
        game.click(game.client.field_1755.field_22789 / 2.0, 30);
        game.key(261);
        assertEquals(List.of("world", "b"), ids(game));
        game.shift(false);
        // A plain click selects nothing, as the next test shows, so b is still the only selection
        // when the key is sent.
        click(game, 0, false);
        game.key(261);
        assertEquals(List.of("world"), ids(game));
        assertFalse(Files.exists(dir.resolve("saves/b")));
        assertTrue(Files.isDirectory(dir.resolve("saves/world")));
    }

    @Test
    void noneShowsAtTwoOrMoreSelectedIconAtExactlyOneAndDeleteNeedsASelection() {
        click(game, 1, false);
        assertFalse(button(game, "Del").field_22764);
        game.shift(true);
        click(game, 1, true);
        assertFalse(button(game, "Del").field_22764);

        click(game, 1, false);
        // Icon is true with exactly one selection, and None only from two up.
        assertEquals(List.of(true, true, false), List.of(button(game, "Del: 1").field_22764, button(game, "Icon").field_22764, button(game, "None").field_22764));
        click(game, 2, false);
        assertEquals(List.of(true, false, true), List.of(button(game, "Del: 2").field_22764, button(game, "Icon").field_22764, button(game, "None").field_22764));
        click(game, 2, false);
        assertEquals(List.of(true, false), List.of(button(game, "Icon").field_22764, button(game, "None").field_22764));

        game.click("All");
        assertEquals(List.of(true, false, true), List.of(button(game, "Del: 4").field_22764, button(game, "Icon").field_22764, button(game, "None").field_22764));
        game.click("None");
        assertEquals(List.of(false, false, false), List.of(button(game, "Del: 0").field_22764, button(game, "Icon").field_22764, button(game, "None").field_22764));
        // With the selection empty the key deletes nothing, so four worlds remain.
        game.key(261);
        assertEquals(4, ids(game).size());
    }

    /**
     * Writes the chosen path to zenity-answer under $HOME for the Icon action to take; the next
     * test treats the file's removal as the sign that it was taken.
     */
    static Path answer(Path file) throws Exception {
        Path answer = Files.createDirectories(Path.of(System.getenv("HOME"))).resolve("zenity-answer");
        Files.writeString(answer, file.toString());
        return answer;
    }

    @Test
    void iconWritesTheChosenPngAsTheWorldsIconAndReloadsTheScreen() throws Exception {
        // A 128 by 32 red image, not square, so a 64 by 64 icon shows it was resized.
        BufferedImage image = new BufferedImage(128, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 128, 32);
        g.dispose();
        ImageIO.write(image, "png", dir.resolve("Picture.PNG").toFile());
        answer(dir.resolve("Picture.PNG"));

        class_528 before = list(game);
        game.shift(true);
        click(game, 2, false);
        game.click("Icon");
        await(game, () -> list(game) != before);
        BufferedImage icon = ImageIO.read(dir.resolve("saves/b/icon.png").toFile());
        assertEquals(List.of(64, 64, 0xFFFF0000), List.of(icon.getWidth(), icon.getHeight(), icon.getRGB(32, 32)));
        assertFalse(button(game, "Icon").field_22764);
    }

    @Test
    void anAnswerThatIsNoPngWritesNoIcon() throws Exception {
        // picture.txt holds real PNG data and notes.png holds text, so a check on the name alone
        // or on the content alone would not reject both.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", dir.resolve("picture.txt").toFile());
        Files.writeString(dir.resolve("notes.png"), "no image");
        game.shift(true);
        click(game, 2, false);

        Path answer = answer(dir.resolve("picture.txt"));
        game.click("Icon");
        await(game, () -> !Files.exists(answer));
        class_528 before = list(game);
        answer(dir.resolve("notes.png"));
        game.click("Icon");
        await(game, () -> list(game) != before);
        assertFalse(Files.exists(dir.resolve("saves/b/icon.png")));
    }

    @Test
    void eachEntryShowsItsFolderSize() throws Exception {
        // 3 * 1024 * 1024 = 3145728 bytes is shown as "3.0 MB", so an MB here is 1048576 bytes.
        Files.write(dir.resolve("saves/b/region.mca"), new byte[3 * 1024 * 1024]);
        open(game);
        int row = list(game).getRowTop(ids(game).indexOf("b"));
        await(game, () -> game.client.lastScreenDraw.texts.stream().anyMatch(t -> t.text().equals("3.0 MB") && t.y() == row + 20));
    }
}
