/*
 * Runs region triggers, where each TriggerData holds a box, an event type, a target filter and ten
 * command slots. Each call to tick first runs delayed commands that are due. It then scans, for
 * every active trigger, players and nearby class_1308 entities in every world, compares them with
 * the per-entity state kept from the previous call, and fires enter, leave, jump and walk events.
 * onEntityDamage fires damage triggers only for entities that tick last saw inside. executeTrigger
 * either runs commands at once or queues them in TASKS, and delays count in calls to tick at 20
 * per second.
 */
package com.ixrorio.toolsmapmanager.hammer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class TriggerManager {
    public static final List<TriggerData> TRIGGERS = new ArrayList<>();
    /**
     * Holds commands waiting to run: executeTrigger appends them, and tick counts each one down
     * and removes it once it runs. save never writes this list, only TRIGGERS.
     */
    public static transient List<DelayedTask> TASKS = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Stores the entity's UUID rather than the entity, so tick searches all worlds for it when the
     * delay ends. If no world has the entity then, the command is dropped without running.
     */
    public static class DelayedTask {
        public String command;
        public int ticksLeft;
        public UUID entityUuid;

        public DelayedTask(String command, int ticksLeft, UUID entityUuid) {
            this.command = command; this.ticksLeft = ticksLeft; this.entityUuid = entityUuid;
        }
    }

    public static class TriggerData {
        /**
         * Stores the bounds as six plain doubles so Gson can write them. getBox builds a new box
         * from them on every call, so a change to these fields takes effect on the next tick.
         */
        public double minX, minY, minZ, maxX, maxY, maxZ;
        public String name = "trig_" + System.currentTimeMillis();
        public boolean isActive = true;
        // 0 = enter, 1 = leave, 2 = jump, 3 = walk, 4 = damage
        public int eventTypeIndex = 0; 
        // 0 = players, 1 = mobs, 2 = any
        public int targetTypeIndex = 0; 
        public String targetName = ""; 
        /**
         * executeTrigger reads indices 0 to 9, so the array must hold at least ten entries; null
         * or blank slots are skipped.
         */
        public String[] commandsList = new String[10];
        /**
         * Converts to ticks at 20 per second: for example, 1.5 gives a 30-tick delay, or a 30-tick
         * repeat interval for walk triggers.
         */
        public float delaySeconds = 0.0f; 

        /**
         * Per-entity state carried between ticks. Gson skips transient fields, so after load these
         * maps are null until tick re-creates them.
         */
        public transient Set<UUID> insideEntities = new HashSet<>();
        public transient Map<UUID, class_243> lastPos = new HashMap<>();
        public transient Map<UUID, Boolean> lastGround = new HashMap<>();
        public transient Map<UUID, Integer> walkTimers = new HashMap<>();
        public transient Map<UUID, Integer> damageTimers = new HashMap<>(); 

        public TriggerData(class_238 box) {
            this.minX = box.field_1323; this.minY = box.field_1322; this.minZ = box.field_1321;
            this.maxX = box.field_1320; this.maxY = box.field_1325; this.maxZ = box.field_1324;
            // Fills every slot with an empty string so that a new trigger has no null commands.
            for(int i = 0; i < 10; i++) commandsList[i] = "";
        }

        public class_238 getBox() { return new class_238(minX, minY, minZ, maxX, maxY, maxZ); }
    }

    public static void tick(MinecraftServer server) {
        // Tasks run before triggers are scanned, so a task queued during this scan with N ticks
        // runs N ticks later. The loop walks a copy: a command it runs may queue new tasks.
        Iterator<DelayedTask> it = new ArrayList<>(TASKS).iterator();
        while (it.hasNext()) {
            DelayedTask task = it.next();
            task.ticksLeft--;
            if (task.ticksLeft <= 0) {
                class_1297 targetEntity = null;
                for (class_3218 world : server.method_3738()) {
                    targetEntity = world.method_14190(task.entityUuid);
                    if (targetEntity != null) break;
                }
                
                if (targetEntity != null) {
                    // Runs the command the same way executeTrigger runs an undelayed one, using
                    // the found entity's method_5671().
                    server.method_3734().method_44252(targetEntity.method_5671(), task.command);
                }
                // Removes the task from the live list by identity, since DelayedTask does not
                // override equals. Tasks added while commands run were not in the copy and wait
                // for the next call.
                TASKS.remove(task);
            }
        }

        for (TriggerData data : TRIGGERS) {
            if (!data.isActive) continue;
            
            // TriggerData has no no-argument constructor, so Gson builds it without running field
            // initializers. Fields missing from the file, and every transient field, load as null,
            // and these guards restore the defaults.
            if (data.commandsList == null) {
                data.commandsList = new String[10];
                Arrays.fill(data.commandsList, "");
            }
            if (data.targetName == null) data.targetName = "";
            
            if (data.insideEntities == null) data.insideEntities = new HashSet<>();
            if (data.lastPos == null) data.lastPos = new HashMap<>();
            if (data.lastGround == null) data.lastGround = new HashMap<>();
            if (data.walkTimers == null) data.walkTimers = new HashMap<>();
            if (data.damageTimers == null) data.damageTimers = new HashMap<>();

            // Counts each damage cooldown down by one per call, down to 0, whether the entity is
            // inside or not. These entries are not dropped when an entity leaves, so a cooldown
            // carries over when it re-enters.
            for (UUID u : new ArrayList<>(data.damageTimers.keySet())) {
                int t = data.damageTimers.get(u);
                if (t > 0) data.damageTimers.put(u, t - 1);
            }

            class_238 box = data.getBox();
            Set<UUID> currentlyInside = new HashSet<>();

            // The box is tied to no world, so the same coordinates are tested in every world and
            // currentlyInside gathers matches from all of them.
            for (class_3218 world : server.method_3738()) {
                List<class_1309> potentialTargets = new ArrayList<>();
                potentialTargets.addAll(world.method_18456()); 
                // Players come from the whole world, class_1308 entities only from within 5 units
                // of the box.
                potentialTargets.addAll(world.method_8390(class_1308.class, box.method_1014(5.0), e -> true)); 

                for (class_1309 entity : potentialTargets) {
                    boolean isValidTarget = false;
                    // Any index other than 0, 1 or 2 matches nothing. Since only players and
                    // class_1308 entities are gathered, index 2 covers exactly those.
                    if (data.targetTypeIndex == 0 && entity instanceof class_1657) isValidTarget = true;
                    else if (data.targetTypeIndex == 1 && entity instanceof class_1308) isValidTarget = true;
                    else if (data.targetTypeIndex == 2) isValidTarget = true;

                    // An empty targetName turns the filter off; otherwise
                    // method_5477().getString() must equal it, ignoring case.
                    if (isValidTarget && !data.targetName.isEmpty()) {
                        if (!entity.method_5477().getString().equalsIgnoreCase(data.targetName)) isValidTarget = false;
                    }

                    // An entity that stays in the box but stops passing the type or name filter is
                    // left out of currentlyInside, so it counts as leaving below.
                    if (isValidTarget && box.method_994(entity.method_5829())) {
                        UUID uuid = entity.method_5667();
                        currentlyInside.add(uuid);

                        boolean wasInBox = data.insideEntities.contains(uuid);
                        // insideEntities is empty after creation or load, so on the first call
                        // every entity already inside fires an enter event.
                        if (!wasInBox && data.eventTypeIndex == 0) { 
                            executeTrigger(server, data, entity);
                        }

                        boolean isOnGround = entity.method_24828();
                        // A missing entry defaults to true, so an entity first seen inside while
                        // off the ground with a positive field_1351 fires a jump at once. The
                        // ground state is recorded whatever the event type.
                        boolean wasOnGround = data.lastGround.getOrDefault(uuid, true);
                        if (!isOnGround && wasOnGround && entity.method_18798().field_1351 > 0) {
                            if (data.eventTypeIndex == 2) { 
                                executeTrigger(server, data, entity);
                            }
                        }
                        data.lastGround.put(uuid, isOnGround);

                        class_243 pos = entity.method_19538();
                        // Defaults to the current position, so an entity's first tick inside never
                        // counts as movement.
                        class_243 lastP = data.lastPos.getOrDefault(uuid, pos);
                        
                        if (pos.method_1025(lastP) > 0.0001) {
                            if (data.eventTypeIndex == 3) {
                                int timer = data.walkTimers.getOrDefault(uuid, 0);
                                if (timer <= 0) {
                                    executeTrigger(server, data, entity);
                                    // The timer counts down once per call whether the entity moves
                                    // or not, and fires only on a moving call once it reaches 0.
                                    // With delaySeconds 0 it is set to 10, reaches 0 ten calls
                                    // later and fires on the eleventh if the entity is still
                                    // moving; 2.0 seconds sets it to 40.
                                    data.walkTimers.put(uuid, Math.max(10, (int)(data.delaySeconds * 20.0f)));
                                } else {
                                    data.walkTimers.put(uuid, timer - 1);
                                }
                            }
                        } else {
                            if (data.walkTimers.containsKey(uuid)) {
                                int timer = data.walkTimers.get(uuid);
                                if (timer > 0) data.walkTimers.put(uuid, timer - 1);
                            }
                        }
                        data.lastPos.put(uuid, pos);
                    }
                }
            }

            // These entities were inside on the last call but not on this one, so they have left.
            // If the UUID lookup finds the entity in no world, no leave event fires.
            for (UUID u : data.insideEntities) {
                if (!currentlyInside.contains(u)) {
                    if (data.eventTypeIndex == 1) { 
                        class_1297 leftEntity = null;
                        for (class_3218 w : server.method_3738()) {
                            leftEntity = w.method_14190(u);
                            if (leftEntity != null) break;
                        }
                        if (leftEntity instanceof class_1309) executeTrigger(server, data, (class_1309)leftEntity);
                    }
                    // Dropping this state lets a returning entity start fresh: its ground state
                    // defaults to true and its first position is not counted as movement.
                    data.lastPos.remove(u); data.lastGround.remove(u); data.walkTimers.remove(u);
                }
            }
            // Replaces the set rather than merging it, so the next call's enter and leave checks
            // compare against exactly this call's matches.
            data.insideEntities = currentlyInside;
        }
    }

    /**
     * Returns at once when entity.method_37908().method_8608() is true, the same test TriggerItem
     * applies before it edits triggers.
     */
    public static void onEntityDamage(class_1309 entity) {
        if (entity.method_37908().method_8608()) return;

        UUID uuid = entity.method_5667();
        
        for (TriggerData data : TRIGGERS) {
            if (!data.isActive) continue;
            if (data.eventTypeIndex == 4) { 
                boolean isValidTarget = false;
                if (data.targetTypeIndex == 0 && entity instanceof class_1657) isValidTarget = true;
                else if (data.targetTypeIndex == 1 && entity instanceof class_1308) isValidTarget = true;
                else if (data.targetTypeIndex == 2) isValidTarget = true;

                if (isValidTarget && !data.targetName.isEmpty()) {
                    if (!entity.method_5477().getString().equalsIgnoreCase(data.targetName)) isValidTarget = false;
                }

                // Only entities that tick counted inside on its last call qualify. A trigger
                // loaded but not yet processed by tick has a null insideEntities and never fires
                // here.
                if (isValidTarget && data.insideEntities != null && data.insideEntities.contains(uuid)) {
                    if (data.damageTimers == null) data.damageTimers = new HashMap<>();
                    int timer = data.damageTimers.getOrDefault(uuid, 0);
                    if (timer <= 0) {
                        executeTrigger(entity.method_5682(), data, entity);
                        // Blocks further damage firings for this entity on this trigger for 10
                        // calls of tick, which counts the value down; damage within that window is
                        // ignored.
                        data.damageTimers.put(uuid, 10); 
                    }
                }
            }
        }
    }

    private static void executeTrigger(MinecraftServer server, TriggerData data, class_1309 entity) {
        if (data.commandsList == null) return;
        
        // Truncates the delay to whole ticks, so 0.04 seconds (0.8 ticks) becomes 0 and the
        // commands run at once. Commands are taken in slot order and trimmed.
        int ticks = (int) (data.delaySeconds * 20.0f);
        for (int i = 0; i < 10; i++) {
            String c = data.commandsList[i];
            if (c != null && !c.trim().isEmpty()) {
                // Walk triggers use the delay as a repeat interval instead of postponing commands
                if (ticks > 0 && data.eventTypeIndex != 3) { 
                    // Stores the triggering entity's UUID, so if that entity is gone when the
                    // delay ends, the command does not run.
                    TASKS.add(new DelayedTask(c.trim(), ticks, entity.method_5667()));
                } else {
                    server.method_3734().method_44252(entity.method_5671(), c.trim());
                }
            }
        }
    }

    public static void save(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_triggers.json");
            // Writes TRIGGERS whole; transient per-entity state is not stored, so after a reload
            // every trigger starts with no entities inside.
            try (FileWriter writer = new FileWriter(file)) { GSON.toJson(TRIGGERS, writer); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void load(MinecraftServer server) {
        try {
            File file = new File(server.method_27050(class_5218.field_24188).toFile(), "hammer_triggers.json");
            // Clears the list before reading, so a missing file, a failed parse or an empty file,
            // which Gson reads as null, leaves no triggers.
            TRIGGERS.clear();
            if (file.exists()) {
                try (FileReader reader = new FileReader(file)) {
                    List<TriggerData> data = GSON.fromJson(reader, new TypeToken<List<TriggerData>>(){}.getType());
                    if (data != null) TRIGGERS.addAll(data);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
