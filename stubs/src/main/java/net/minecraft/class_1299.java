package net.minecraft;

import java.util.function.BiFunction;

/** Stand-in for Minecraft's EntityType: a kind of entity, its size and how to create one. */
public class class_1299<T extends class_1297> {
    /**
     * Created items get a random push from the positioned constructor, which Minecraft's
     * type-and-world item constructor does not give.
     */
    public static final class_1299<class_3222> PLAYER = register("player", "Player", 0.6f, 1.8f, false, null);
    public static final class_1299<ZombieEntity> ZOMBIE = register("zombie", "Zombie", 0.6f, 1.95f, true, ZombieEntity::new);
    public static final class_1299<PigEntity> PIG = register("pig", "Pig", 0.9f, 0.9f, true, PigEntity::new);
    public static final class_1299<class_1542> ITEM = register("item", "Item", 0.25f, 0.25f, true, (type, world) -> new class_1542(world, 0, 0, 0, class_1799.empty()));
    public static final class_1299<class_1540> FALLING_BLOCK = register("falling_block", "Falling Block", 0.98f, 0.98f, true, class_1540::new);
    public static final class_1299<class_8113.class_8115> field_42460 = register("block_display", "Block Display", 0, 0, true, class_8113.class_8115::new);
    public static final class_1299<class_8150> field_42623 = register("interaction", "Interaction", 1, 1, true, class_8150::new);

    final float width, height;
    final boolean saveable;
    private final String name;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(String name, float width, float height, boolean saveable, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.saveable = saveable;
        this.factory = factory;
    }

    private static <T extends class_1297> class_1299<T> register(String id, String name, float width, float height, boolean saveable, BiFunction<class_1299<T>, class_1937, T> factory) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", id), new class_1299<>(name, width, height, saveable, factory));
    }

    /** A new entity of this type in the world, not yet spawned; null for types that cannot be created so (players). */
    public T method_5883(class_1937 world) { return factory == null ? null : factory.apply(this, world); }

    /**
     * Gives a literal English name, where Minecraft gives a translatable text from the translation
     * key.
     */
    public class_2561 method_5897() { return class_2561.method_43470(name); }

    @Override public String toString() { return "entity.minecraft." + class_7923.field_41177.method_10221(this).getPath(); }
}
