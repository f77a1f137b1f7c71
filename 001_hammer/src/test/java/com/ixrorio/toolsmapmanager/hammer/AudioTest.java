/*
 * Drives audio points end to end through the game harness. The tool places a point,
 * AudioSettingsScreen edits it, and `/hammer edit audio` commands play, stop, loop, rename or
 * switch it off. Built-in sounds are checked by counting logged playsound commands. Custom files
 * are checked through the Clip objects that CustomAudioPlayer keeps in its static PLAYING_CLIPS
 * map, keyed by point name; each clip's master gain carries its distance-scaled volume. Points
 * live in the static AudioManager.AUDIOS list, so tests can also add them directly.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.Set;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

import net.minecraft.class_243;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ixrorio.toolsmapmanager.hammer.client.AudioSettingsScreen;
import com.ixrorio.toolsmapmanager.hammer.client.CustomAudioPlayer;

/** Audio points play a built-in sound through the server's playsound, or a custom file on Java Sound. */
class AudioTest extends ZoneTest {
    /**
     * The built-in sound a new point plays by default; every counted playsound line names it.
     */
    private static final String orb = "minecraft:entity.experience_orb.pickup";

    /**
     * PLAYING_CLIPS is static, so a clip left running would carry its name and line into the next
     * test.
     */
    @AfterEach
    void stopClips() { CustomAudioPlayer.stopAll(); }

    @Test
    void anAudioPointPlaysItsBuiltInSoundThenTheMp3PickedInTheFileDialogFadingWithDistance() throws InterruptedException {
        game.command("/hammer give audio");
        // Places a point over ground block (1, 63, 2); the playsound line below shows it sits at
        // (1.5, 64, 2.5).
        useOn(1, 2);
        // Kept by reference, so screen edits and the rename later show up on this same object.
        AudioManager.AudioData a = AudioManager.AUDIOS.get(0);
        game.lookAt(1.5, 64.5, 2.5);
        game.use();
        assertTrue(game.client.field_1755 instanceof AudioSettingsScreen);
        game.fill(widget(0), "bell");
        // Closing the screen commits the typed name, so the next command finds the point as
        // "bell".
        game.key(256);
        game.command("/hammer edit audio bell play");
        assertEquals(1, logged("playsound " + orb + " master @a 1.5 64.0 2.5 1.0"));

        game.lookAt(1.5, 64.5, 2.5);
        game.use();
        game.click("Type: Built-in");
        // The harness's file dialog answers with tone.mp3 in the home directory.
        game.click("Select File (PC)");
        game.click("Loop: False");
        game.key(256);
        assertEquals(System.getenv("HOME") + "/tone.mp3", a.soundPath);
        game.command("/hammer edit audio bell play");
        // The clip starts on a tick, not inside the command.
        game.tick();
        Clip clip = CustomAudioPlayer.PLAYING_CLIPS.get("bell");
        assertTrue(running(clip));
        game.moveTo(1.5, 64, 10.5);
        game.tick();
        double distance = game.player.method_5836(1).method_1022(new class_243(1.5, 64, 2.5));
        // Volume falls linearly over 16 blocks: at a distance of 8 it would be 1 - 8/16 = 0.5,
        // which gain() then maps onto the control's range.
        assertEquals(gain(clip, 1 - distance / 16), gainOf(clip), 1e-4);

        game.command("/hammer edit audio bell stop");
        game.tick();
        // Stop removes the clip from the map and closes it.
        assertTrue(CustomAudioPlayer.PLAYING_CLIPS.isEmpty());
        assertTrue(!clip.isOpen());
        game.command("/hammer edit audio bell set_name chime");
        assertEquals("chime", a.name);
    }

    @Test
    void aLoopingBuiltInSoundIsReplayedEveryTwoSecondsAt3DRangeOrAtEachPlayerWhileItIsOn() {
        AudioManager.AudioData wind = point("wind", 1.5), rain = point("rain", 4.5);
        // playsound's audible range is 16 blocks per unit of volume, so 32 blocks goes out as
        // volume 2.0.
        wind.maxDistance = 32;
        // A non-3D point is played at each player through `execute as @a at @s`, with its own
        // volume of 0.5.
        rain.is3D = false;
        rain.volume = 0.5f;
        game.command("/hammer edit audio wind loop true");
        game.command("/hammer edit audio rain loop true");
        game.command("/hammer edit audio wind play");
        game.command("/hammer edit audio rain play");
        game.tick(80);
        game.command("/hammer edit audio wind condition false");
        game.tick(80);
        // Rain runs all 160 ticks and is logged 5 times, which fits one play every 40 ticks from
        // tick 0 to tick 160. Wind's plays stop once its condition is off.
        assertEquals(List.of(1L, 3L, 5L), List.of(logged("playsound " + orb + " master @a 1.5 64.0 2.5 1.0"),
                logged("playsound " + orb + " master @a 1.5 64.0 2.5 2.0"), logged("execute as @a at @s run playsound " + orb + " master @s ~ ~ ~ 0.5")));
    }

