/*
 * Stores two lists of axis-aligned clip boxes, one for NPCs and one for players, saves and loads
 * them as JSON, and pushes an entity out of a box it overlaps. applyCollision moves the entity out
 * along the axis where it sinks in least, to the nearer side, and zeroes velocity along that axis.
 * Landing on top also marks the entity on ground and clears its fall distance.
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

import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class ClipManager {

    /**
     * Keeps the box as six plain doubles, so Gson can write and read it directly.
     */
    public static class ClipData {
        public double minX, minY, minZ;
        public double maxX, maxY, maxZ;
        public String name;
        public boolean isActive = true;

        public ClipData(class_238 box) {
            this.minX = box.field_1323; this.minY = box.field_1322; this.minZ = box.field_1321;
            this.maxX = box.field_1320; this.maxY = box.field_1325; this.maxZ = box.field_1324;
            // Names come from the millisecond clock, so two clips made in the same millisecond
            // share a name.
            this.name = "clip_" + System.currentTimeMillis();
        }
        public class_238 getBox() { return new class_238(minX, minY, minZ, maxX, maxY, maxZ); }
    }

    public static final List<ClipData> NPC_CLIPS = new ArrayList<>();
    public static final List<ClipData> PLAYER_CLIPS = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Does nothing unless the two boxes intersect. Only one axis is corrected per call, so an
     * entity deep in a corner may need several calls to get clear.
     */
    public static void applyCollision(class_1297 entity, class_238 box) {
        class_238 entityBox = entity.method_5829();
        if (!entityBox.method_994(box)) return;

        double xSize = entityBox.field_1320 - entityBox.field_1323;
        double ySize = entityBox.field_1325 - entityBox.field_1322;
        double zSize = entityBox.field_1324 - entityBox.field_1321;

        // Penetration on each axis is the smaller of the two overlaps. An entity spanning x
        // 0.7..1.3 against a box spanning 1..4 gives min(1.3-1, 4-0.7) = 0.3.
        double xPen = Math.min(entityBox.field_1320 - box.field_1323, box.field_1320 - entityBox.field_1323);
        double yPen = Math.min(entityBox.field_1325 - box.field_1322, box.field_1325 - entityBox.field_1322);
        double zPen = Math.min(entityBox.field_1324 - box.field_1321, box.field_1324 - entityBox.field_1321);

        // Separación por el eje de menor penetración para que NO se queden dentro
        if (xPen < yPen && xPen < zPen) {
            // The side is picked by comparing the entity's x with the box centre. Because x is the
            // middle of the entity, half its width plus 0.001 places its edge just outside the
            // face.
            if (entity.method_23317() < (box.field_1323 + box.field_1320) / 2) entity.method_5814(box.field_1323 - (xSize/2) - 0.001, entity.method_23318(), entity.method_23321());
            else entity.method_5814(box.field_1320 + (xSize/2) + 0.001, entity.method_23318(), entity.method_23321());
            // x velocity is zeroed whichever side the entity was pushed to.
            entity.method_18800(0, entity.method_18798().field_1351, entity.method_18798().field_1350);
        } else if (yPen < xPen && yPen < zPen) {
            // Cielo y Suelo
            if (entity.method_23318() + ySize / 2 < (box.field_1322 + box.field_1325) / 2) {
                // y is the entity's feet, so placing them ySize below the bottom face leaves its
                // top 0.001 under the clip.
                entity.method_5814(entity.method_23317(), box.field_1322 - ySize - 0.001, entity.method_23321());
                // Only upward velocity is cancelled, so an entity already moving down keeps that
                // motion.
                if (entity.method_18798().field_1351 > 0) entity.method_18800(entity.method_18798().field_1352, 0, entity.method_18798().field_1350);
            } else {
                // Feet go exactly on the top face, with no gap.
                entity.method_5814(entity.method_23317(), box.field_1325, entity.method_23321());
                if (entity.method_18798().field_1351 < 0) entity.method_18800(entity.method_18798().field_1352, 0, entity.method_18798().field_1350);
                
                // Queda apoyado sobre el clip, sin daño de caída
                entity.method_24830(true);
                entity.field_6017 = 0.0f;
            }
        } else { 
            // Reached when z has the least penetration, and also on ties. For example, if xPen
            // equals yPen and both are below zPen, neither earlier test holds, so the entity is
            // moved along z.
            if (entity.method_23321() < (box.field_1321 + box.field_1324) / 2) entity.method_5814(entity.method_23317(), entity.method_23318(), box.field_1321 - (zSize/2) - 0.001);
            else entity.method_5814(entity.method_23317(), entity.method_23318(), box.field_1324 + (zSize/2) + 0.001);
            // z velocity is zeroed whichever side the entity was pushed to.
            entity.method_18800(entity.method_18798().field_1352, entity.method_18798().field_1351, 0);
        }
    }

    /**
     * Both files are written in turn; a failure on the NPC file skips the player file, and errors
     * are printed.
     */
    public static void save(MinecraftServer server) {
        try {
            File npcFile = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_npc_clips.json");
            File playerFile = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_player_clips.json");
            try (FileWriter w = new FileWriter(npcFile)) { GSON.toJson(NPC_CLIPS, w); }
            try (FileWriter w = new FileWriter(playerFile)) { GSON.toJson(PLAYER_CLIPS, w); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Each list is emptied, then filled from its file if that exists and parses. An error in the
     * NPC file does not stop the player file from loading.
     */
    public static void load(MinecraftServer server) {
        try {
            File npcFile = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_npc_clips.json");
            NPC_CLIPS.clear();
            if (npcFile.exists()) {
                try (FileReader r = new FileReader(npcFile)) {
                    // ClipData has no no-argument constructor, so Gson fills fields straight from
                    // the file. Fields missing there, isActive included, end up false, zero or
                    // null rather than the constructor's values.
                    List<ClipData> d = GSON.fromJson(r, new TypeToken<List<ClipData>>(){}.getType());
                    if (d != null) NPC_CLIPS.addAll(d);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
        try {
            File playerFile = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_player_clips.json");
            PLAYER_CLIPS.clear();
            if (playerFile.exists()) {
                try (FileReader r = new FileReader(playerFile)) {
                    List<ClipData> d = GSON.fromJson(r, new TypeToken<List<ClipData>>(){}.getType());
                    if (d != null) PLAYER_CLIPS.addAll(d);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
