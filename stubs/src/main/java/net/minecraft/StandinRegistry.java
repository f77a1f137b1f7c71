package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Stand-in for Minecraft's registries (the host's own class behind class_2378 and class_7922):
 * values kept by id in registration order. Reads first make sure the game's own content is
 * registered (see class_7923.bootstrap).
 */
public class StandinRegistry<T> implements class_7922<T> {
    private final class_5321<class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public StandinRegistry(class_5321<class_2378<T>> key, String defaultId) {
        this.key = key;
        this.defaultId = defaultId == null ? null : class_2960.method_12829(defaultId);
    }

    /**
     * There is no freezing here: the game's registries refuse additions once frozen, but this one
     * accepts them at any time.
     */
    public void add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key.method_29177());
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public class_2960 method_10221(T value) {
        class_7923.bootstrap();
        return ids.getOrDefault(value, defaultId);
    }

    @Override
    public T method_10223(class_2960 id) {
        class_7923.bootstrap();
        T value = id == null ? null : byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    @Override
    public Optional<T> method_17966(class_2960 id) {
        class_7923.bootstrap();
        return Optional.ofNullable(id == null ? null : byId.get(id));
    }

    @Override
    public Set<class_2960> method_10235() {
        class_7923.bootstrap();
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) {
        class_7923.bootstrap();
        T value = byId.get(key.method_29177());
        // This builds a new entry on each call, where the game returns the single reference it
        // keeps for each value.
        return value == null ? Optional.empty() : Optional.of(new class_6880.class_6883<>(key, value));
    }

    /** The registry entry of a registered value. */
    public class_6880.class_6883<T> entryOf(T value) {
        return new class_6880.class_6883<>(class_5321.method_29179(key, method_10221(value)), value);
    }

    @Override
    public class_7871<T> method_46771() { return this::method_40264; }

    @Override
    public Iterator<T> iterator() {
        class_7923.bootstrap();
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }
}