    @Test
    void aCustomClipPlays2DAtItsVolumeAnywhere3DSilentBeyondItsDistanceIsHeldAtZeroWhilePausedStopsWhenOffAndFollowsARename() throws Exception {
        File wav = dir.resolve("hum.wav").toFile();
        // A silent one-second WAV: 16000 zero bytes at 2 bytes per 16-bit mono frame make 8000
        // frames, played at 8000 frames per second.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[16000]), new AudioFormat(8000, 16, 1, true, false), 8000), AudioFileFormat.Type.WAVE, wav);
        AudioManager.AudioData flat = point("flat", 2.5), deep = point("deep", 20.5), away = point("away", 0.5);
        for (AudioManager.AudioData a : List.of(flat, deep, away)) {
            // typeIndex 1 is the custom-file type; with loop and isPlaying already set, a tick
            // starts the clip without any play command.
            a.typeIndex = 1;
            a.soundPath = wav.getPath();
            a.loop = a.isPlaying = true;
        }
        flat.is3D = false;
        // flat is 2D, so its 1-block distance is ignored; deep, at x 20.5, is beyond its 1 block,
        // so it gets the gain for volume 0 yet keeps running.
        flat.maxDistance = deep.maxDistance = 1;
        // A point in another dimension gets no clip at all.
        away.dimension = "minecraft:the_nether";
        game.command("/hammer edit audio flat volume 0.5");
        game.tick();
        Clip f = CustomAudioPlayer.PLAYING_CLIPS.get("flat"), d = CustomAudioPlayer.PLAYING_CLIPS.get("deep");
        assertEquals(List.of(gain(f, 0.5), gain(d, 0), true, false), List.of(gainOf(f), gainOf(d), running(d), CustomAudioPlayer.PLAYING_CLIPS.containsKey("away")));

        game.command("/hammer give audio");
        game.lookAt(2.5, 64.5, 2.5);
        // Opening the settings screen on flat holds its gain at zero but leaves the clip running.
        game.use();
        assertTrue(game.client.field_1755 instanceof AudioSettingsScreen);
        assertEquals(List.of(gain(f, 0), true), List.of(gainOf(f), running(f)));

        // Renamed in the screen: one clip plays, under the new name.
        game.fill(widget(0), "level");
        game.key(256);
        game.tick();
        // The old "flat" clip is closed rather than reused under the new key.
        assertEquals(List.of(Set.of("level", "deep"), false), List.of(Set.copyOf(CustomAudioPlayer.PLAYING_CLIPS.keySet()), f.isOpen()));
        game.command("/hammer edit audio deep condition false");
        game.tick();
        assertFalse(d.isOpen() || CustomAudioPlayer.PLAYING_CLIPS.containsKey("deep"));
        game.command("/hammer edit audio deep condition true");
        // After the condition comes back on, play starts a fresh clip under the same name.
        game.command("/hammer edit audio deep play");
        game.tick();
        assertTrue(running(CustomAudioPlayer.PLAYING_CLIPS.get("deep")));
    }

    /** An audio point on ground block (x, 63, 2), by its name. */
    private AudioManager.AudioData point(String name, double x) {
        AudioManager.AudioData a = new AudioManager.AudioData("minecraft:overworld", x, 64, 2.5);
        a.name = name;
        AudioManager.AUDIOS.add(a);
        return a;
    }

    /** Whether the clip runs, given its line a moment to start. */
    private static boolean running(Clip clip) throws InterruptedException {
        // Polls at most 100 times, 10 ms apart (about one second), because a Clip may report
        // running only once its line has started.
        for (int i = 0; i < 100 && !clip.isRunning(); i++) Thread.sleep(10);
        return clip.isRunning();
    }

    /** The gain CustomAudioPlayer gives a volume: 0..1 over the control's range, floored at -80 dB. */
    private static float gain(Clip clip, double volume) {
        FloatControl c = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
        // Example: a range of -80..6 with volume 0.5 gives -80 + 86 × 0.5 = -37 dB.
        float min = Math.max(-80, c.getMinimum());
        return (float) (min + (c.getMaximum() - min) * volume);
    }

    private static float gainOf(Clip clip) { return ((FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN)).getValue(); }
}
