package net.minecraft;

import java.util.Optional;
import java.util.Set;

/** Stand-in for Minecraft's Registry: values by id. */
public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((StandinRegistry<V>) registry).add(id, entry);
        return entry;
    }

    /** The value's id (the default id for an unregistered value of a defaulted registry). */
    class_2960 method_10221(T value);

    /** The value with this id (the default value of a defaulted registry when there is none). */
    T method_10223(class_2960 id);

    /** The value with this id, if one is registered under it. */
    Optional<T> method_17966(class_2960 id);

    Set<class_2960> method_10235();

    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

    class_7871<T> method_46771();
}
