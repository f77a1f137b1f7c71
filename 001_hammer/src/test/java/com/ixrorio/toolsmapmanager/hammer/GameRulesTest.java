package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.GuiElement;
import net.minecraft.class_1928;
import net.minecraft.class_342;
import net.minecraft.class_4185;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The rules_world tool opens the rules screen; a toggle or Apply runs `gamerule`, and the rule takes the value. */
class GameRulesTest {
    @Test
    void aToggleAndApplySetTheWorldsRulesAndEscCloses(@TempDir Path dir) {
        Game game = Game.start(dir, "world");
        class_1928 rules = game.server.getOverworld().method_8450();
        game.command("/hammer give rules_world");
        game.use();
        game.click("Keep Inventory: false");
        game.tick();
        assertEquals("true", rules.method_20746(class_1928.field_19389).toString());

        List<GuiElement> widgets = game.client.field_1755.method_25396();
        game.fill((class_342) widgets.get(0), "spawn radius");
        game.fill((class_342) widgets.get(2), "3");
        game.click("Apply");
        game.tick();
        assertEquals("3", rules.method_20746(class_1928.field_19403).toString());
        // Apply sends what was typed; the server refuses a word and the rule stays.
        game.fill((class_342) widgets.get(2), "far");
        game.click("Apply");
        game.tick();
        assertEquals("3", rules.method_20746(class_1928.field_19403).toString());
        assertTrue(StructuresTest.last(game).startsWith("[Chat] §cExpected integer"), StructuresTest.last(game));

        game.key(256);
        game.tick();
        game.use();
        assertEquals("Keep Inventory: true", ((class_4185) game.client.field_1755.method_25396().get(2)).getMessage().getString());
        // Esc closes the screen while the search field has the focus.
        game.fill((class_342) game.client.field_1755.method_25396().get(0), "tick");
        game.key(256);
        assertNull(game.client.field_1755);
    }
}
