/*
 * Keeps the shared list of placed sound emitters, replays the looping ones from tick, and saves or
 * loads the list as JSON under the server's save path. Items such as AudioItem append to AUDIOS
 * and then call save. load replaces the list wholesale, so anything added before it runs is lost.
 * Playback goes through console commands aimed at @a rather than direct sound calls.
 */
package com.ixrorio.toolsmapmanager.hammer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class AudioManager {

    /**
     * One emitter. Position and dimension are fixed at creation, and the remaining fields are
     * defaults that can be changed after placement.
     */
    public static class AudioData {
        public String name;
        public String dimension;
        public double x, y, z;
        public boolean isActive;

        // Configuración
        public int typeIndex;
        public String soundPath;   
        public boolean loop;       
        public float volume;
        public boolean isPlaying;  
        
        public boolean is3D;       
        public float maxDistance;  

        /**
         * Gson skips this field, so after a load it is 0. The first tick then plays at once,
         * because 0 minus 1 is -1, which is at or below zero.
         */
        public transient int loopTick;

        public AudioData(String dimension, double x, double y, double z) {
            // The name comes from the millisecond clock, so two entries created in the same
            // millisecond share a name.
            this.name = "audio_" + System.currentTimeMillis();
            this.isActive = true;
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            
            this.typeIndex = 0;
            this.soundPath = "minecraft:entity.experience_orb.pickup";
            this.loop = false;
            this.volume = 1.0f;
            this.isPlaying = false;
            
            this.is3D = true;       
            this.maxDistance = 16.0f;
            
            this.loopTick = 0;
        }

        /**
         * A one-block column around the point, 1 wide in x and z and 1 tall from y. With x=10.5,
         * y=64, z=3.5 it spans 10..11, 64..65 and 3..4.
         */
        public class_238 getBox() {
            return new class_238(x - 0.5, y, z - 0.5, x + 0.5, y + 1, z + 0.5);
        }
    }

    /**
     * Holds entries in placement order. It is a plain ArrayList with no locking, shared by tick,
     * save, load and the placing item.
     */
    public static final List<AudioData> AUDIOS = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * On each call, every loaded world scans the whole list and handles only entries that are
     * active and whose dimension string equals that world's id. Entries that are not playing, not
     * of type 0 or not looping are skipped, so one-shot sounds are never started here.
     */
    public static void tick(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            String dim = world.method_27983().method_29177().toString();

            for (AudioData data : AUDIOS) {
                if (!data.isActive || !data.dimension.equals(dim)) continue;

                if (data.isPlaying && data.typeIndex == 0 && data.loop) {
                    data.loopTick--;
                    
                    if (data.loopTick <= 0) {
                        // The counter is reset before playing, so a looping entry replays once
                        // every 40 calls of tick.
                        data.loopTick = 40; 

                        // The 3D branch passes maxDistance/16 as the command volume and ignores
                        // volume. The global branch uses volume and ignores maxDistance.
                        if (data.is3D) {
                            // LOGICA 3D:
                            // Calculamos el volumen para la distancia solicitada por el usuario.
                            // Volumen base 1.0 = 16 bloques. Si metes 32, volumen 2.0.
                            float cmdVol = data.maxDistance / 16.0f;
                            
                            // Se reproduce en la categoria 'master' en la posicion del audio.
                            server.method_3734().method_44252(
                                server.method_3739(), 
                                String.format("playsound %s master @a %s %s %s %s", 
                                    data.soundPath, data.x, data.y, data.z, cmdVol)
                            );
                            
                        } else {
                            // LOGICA GLOBAL: suena en la posicion de cada jugador
                            server.method_3734().method_44252(
                                server.method_3739(), 
                                String.format("execute as @a at @s run playsound %s master @s ~ ~ ~ %s", 
                                    data.soundPath, data.volume)
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * Write errors are printed.
     */
    public static void save(MinecraftServer server) {
        // Each save overwrites the file with the full list, pretty-printed.
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_audios.json");
            try (FileWriter writer = new FileWriter(file)) { GSON.toJson(AUDIOS, writer); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The list is emptied first, so a missing file, an error or a file holding null leaves it
     * empty.
     */
    public static void load(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_audios.json");
            AUDIOS.clear();
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    // The anonymous TypeToken keeps the element type, so Gson builds AudioData
                    // objects. AudioData has no no-argument constructor, so Gson fills fields
                    // straight from the file. Any field missing there ends up false, zero or null
                    // rather than the constructor's default.
                    List<AudioData> data = GSON.fromJson(reader, new TypeToken<List<AudioData>>(){}.getType());
                    if (data != null) AUDIOS.addAll(data);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
