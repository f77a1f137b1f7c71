/*
 * Holds at most one rules position in the static INSTANCE and stores it as pretty-printed JSON in
 * the world save directory. save deletes the file when INSTANCE is null. load sets INSTANCE to
 * null when the file is missing or can't be read, so after load, null always means "no position".
 */
package com.ixrorio.toolsmapmanager.hammer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.minecraft.class_238;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class RulesWorldManager {
    public static class RulesData {
        public double x, y, z;
        public RulesData(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
        /**
         * Builds a one-block box with x and z as its centre and y as its bottom: (3.5, 64, 2.5)
         * gives 3 to 4, 64 to 65 and 2 to 3.
         */
        public class_238 getBox() {
            return new class_238(x - 0.5, y, z - 0.5, x + 0.5, y + 1.0, z + 0.5);
        }
    }
    public static RulesData INSTANCE = null;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void save(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_rules_world.json");
            if (INSTANCE == null) {
                if (file.exists()) file.delete();
                return;
            }
            try (FileWriter writer = new FileWriter(file)) { GSON.toJson(INSTANCE, writer); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void load(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_rules_world.json");
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) { INSTANCE = GSON.fromJson(reader, RulesData.class); }
            } else INSTANCE = null;
        } catch (Exception e) { INSTANCE = null; e.printStackTrace(); }
    }
}
