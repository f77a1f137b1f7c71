/*
 * Keeps a list of tracked block positions, each keyed by a dimension id string and integer
 * coordinates, and stores it in hammer_physics.json. Each tick call first settles class_1540
 * entities spawned earlier, tracking again the matching block found near where each one ended. It
 * then checks every tracked position, untracking ones that no longer qualify. When
 * class_2346.method_10128 accepts the state below, it spawns an entity through method_40005 and
 * untracks the position. FALLING_TRACKERS is never saved, so trackers exist only in memory.
 */
package com.ixrorio.toolsmapmanager.hammer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1540;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class PhysicsManager {
    public static class PhysicsData {
        public String dimension;
        public int x, y, z;
        public PhysicsData(String dimension, int x, int y, int z) {
            this.dimension = dimension; this.x = x; this.y = y; this.z = z;
        }
        public class_2338 getPos() { return new class_2338(x, y, z); }

        /**
         * Matches on the dimension string and all three coordinates; toggle, hasPhysics and the
         * contains checks in tick rely on it, with a linear scan of the list.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            PhysicsData that = (PhysicsData) obj;
            return x == that.x && y == that.y && z == that.z && dimension.equals(that.dimension);
        }
    }

    public static final List<PhysicsData> TRACKED_BLOCKS = new ArrayList<>();

    /**
     * Keeps the state and dimension id so the landing search knows which block to look for and in
     * which world.
     */
    public static class FallingTracker {
        public class_1540 entity;
        public class_2680 state;
        public String dimension;
        public FallingTracker(class_1540 entity, class_2680 state, String dimension) { this.entity = entity; this.state = state; this.dimension = dimension; }
    }
    public static final transient List<FallingTracker> FALLING_TRACKERS = new ArrayList<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * An equal entry is removed, otherwise a new one is appended; nothing is saved here.
     */
    public static void toggle(String dimension, class_2338 pos) {
        PhysicsData data = new PhysicsData(dimension, pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (TRACKED_BLOCKS.contains(data)) TRACKED_BLOCKS.remove(data);
        else TRACKED_BLOCKS.add(data);
    }

    public static boolean hasPhysics(String dimension, class_2338 pos) {
        return TRACKED_BLOCKS.contains(new PhysicsData(dimension, pos.method_10263(), pos.method_10264(), pos.method_10260()));
    }

    public static void tick(MinecraftServer server) {
        // 1. Fase de registro post-caída: cuando la entidad desaparece, busca el bloque que acaba de aterrizar.
        Iterator<FallingTracker> it = FALLING_TRACKERS.iterator();
        while (it.hasNext()) {
            FallingTracker tracker = it.next();
            // A tracker waits until method_31481 is true; method_24515 at that moment is the
            // search centre.
            if (tracker.entity.method_31481()) {
                class_2338 landedPos = tracker.entity.method_24515();
                class_3218 world = null;
                for (class_3218 w : server.method_3738()) {
                    if (w.method_27983().method_29177().toString().equals(tracker.dimension)) {
                        world = w; break;
                    }
                }
                if (world != null) {
                    boolean found = false;
                    // Escanea el cubo 3x3x3 alrededor de la posición de aterrizaje.
                    for (int dy = -1; dy <= 1 && !found; dy++) {
                        for (int dx = -1; dx <= 1 && !found; dx++) {
                            for (int dz = -1; dz <= 1 && !found; dz++) {
                                // Offsets run 0, 1, -1, so the landing spot is checked before a matching neighbour.
                                class_2338 check = landedPos.method_10069((dx + 2) % 3 - 1, (dy + 2) % 3 - 1, (dz + 2) % 3 - 1);
                                if (world.method_8320(check).method_26204() == tracker.state.method_26204()) {
                                    PhysicsData newData = new PhysicsData(tracker.dimension, check.method_10263(), check.method_10264(), check.method_10260());
                                    if (!TRACKED_BLOCKS.contains(newData)) TRACKED_BLOCKS.add(newData);
                                    found = true;
                                }
                            }
                        }
                    }
                }
                // The tracker goes either way, so if no world matches or no matching block is
                // within one step, the block is no longer tracked.
                it.remove();
            }
        }

        // 2. Fase de observación: Detecta si hay bloque sin soporte y activa el colapso
        List<PhysicsData> toRemove = new ArrayList<>();
        for (PhysicsData data : TRACKED_BLOCKS) {
            class_3218 world = null;
            for (class_3218 w : server.method_3738()) {
                if (w.method_27983().method_29177().toString().equals(data.dimension)) {
                    world = w; break;
                }
            }
            // Entries whose dimension matches no world are kept as they are.
            if (world == null) continue;

            class_2338 pos = data.getPos();
            class_2680 state = world.method_8320(pos);
            // A state with method_26215 true, or any method_8321 result, untracks the position
            // without spawning.
            if (state.method_26215() || world.method_8321(pos) != null) {
                toRemove.add(data);
                continue;
            }

            class_2338 below = pos.method_10074();
            // Positions below method_31607 stay tracked.
            if (class_2346.method_10128(world.method_8320(below)) && pos.method_10264() >= world.method_31607()) {
                // A failure is logged with the block name; the entry is untracked either way, as
                // is one where method_40005 returns null.
                try {
                    class_1540 entity = class_1540.method_40005(world, pos, state);
                    if (entity != null) FALLING_TRACKERS.add(new FallingTracker(entity, state, data.dimension));
                } catch (Exception ex) {
                    System.err.println("[Hammer] Prevented a crash when attempting to collapse a block: " + state.method_26204().method_9518().getString());
                }
                toRemove.add(data);
            }
        }
        if (!toRemove.isEmpty()) {
            TRACKED_BLOCKS.removeAll(toRemove);
            // Tracking blocks again in phase one does not by itself trigger a save; the file is
            // rewritten only when this phase removes something.
            save(server);
        }
    }

    public static void save(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_physics.json");
            try (FileWriter writer = new FileWriter(file)) { GSON.toJson(TRACKED_BLOCKS, writer); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The list is emptied first, so a missing file or an error leaves no entries.
     */
    public static void load(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_physics.json");
            TRACKED_BLOCKS.clear();
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    List<PhysicsData> data = GSON.fromJson(reader, new TypeToken<List<PhysicsData>>(){}.getType());
                    if (data != null) TRACKED_BLOCKS.addAll(data);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
