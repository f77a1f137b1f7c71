/*
 * Holds game-wide tuning values in mutable static fields and stores them as compact JSON in
 * hammer_game.json. save copies every field into a GameData snapshot and writes it. load resets
 * every field to its declared starting value, then copies the file's values over them, clamping
 * maxStack and playerHeight. Errors are printed and swallowed, so callers cannot tell whether the
 * file was used.
 */
package com.ixrorio.toolsmapmanager.hammer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class GameManager {
    public static float breakReach = 4.5f;
    public static float placeReach = 4.5f;
    public static int placeSpeed = 4;
    public static float breakSpeed = 1.0f;
    public static int maxStack = 64;
    public static float playerHeight = 1.0f;

    public static boolean notTarget = false;
    public static boolean takeDamage = true;
    public static boolean openInventory = true;


    private static final Gson GSON = new GsonBuilder().create();

    public static void save(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_game.json");
            GameData data = new GameData(breakReach, placeReach, placeSpeed, breakSpeed, maxStack, playerHeight, notTarget, takeDamage, openInventory);
            try (FileWriter writer = new FileWriter(file)) { GSON.toJson(data, writer); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void load(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_game.json");
            // A world without the file starts from the defaults, not from the last world's values.
            breakReach = placeReach = 4.5f; placeSpeed = 4; breakSpeed = playerHeight = 1.0f; maxStack = 64;
            notTarget = false; takeDamage = openInventory = true;
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    GameData data = GSON.fromJson(reader, GameData.class);
                    // Fields absent from the JSON arrive as 0 or false; only ms and ph are
                    // guarded, so a missing td leaves takeDamage false.
                    if (data != null) {
                        breakReach = data.br;
                        placeReach = data.pr;
                        placeSpeed = data.ps;
                        breakSpeed = data.bs;
                        // 0 or below falls back to 64 and anything above 99 is capped: 150 loads
                        // as 99, 32 as 32.
                        maxStack = data.ms <= 0 ? 64 : Math.min(data.ms, 99);
                        playerHeight = data.ph <= 0 ? 1.0f : data.ph;
                        notTarget = data.nt;
                        takeDamage = data.td;
                        openInventory = data.oi;
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Gson uses these short field names as the JSON keys, so renaming one stops files written
     * before the rename from reading back.
     */
    private static class GameData {
        float br, pr, bs, ph;
        int ps, ms;
        boolean nt, td, oi;
        /**
         * Takes ps before bs, unlike the field order, and the call in save follows this order.
         */
        public GameData(float br, float pr, int ps, float bs, int ms, float ph, boolean nt, boolean td, boolean oi) {
            this.br = br; this.pr = pr; this.ps = ps; this.bs = bs; this.ms = ms; this.ph = ph;
            this.nt = nt; this.td = td; this.oi = oi;
        }
    }
}
