package net.minecraft;

/** Stand-in for Minecraft's RegistryKeys: the keys of the registries. */
public class class_7924 {
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.ofRegistry(new class_2960("minecraft", "worldgen/biome"));
    /**
     * These keys are package-private here, so only this package sees them; Minecraft's registry
     * keys are public.
     */
    static final class_5321<class_2378<class_2248>> BLOCK = class_5321.ofRegistry(new class_2960("minecraft", "block"));
    static final class_5321<class_2378<class_1792>> ITEM = class_5321.ofRegistry(new class_2960("minecraft", "item"));
    static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = class_5321.ofRegistry(new class_2960("minecraft", "entity_type"));
    static final class_5321<class_2378<class_3414>> SOUND_EVENT = class_5321.ofRegistry(new class_2960("minecraft", "sound_event"));
}
