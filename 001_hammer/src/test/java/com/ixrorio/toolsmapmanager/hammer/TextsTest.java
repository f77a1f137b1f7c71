/*
 * Floating texts come from the text tool. The tests read them back from TextManager.TEXTS and from
 * the last frame's drawn texts, cut before their " @ " position. The first test places, sets,
 * edits by name, hides and removes one text; the second places one in the air.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.ixrorio.toolsmapmanager.hammer.client.TextSettingsScreen;

/** Floating texts placed with the text tool, set in Text Settings and by command, drawn in the world. */
class TextsTest extends ZoneTest {
    @Test
    void aTextPlacedOnABlockFaceIsSetEditedDrawnAndRemoved() {
        game.command("/hammer give text");
        useOn(1, 2);
        TextManager.TextData t = TextManager.TEXTS.get(0);
        // A text on a top face sits at the block's centre, 0.01 above the face, facing up.
        assertEquals(List.of(1.5, 64.01, 2.5, "up"), List.of(t.x, t.y, t.z, t.facing));

        game.lookAt(1.5, 64.01, 2.5);
        game.use();
        assertTrue(game.client.field_1755 instanceof TextSettingsScreen);
        game.fill(widget(0), "sign");
        // The backslash and n typed in the field split the text into the two drawn lines, Hello
        // and World.
        game.fill(widget(1), "Hello\\nWorld");
        game.fill(widget(2), "2");
        // One click moves the colour from white to red. Field 2 sets the size to 2.0.
        game.click("Color: white");
        game.key(256);
        assertEquals(List.of(1, "sign", "red", 2.0f), List.of(TextManager.TEXTS.size(), t.name, t.colorName, t.size));
        // [T] is also drawn while the text tool is held.
        assertEquals(List.of("Hello", "World", "[T]"), drawn());

        game.command("/hammer edit text sign text Welcome home");
        game.command("/hammer edit text sign color gold");
        game.command("/hammer edit text sign size_text 3");
        game.command("/hammer edit text sign new_name board");
        // The words after "text" join into one string, and gold is stored as ARGB 0xFFFFAA00.
        assertEquals(List.of("Welcome home", "board", 0xFFFFAA00, 3.0f), List.of(t.text, t.name, t.getColorHex(), t.size));

        // Turned off it is drawn only while the tool is held.
        game.command("/hammer edit text board condition false");
        assertEquals(List.of("Welcome home", "[T]"), drawn());
        game.select(1);
        assertEquals(List.of(), drawn());

        game.select(0);
        // A text longer than a field's first 32 characters comes back whole from Text Settings.
        game.command("/hammer edit text board text Welcome home, and stay for a while");
        game.use();
        game.key(256);
        assertEquals("Welcome home, and stay for a while", t.text);
        // An attack on the text where it stands removes it from the list.
        game.attack();
        assertTrue(TextManager.TEXTS.isEmpty());
    }

    @Test
    void useInTheAirPlacesTheTextTwoBlocksAlongTheLookOnceOnly() {
        game.command("/hammer give text");
        game.look(0, -45);
        game.use();
        // A second use adds nothing: the list keeps one text.
        game.use();
        assertEquals(1, TextManager.TEXTS.size());
        TextManager.TextData t = TextManager.TEXTS.get(0);
        // The eye is at (0.5, 65.62, 0.5), as OverlaysTest notes. Two blocks along a look 45° up
        // toward +z is about 1.414 up and 1.414 along, giving y 67.034 and z 1.914. The text faces
        // north, back toward the player.
        assertEquals("0.500 67.034 1.914 north", String.format(Locale.ROOT, "%.3f %.3f %.3f %s", t.x, t.y, t.z, t.facing));
    }

    /** The texts the next frame draws in the world. */
    private List<String> drawn() {
        // A tick renders a new frame. Each text is cut before " @ " to drop its position.
        game.tick();
        return game.client.method_22940().method_23000().getLastFrame().texts().stream().map(s -> s.substring(0, s.indexOf(" @ "))).toList();
    }
}
