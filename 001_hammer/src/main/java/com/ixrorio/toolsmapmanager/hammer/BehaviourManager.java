/*
 * Applies custom targeting, combat and flight rules to mobs whose UUID has an entry in DATA, and
 * saves or loads that map as JSON. On each tick it visits every entity in every world. Passive
 * entries drop their target, heal and may run from an attacker. The other modes search for a
 * target within radius and, when allowed, chase it and strike it. hitCount and currentAttacker are
 * not saved, so a reload resets them.
 */
package com.ixrorio.toolsmapmanager.hammer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1409;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class BehaviourManager {

    public static class BehaviourData {
        public int mode = 0; // 0:Agresivo, 1:Neutral, 2:Pasivo
        public float damage = 2.0f;
        public float radius = 16.0f;
        
        // 0: JugadoresYHostiles, 1: Jugadores, 2: TodosLosMobs, 3: JugadorEspecifico, 4: MobEspecifico
        public int targetType = 0; 
        public String targetName = ""; // Nombre del target especifico

        public boolean canUseDoors = false;
        public boolean canDamage = true;  
        /**
         * Sets what triggers an attack in mode 1: 0 after more than one hit, 1 when the mob is
         * under 30% health, 2 when the target is, and 3 always. Any other value never attacks.
         */
        public int neutralCond = 0;       
        public boolean flee = false;      
        /**
         * Health restored each time the passive branch runs on an age that is a multiple of 20. A
         * value of 0 or less turns it off.
         */
        public float regen = 0.0f;        
        public float minSpeed = 1.0f;
        public float maxSpeed = 1.2f;

        /**
         * Gson skips transient fields and rebuilds this class through its default constructor, so
         * after a load hitCount is 0 and currentAttacker is null.
         */
        public transient int hitCount = 0;
        public transient class_1309 currentAttacker = null;
    }

    /**
     * Keyed by the mob's UUID. An entry stays in the map, and in the saved file, until it is
     * removed from the map.
     */
    public static final Map<UUID, BehaviourData> DATA = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().create();

    public static void tick(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            for (class_1297 entity : world.method_27909()) {
                if (entity instanceof class_1308 mob) {
                    BehaviourData data = DATA.get(mob.method_5667());
                    if (data == null) continue;

                    // Door pathing is switched on every tick while canUseDoors is set, and only
                    // for navigation of type class_1409. Clearing the flag does not switch it back
                    // off here.
                    if (data.canUseDoors && mob.method_5942() instanceof class_1409 nav) {
                        nav.method_6363(true);
                    }

                    if (data.mode == 2) {
                        // The target is cleared on every tick, so a passive mob never keeps one.
                        mob.method_5980(null);
                        if (data.regen > 0 && mob.field_6012 % 20 == 0) mob.method_6025(data.regen);

                        if (data.flee && data.currentAttacker != null) {
                            // The flee point lies 10 blocks straight away from the attacker: (mob
                            // - attacker) is normalized, scaled by 10 and added to the mob's
                            // position. With the mob at (0,64,0) and the attacker at (3,64,4),
                            // that is (-6,64,-8).
                            class_243 away = mob.method_19538().method_1019(mob.method_19538().method_1020(data.currentAttacker.method_19538()).method_1029().method_1021(10.0));
                            mob.method_5942().method_6337(away.field_1352, away.field_1351, away.field_1350, data.maxSpeed);
                            // The attacker is forgotten once it is more than 20 blocks away, which
                            // ends the flight.
                            if (mob.method_5739(data.currentAttacker) > 20) data.currentAttacker = null;
                        }
                        continue;
                    }

                    class_1309 target = mob.method_5968();
                    // A new search runs only when there is no target, the target is dead, or it is
                    // beyond radius. Otherwise the current target is kept, even if it no longer
                    // matches targetType.
                    boolean forceFind = (target == null || !target.method_5805() || mob.method_5739(target) > data.radius);

                    if (forceFind) {
                        target = findTarget(world, mob, data);
                        // If the search finds nothing, target is null for this tick, but the mob's
                        // own target is left as it was.
                        if (target != null) mob.method_5980(target);
                    }

                    if (target != null) {
                        boolean shouldAttack = true;
                        if (data.mode == 1) { 
                            shouldAttack = false;
                            if (data.neutralCond == 0 && data.hitCount > 1) shouldAttack = true;
                            // With max health 20 the threshold is 6, so the mob turns hostile once
                            // its health drops below 6.
                            if (data.neutralCond == 1 && mob.method_6032() < (mob.method_6063() * 0.3f)) shouldAttack = true;
                            if (data.neutralCond == 2 && target.method_6032() < (target.method_6063() * 0.3f)) shouldAttack = true;
                            if (data.neutralCond == 3) shouldAttack = true; 
                        }

                        if (shouldAttack) {
                            mob.method_5942().method_6335(target, data.maxSpeed);
                            // Melee reach is a fixed 2 blocks. Damage lands only on ticks where
                            // the mob's age is a multiple of 20, so a mob that closes in at age 21
                            // first strikes at age 40.
                            if (mob.method_5739(target) <= 2.0f && mob.field_6012 % 20 == 0) {
                                target.method_5643(world.method_48963().method_48812(mob), data.damage);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the nearest living entity other than the mob, inside its bounding box grown by
     * radius on every side, that passes the targetType filter, or null if none passes. The box is
     * a cube, so a corner candidate can be farther than radius.
     */
    private static class_1309 findTarget(class_3218 world, class_1308 mob, BehaviourData data) {
        class_238 box = mob.method_5829().method_1014(data.radius);
        class_1309 best = null;
        double minDist = Double.MAX_VALUE;

        for (class_1309 e : world.method_8390(class_1309.class, box, e -> e != mob && e.method_5805())) {
            boolean valid = false;
            
            if (data.targetType == 0) { // Jugadores + hostiles
                valid = e instanceof class_1657 || e instanceof class_1569;
            } else if (data.targetType == 1) { // Jugadores
                valid = e instanceof class_1657;
            } else if (data.targetType == 2) { // Todos
                valid = e instanceof class_1308;
            } else if (data.targetType == 3 && e instanceof class_1657 player) { // Jugador Especifico
                // Exact, case-sensitive match on the player's name string.
                valid = player.method_5477().getString().equals(data.targetName);
            } else if (data.targetType == 4 && e instanceof class_1308 mobE) { // Mob Especifico
                // Compares the entity type's name text, so every mob of that type matches.
                valid = mobE.method_5864().method_5897().getString().equals(data.targetName);
            }

            if (valid) {
                double dist = mob.method_5739(e);
                // The strict less-than keeps the first of two equally distant candidates.
                if (dist < minDist) { minDist = dist; best = e; }
            }
        }
        return best;
    }

    /**
     * Write errors are printed.
     */
    public static void save(MinecraftServer server) {
        try {
            // Written without pretty-printing, and each save overwrites the whole map.
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_behaviour.json");
            try (FileWriter writer = new FileWriter(file)) { GSON.toJson(DATA, writer); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The map is emptied first, so a missing file, an error or a file holding null leaves it empty.
     */
    public static void load(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_behaviour.json");
            DATA.clear();
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    // Each BehaviourData is built through its default constructor, so fields
                    // absent from the file keep the initial values declared above.
                    Map<UUID, BehaviourData> data = GSON.fromJson(reader, new TypeToken<Map<UUID, BehaviourData>>(){}.getType());
                    if (data != null) DATA.putAll(data);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
