/*
 * Keeps one shared, mutable list of TextData entries and stores it as pretty-printed JSON in
 * hammer_texts.json, in the directory that server.method_27050(class_5218.field_24188) returns.
 * save writes the whole list, and load replaces the list's contents, so anything added to TEXTS
 * before load runs is lost.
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

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class TextManager {
    public static final List<TextData> TEXTS = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static class TextData {
        public double x, y, z;
        public String facing = "up";
        public float yaw = 0;
        public String name = "";
        public String text = "Текст";
        public String colorName = "white";
        public int alignIndex = 1;
        public boolean isActive = true;
        
        public boolean seeThrough = false;
        public boolean glowing = true; 
        
        public float size = 1.0f;
        public int rotationIndex = 0; 

        public TextData(double x, double y, double z, String facing, float yaw) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.facing = facing;
            this.yaw = yaw;
        }

        /**
         * Matches colorName without regard to case and returns a packed int whose top byte is
         * always 0xFF. Any other name, including an empty one, gives 0xFFFFFFFF, and a null
         * colorName throws from toLowerCase.
         */
        public int getColorHex() {
            return switch (colorName.toLowerCase()) {
                case "red" -> 0xFFFF5555;
                case "green" -> 0xFF55FF55;
                case "blue" -> 0xFF5555FF;
                case "yellow" -> 0xFFFFFF55;
                case "gold" -> 0xFFFFAA00;
                case "aqua" -> 0xFF55FFFF;
                case "black" -> 0xFF000000;
                default -> 0xFFFFFFFF;
            };
        }
    }

    public static void save(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_texts.json");
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(TEXTS, writer);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void load(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_texts.json");
            // The list is cleared before the file is read, and addAll runs only after a full
            // parse. So a missing file, a read error or a parse failure leaves TEXTS empty rather
            // than keeping the old entries.
            TEXTS.clear();
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    List<TextData> data = GSON.fromJson(reader, new TypeToken<List<TextData>>(){}.getType());
                    // Gson returns null for an empty file, and that case also leaves the list
                    // empty.
                    if (data != null) TEXTS.addAll(data);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
