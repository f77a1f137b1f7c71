/*
 * Keeps a list of box-shaped destroyer zones, drives their countdowns from a per-tick call, and
 * saves or loads them as pretty-printed JSON in hammer_destroyers.json. When an active zone's
 * countdown ends, speedModeIndex 0 processes every position in the box across all server worlds at
 * once. Any other value queues the occupied positions and drains the queue over later ticks at a
 * fractional rate. Nothing here sets isCounting to true, so a countdown starts only when a caller
 * sets it together with currentTicks.
 */
package com.ixrorio.toolsmapmanager.hammer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class DestroyerManager {
    /**
     * Shared by tick, save and load; tick walks it with a for-each loop, so entries must not be
     * added or removed during that walk.
     */
    public static final List<DestroyerData> DESTROYERS = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Gson writes only the non-transient fields, so bounds, name, flags and indexes survive a
     * reload while countdown and queue state start idle.
     */
    public static class DestroyerData {
        public double minX, minY, minZ, maxX, maxY, maxZ;
        public String name = "dest_" + System.currentTimeMillis();
        public boolean isActive = true;
        public int delaySeconds = 5;
        /**
         * 0 and 1 call method_22352 with true and false respectively; any other value calls
         * neither, though replacement still runs.
         */
        public int destroyTypeIndex = 0;
        public boolean replace = false;
        public String replaceBlock = "minecraft:stone";

        public int speedModeIndex = 0;
        public int gradualSeconds = 5;
        /**
         * 0 shuffles the queue, 1 sorts it by method_40081 against the box centre, and any other
         * value sorts by the distance of method_10263 from minX.
         */
        public int gradualDirectionIndex = 0;

        public transient boolean isCounting = false;
        public transient int currentTicks = 0;

        public transient boolean isGraduallyDestroying = false;
        /**
         * Null until a first gradual run; polled from the head, one position per loop iteration.
         */
        public transient LinkedList<class_2338> blocksToDestroy = null;
        // En vez de un simple 'int', usamos un acumulador de floats para soportar
        // cantidades fraccionarias de bloques por tick
        public transient float blocksPerTickFloat = 0;
        public transient float blocksAccumulator = 0;

        /**
         * getBox rebuilds a new class_238 from these six doubles on every call, so editing them
         * changes the zone's next run.
         */
        public DestroyerData(class_238 box) {
            this.minX = box.field_1323; this.minY = box.field_1322; this.minZ = box.field_1321;
            this.maxX = box.field_1320; this.maxY = box.field_1325; this.maxZ = box.field_1324;
        }

        public class_238 getBox() { return new class_238(minX, minY, minZ, maxX, maxY, maxZ); }
    }

    /**
     * Call once per server tick. A currentTicks of 100 fires on the hundredth call; the continue
     * means a gradual run started then takes its first step on the next call. While isActive is
     * false both countdown and gradual run freeze.
     */
    public static void tick(MinecraftServer server) {
        for (DestroyerData data : DESTROYERS) {
            if (!data.isActive) continue;

            if (data.isCounting) {
                data.currentTicks--;
                if (data.currentTicks <= 0) {
                    data.isCounting = false;
                    if (data.speedModeIndex == 0) {
                        executeDestruction(server, data);
                    } else {
                        startGradualDestruction(server, data);
                    }
                }
                continue;
            }

            if (data.isGraduallyDestroying && data.blocksToDestroy != null) {
                processGradualTick(server, data);
            }
        }
    }

    /**
     * Bounds become inclusive block coordinates by flooring each minimum and taking the ceiling
     * minus one of each maximum: x from 0.0 to 3.0 gives 0 to 2, and 0.5 to 2.2 also gives 0 to 2.
     */
    private static void startGradualDestruction(MinecraftServer server, DestroyerData data) {
        class_238 box = data.getBox();
        int minX = (int) Math.floor(box.field_1323);
        int minY = (int) Math.floor(box.field_1322);
        int minZ = (int) Math.floor(box.field_1321);
        int maxX = (int) Math.ceil(box.field_1320) - 1;
        int maxY = (int) Math.ceil(box.field_1325) - 1;
        int maxZ = (int) Math.ceil(box.field_1324) - 1;

        List<class_2338> validBlocks = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    boolean notAir = false;
                    // A position is queued if method_22347 is false for it in any world.
                    for (class_3218 world : server.method_3738()) {
                        if (!world.method_22347(pos)) {
                            notAir = true;
                            break;
                        }
                    }
                    if (notAir) {
                        validBlocks.add(pos);
                    }
                }
            }
        }

        // When no position qualifies the run ends at once; the old queue and accumulator are left
        // as they were.
        if (validBlocks.isEmpty()) {
            data.isGraduallyDestroying = false;
            return;
        }

        double centerX = (box.field_1323 + box.field_1320) / 2.0;
        double centerY = (box.field_1322 + box.field_1325) / 2.0;
        double centerZ = (box.field_1321 + box.field_1324) / 2.0;
        final double leftX = box.field_1323;

        if (data.gradualDirectionIndex == 0) {
            Collections.shuffle(validBlocks);
        } else if (data.gradualDirectionIndex == 1) {
            validBlocks.sort(Comparator.comparingDouble(pos -> pos.method_40081(centerX, centerY, centerZ)));
        } else {
            validBlocks.sort(Comparator.comparingDouble(pos -> Math.abs(pos.method_10263() - leftX)));
        }

        data.blocksToDestroy = new LinkedList<>(validBlocks);
        // Seconds become ticks at 20 per second, with a floor of one tick so zero or negative
        // seconds empty the queue in one step. 50 blocks over 5 seconds gives 100 ticks and 0.5
        // blocks per tick.
        int totalTicks = Math.max(1, data.gradualSeconds * 20);

        // Guardamos cuántos bloques (con decimales) se deben mandar cada uno de los ticks
        data.blocksPerTickFloat = (float) validBlocks.size() / totalTicks;
        data.blocksAccumulator = 0f;
        data.isGraduallyDestroying = true;
    }

    /**
     * The replacement block is looked up on every call; an id for which method_12829 returns null
     * keeps class_2246.field_10124, which turns replacement off.
     */
    private static void processGradualTick(MinecraftServer server, DestroyerData data) {
        class_2248 replaceBlock = class_2246.field_10124;
        if (data.replace) {
            class_2960 blockId = class_2960.method_12829(data.replaceBlock);
            if (blockId != null) replaceBlock = class_7923.field_41175.method_10223(blockId);
        }

        // Agregamos al acumulador el factor
        data.blocksAccumulator += data.blocksPerTickFloat;

        // Extraemos la parte entera exacta a borrar en este tick
        int blocksToBreakNow = (int) data.blocksAccumulator;

        // At 0.5 per tick the first call reaches 0.5 and breaks nothing; the second reaches 1.0,
        // breaks one block and leaves 0.
        if (blocksToBreakNow > 0) {
            data.blocksAccumulator -= blocksToBreakNow; // Sacamos lo que procesaremos, queda el restante en decimales para el otro tick

            for (int i = 0; i < blocksToBreakNow; i++) {
                if (data.blocksToDestroy.isEmpty()) {
                    data.isGraduallyDestroying = false;
                    break;
                }
                class_2338 pos = data.blocksToDestroy.poll();

                // The position is handled in every world, and replacement runs there whether or
                // not method_22347 was false.
                for (class_3218 world : server.method_3738()) {
                    if (!world.method_22347(pos)) {
                        if (data.destroyTypeIndex == 0) {
                            world.method_22352(pos, true);
                        } else if (data.destroyTypeIndex == 1) {
                            world.method_22352(pos, false);
                        }
                    }
                    if (data.replace && replaceBlock != class_2246.field_10124) {
                        world.method_8501(pos, replaceBlock.method_9564());
                    }
                }
            }
        }

        // Needed when the quota used up the last block exactly, since the in-loop check runs only
        // before a poll.
        if (data.blocksToDestroy.isEmpty()) {
            data.isGraduallyDestroying = false;
        }
    }

    /**
     * Same bounds and replacement lookup as the gradual path, but every world and position is
     * processed in this one call, with no queue or ordering.
     */
    private static void executeDestruction(MinecraftServer server, DestroyerData data) {
        class_2248 replaceBlock = class_2246.field_10124;
        if (data.replace) {
            class_2960 blockId = class_2960.method_12829(data.replaceBlock);
            if (blockId != null) replaceBlock = class_7923.field_41175.method_10223(blockId);
        }

        class_238 box = data.getBox();
        int minX = (int) Math.floor(box.field_1323);
        int minY = (int) Math.floor(box.field_1322);
        int minZ = (int) Math.floor(box.field_1321);
        int maxX = (int) Math.ceil(box.field_1320) - 1;
        int maxY = (int) Math.ceil(box.field_1325) - 1;
        int maxZ = (int) Math.ceil(box.field_1324) - 1;

        for (class_3218 world : server.method_3738()) {
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        class_2338 pos = new class_2338(x, y, z);

                        if (!world.method_22347(pos)) {
                            if (data.destroyTypeIndex == 0) world.method_22352(pos, true);
                            else if (data.destroyTypeIndex == 1) world.method_22352(pos, false);
                        }

                        if (data.replace && replaceBlock != class_2246.field_10124) {
                            world.method_8501(pos, replaceBlock.method_9564());
                        }
                    }
                }
            }
        }
    }

    /**
     * Any I/O or serialization error is printed, and the caller gets no signal.
     */
    public static void save(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_destroyers.json");
            try (FileWriter writer = new FileWriter(file)) { GSON.toJson(DESTROYERS, writer); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The list is emptied first, so a missing file, a thrown error or a JSON null leaves it empty.
     */
    public static void load(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_destroyers.json");
            DESTROYERS.clear();
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    // The TypeToken carries the element type past erasure, so Gson builds
                    // DestroyerData objects rather than generic maps.
                    List<DestroyerData> data = GSON.fromJson(reader, new TypeToken<List<DestroyerData>>(){}.getType());
                    if (data != null) DESTROYERS.addAll(data);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
