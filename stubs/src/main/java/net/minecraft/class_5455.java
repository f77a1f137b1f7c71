package net.minecraft;

/** Stand-in for Minecraft's DynamicRegistryManager: the registries a world's data fills, such as biomes. */
public interface class_5455 {
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    /** The game's one manager: biomes from the game and from the mods' data. */
    class_5455 INSTANCE = new class_5455() {
        @Override
        @SuppressWarnings("unchecked")
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            if (key.equals(class_7924.field_41236)) return (class_2378<E>) class_1959.registry();
            throw new IllegalStateException("Missing registry: " + key);
        }
    };
}
