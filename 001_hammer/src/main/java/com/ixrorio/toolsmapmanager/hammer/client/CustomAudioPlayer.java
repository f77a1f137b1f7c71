package com.ixrorio.toolsmapmanager.hammer.client;

import com.ixrorio.toolsmapmanager.hammer.AudioManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;

import javazoom.jl.converter.Converter;

/**
 * Keyed by name. play stops any existing entry first, so each name holds at most one clip. The
 * map is also changed by the clips' listeners on the audio thread.
 */
public class CustomAudioPlayer {
    public static final Map<String, Clip> PLAYING_CLIPS = new ConcurrentHashMap<>();

    public static void play(String name, String path, boolean loop, float volume) {
        try {
            stop(name);
            
            // Quote characters are stripped so a quoted path still resolves. A missing file
            // returns silently.
            path = path.replace("\"", "");
            File file = new File(path);
            if (!file.exists()) return;
            
            AudioInputStream ais;
            if (path.toLowerCase().endsWith(".mp3")) {
                // MP3 input is converted to a temporary WAV. That file is deleted when the JVM
                // exits, not after playback.
                File tempWav = File.createTempFile("hammer_conv_", ".wav");
                tempWav.deleteOnExit();
                Converter converter = new Converter();
                converter.convert(path, tempWav.getAbsolutePath());
                ais = AudioSystem.getAudioInputStream(tempWav);
            } else {
                ais = AudioSystem.getAudioInputStream(file);
            }
            
            AudioFormat baseFormat = ais.getFormat();
            // Decodes to 16-bit signed little-endian PCM. Frame size is channels × 2 bytes
            // (stereo: 4), and frame rate equals sample rate.
            AudioFormat decodedFormat = new AudioFormat(
                AudioFormat.Encoding.PCM_SIGNED, baseFormat.getSampleRate(), 16, 
                baseFormat.getChannels(), baseFormat.getChannels() * 2, 
                baseFormat.getSampleRate(), false);
            AudioInputStream dais = AudioSystem.getAudioInputStream(decodedFormat, ais);
            
            final Clip clip = AudioSystem.getClip();
            
            // STOP fires both at natural end and after stop(), maybe once a newer clip plays under
            // the same name. The clip is closed and its own entry removed; unless a newer clip
            // plays, isPlaying is cleared for non-looping entries.
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP) {
                    clip.close();
                    PLAYING_CLIPS.remove(name, clip);
                    if (PLAYING_CLIPS.containsKey(name)) return;
                    
                    for (AudioManager.AudioData data : AudioManager.AUDIOS) {
                        if (data.name.equals(name) && !data.loop) {
                            data.isPlaying = false;
                        }
                    }
                }
            });
            
            clip.open(dais);
            // The clip holds the decoded sound, so the streams and their file are done with.
            dais.close();
            ais.close();
            setVolume(clip, volume);
            
            // Registered before playback starts, so that a clip ending at once is removed again.
            // Any exception before this prints and leaves nothing in the map.
            PLAYING_CLIPS.put(name, clip);
            if (loop) {
                clip.loop(Clip.LOOP_CONTINUOUSLY);
            } else {
                clip.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stop(String name) {
        Clip clip = PLAYING_CLIPS.remove(name);
        if (clip != null) {
            clip.stop();
            clip.close();
        }
    }

    public static void stopAll() {
        // Copy, then clear before stopping, so the listener's removals never touch the map while
        // it is being iterated.
        List<Clip> clips = new ArrayList<>(PLAYING_CLIPS.values());
        PLAYING_CLIPS.clear();
        for (Clip clip : clips) {
            if (clip != null) {
                clip.stop();
                clip.close();
            }
        }
    }
    
    public static void setVolume(Clip clip, float volume) {
        if (clip != null && clip.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
            FloatControl vc = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
            float min = vc.getMinimum();
            // Gain is floored at -80 dB so that low volumes stay audible over a usable range.
            if (min < -80.0f) min = -80.0f;
            float range = vc.getMaximum() - min;
            // Volume 0..1 maps linearly onto [min, max]. With min -80 and max 6, 0.5 gives -37 dB.
            // Values outside 0..1 fall outside the control's range, which setValue rejects.
            vc.setValue((range * volume) + min);
        }
    }
}
