package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's GameRules: the game's rules with their defaults; one set per server. */
public class class_1928 {
    private static final Map<String, class_4313<?>> KEYS = new LinkedHashMap<>();

    /**
     * Only a selection of Minecraft's rules is here; rules such as doInsomnia are missing, so
     * keys() and each new rule set lack them.
     */
    public static final class_4313<class_4310> field_19387 = register("doFireTick", class_4310.class, "true");
    public static final class_4313<class_4310> field_19388 = register("mobGriefing", class_4310.class, "true");
    public static final class_4313<class_4310> field_19389 = register("keepInventory", class_4310.class, "false");
    public static final class_4313<class_4310> field_19390 = register("doMobSpawning", class_4310.class, "true");
    public static final class_4313<class_4310> field_19391 = register("doMobLoot", class_4310.class, "true");
    public static final class_4313<class_4310> field_19392 = register("doTileDrops", class_4310.class, "true");
    public static final class_4313<class_4310> field_19393 = register("doEntityDrops", class_4310.class, "true");
    public static final class_4313<class_4310> field_19394 = register("commandBlockOutput", class_4310.class, "true");
    public static final class_4313<class_4310> field_19395 = register("naturalRegeneration", class_4310.class, "true");
    public static final class_4313<class_4310> field_19396 = register("doDaylightCycle", class_4310.class, "true");
    public static final class_4313<class_4310> field_19397 = register("logAdminCommands", class_4310.class, "true");
    public static final class_4313<class_4310> field_19398 = register("showDeathMessages", class_4310.class, "true");
    public static final class_4313<class_4312> field_19399 = register("randomTickSpeed", class_4312.class, "3");
    public static final class_4313<class_4310> field_19400 = register("sendCommandFeedback", class_4310.class, "true");
    public static final class_4313<class_4310> field_19401 = register("reducedDebugInfo", class_4310.class, "false");
    public static final class_4313<class_4310> field_19402 = register("spectatorsGenerateChunks", class_4310.class, "true");
    public static final class_4313<class_4312> field_19403 = register("spawnRadius", class_4312.class, "10");
    public static final class_4313<class_4310> field_19404 = register("disableElytraMovementCheck", class_4310.class, "false");
    public static final class_4313<class_4312> field_19405 = register("maxEntityCramming", class_4312.class, "24");
    public static final class_4313<class_4310> field_19406 = register("doWeatherCycle", class_4310.class, "true");
    public static final class_4313<class_4310> field_19407 = register("doLimitedCrafting", class_4310.class, "false");
    public static final class_4313<class_4312> field_19408 = register("maxCommandChainLength", class_4312.class, "65536");
    public static final class_4313<class_4310> field_19409 = register("announceAdvancements", class_4310.class, "true");
    public static final class_4313<class_4310> field_19422 = register("disableRaids", class_4310.class, "false");
    public static final class_4313<class_4310> field_20634 = register("drowningDamage", class_4310.class, "true");
    public static final class_4313<class_4310> field_20635 = register("fallDamage", class_4310.class, "true");
    public static final class_4313<class_4310> field_20636 = register("fireDamage", class_4310.class, "true");
    public static final class_4313<class_4310> field_20638 = register("doImmediateRespawn", class_4310.class, "false");
    public static final class_4313<class_4310> field_21831 = register("doPatrolSpawning", class_4310.class, "true");
    public static final class_4313<class_4310> field_21832 = register("doTraderSpawning", class_4310.class, "true");
    public static final class_4313<class_4310> field_25401 = register("forgiveDeadPlayers", class_4310.class, "true");
    public static final class_4313<class_4310> field_25402 = register("universalAnger", class_4310.class, "false");
    public static final class_4313<class_4310> field_28044 = register("freezeDamage", class_4310.class, "true");
    public static final class_4313<class_4312> field_28357 = register("playersSleepingPercentage", class_4312.class, "100");
    public static final class_4313<class_4310> field_38975 = register("doWardenSpawning", class_4310.class, "true");
    public static final class_4313<class_4310> field_40880 = register("blockExplosionDropDecay", class_4310.class, "true");
    public static final class_4313<class_4310> field_40881 = register("mobExplosionDropDecay", class_4310.class, "true");
    public static final class_4313<class_4310> field_40882 = register("tntExplosionDropDecay", class_4310.class, "false");
    public static final class_4313<class_4312> field_40883 = register("snowAccumulationHeight", class_4312.class, "1");
    public static final class_4313<class_4310> field_40884 = register("waterSourceConversion", class_4310.class, "true");
    public static final class_4313<class_4310> field_40885 = register("lavaSourceConversion", class_4310.class, "false");
    public static final class_4313<class_4310> field_40886 = register("globalSoundEvents", class_4310.class, "true");
    public static final class_4313<class_4312> field_41766 = register("commandModificationBlockLimit", class_4312.class, "32768");
    public static final class_4313<class_4310> field_42474 = register("doVinesSpread", class_4310.class, "true");
    public static final class_4313<class_4310> field_46176 = register("enderPearlsVanishOnDeath", class_4310.class, "true");
    public static final class_4313<class_4310> field_46796 = register("projectilesCanBreakBlocks", class_4310.class, "true");
    public static final class_4313<class_4312> field_48374 = register("spawnChunkRadius", class_4312.class, "2");

    private final Map<class_4313<?>, class_4315<?>> rules = new LinkedHashMap<>();

    public class_1928() {
        for (class_4313<?> key : KEYS.values()) rules.put(key, key.create());
    }

    /**
     * Records only the name, kind and default text, where Minecraft's registration also takes a
     * category and a rule type that carries the command argument and a change callback.
     */
    private static <T extends class_4315<T>> class_4313<T> register(String name, Class<T> type, String defaultValue) {
        class_4313<T> key = new class_4313<>(name, type == class_4312.class, defaultValue);
        KEYS.put(name, key);
        return key;
    }

    public static Map<String, class_4313<?>> keys() { return KEYS; }

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) { return (T) rules.get(key); }

    /** Stand-in for GameRules.Key: a rule's command name and kind. */
    public static final class class_4313<T extends class_4315<T>> {
        private final String name;
        private final boolean integer;
        private final String defaultValue;

        private class_4313(String name, boolean integer, String defaultValue) {
            this.name = name;
            this.integer = integer;
            this.defaultValue = defaultValue;
        }

        public String method_20771() { return name; }
        public boolean isInteger() { return integer; }

        @SuppressWarnings("unchecked")
        private T create() {
            class_4315<?> rule = integer ? new class_4312() : new class_4310();
            rule.set(defaultValue);
            return (T) rule;
        }

        @Override public String toString() { return name; }
    }

    /** Stand-in for GameRules.Rule: a rule's value, shown by toString. */
    public abstract static class class_4315<T extends class_4315<T>> {
        /**
         * Setting a value here runs no change callback, unlike Minecraft's rule set with a server,
         * which notifies that rule's listener.
         */
        public abstract void set(String value);
    }

    /** Stand-in for GameRules.BooleanRule. */
    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        public boolean get() { return value; }
        @Override public void set(String value) { this.value = Boolean.parseBoolean(value); }
        @Override public String toString() { return Boolean.toString(value); }
    }

    /** Stand-in for GameRules.IntRule. */
    public static class class_4312 extends class_4315<class_4312> {
        private int value;

        public int get() { return value; }
        /**
         * Malformed text throws NumberFormatException here, where Minecraft's int rule reading a
         * saved value logs a warning and falls back to zero.
         */
        @Override public void set(String value) { this.value = Integer.parseInt(value); }
        @Override public String toString() { return Integer.toString(value); }
    }
}
