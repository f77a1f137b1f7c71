/*
 * Keeps pinned level ids in a shared static set, loaded once from toolsmapmanager_pins.txt in the
 * config directory with one id per line, and rewrites the whole file on every toggle.
 */
package com.ixrorio.toolsmapmanager.toolsmapmanager.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public class PinManager {
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("toolsmapmanager_pins.txt");
    public static final Set<String> PINS = new HashSet<>();
    private static boolean loaded = false;

    public static void init() {
        if (loaded) return;
        try {
            if (Files.exists(PATH)) {
                PINS.addAll(Files.readAllLines(PATH));
            }
        } catch (Exception ignored) {}
        // Set even after a read error, so a failed load is not retried.
        loaded = true;
    }

    public static void save() {
        try { Files.write(PATH, PINS); } catch (Exception ignored) {}
    }

    public static void toggle(String id) {
        if (PINS.contains(id)) PINS.remove(id);
        else PINS.add(id);
        save();
    }
}
