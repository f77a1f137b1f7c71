package com.ixrorio.toolsmapmanager.hammer;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.GuiElement;
import net.minecraft.class_1299;
import net.minecraft.class_1308;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Shared setup of the zone and point tool tests: the mods' lists emptied, a new world, and a few player moves. */
abstract class ZoneTest {
    @TempDir Path dir;
    Game game;

    @BeforeEach
    void startGame() {
        TriggerManager.TRIGGERS.clear(); TriggerManager.TASKS.clear(); TriggerItem.FIRST_POINTS.clear(); TextManager.TEXTS.clear();
        ClipManager.NPC_CLIPS.clear(); ClipManager.PLAYER_CLIPS.clear(); ClipItem.FIRST_POINTS.clear();
        DestroyerManager.DESTROYERS.clear(); DestroyerItem.FIRST_POINTS.clear(); SpawnerManager.SPAWNERS.clear(); AudioManager.AUDIOS.clear();
        game = Game.start(dir, "world");
    }

    /** Aims at the top face of ground block (x, 63, z) and clicks use. */
    void useOn(int x, int z) {
        game.lookAt(x + 0.5, 64, z + 0.5);
        game.use();
    }

    /** The open screen's widget at this index. */
    @SuppressWarnings("unchecked")
    <T extends GuiElement> T widget(int index) { return (T) game.client.field_1755.method_25396().get(index); }

    /** A pig standing at the point. */
    class_1308 pig(double x, double z) {
        class_1308 pig = class_1299.PIG.method_5883(game.server.getOverworld());
        pig.method_5814(x, 64, z);
        game.server.getOverworld().method_8649(pig);
        return pig;
    }

    /** How many times this line of the game's own commands ran (the stand-in logs it as a command it does not hold). */
    long logged(String line) { return game.server.getLog().stream().filter(("Unknown or incomplete command: " + line)::equals).count(); }
}
