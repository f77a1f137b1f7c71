package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's RegistryEntry: a registered value with its key. */
public interface class_6880<T> {
    T comp_349();

    Optional<class_5321<T>> method_40230();

    /** Stand-in for RegistryEntry.Reference: an entry that names its key. */
    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) { this.key = key; this.value = value; }

        @Override public T comp_349() { return value; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
    }
}
