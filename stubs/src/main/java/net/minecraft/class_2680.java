package net.minecraft;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for Minecraft's BlockState: a block with values for its properties. */
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> properties;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> properties) {
        this.block = block;
        TreeMap<class_2769<?>, Comparable<?>> sorted = new TreeMap<>((a, b) -> a.getName().compareTo(b.getName()));
        sorted.putAll(properties);
        this.properties = Collections.unmodifiableMap(sorted);
    }

    public class_2248 method_26204() { return block; }
    public Map<class_2769<?>, Comparable<?>> getProperties() { return properties; }

    public <T extends Comparable<T>> T get(class_2769<T> property) {
        @SuppressWarnings("unchecked") T value = (T) properties.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return value;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!properties.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.getValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block + ", it is not an allowed value");
        Map<class_2769<?>, Comparable<?>> changed = new TreeMap<>((a, b) -> a.getName().compareTo(b.getName()));
        changed.putAll(properties);
        changed.put(property, value);
        // Builds a new state on every call; Minecraft keeps one shared instance per combination of
        // values, so equal states there are also the same object under ==.
        return new class_2680(block, changed);
    }

    <T extends Comparable<T>> class_2680 withParsed(class_2769<T> property, String value) {
        return property.parse(value).map(v -> method_11657(property, v)).orElse(this);
    }

    public float method_26214(class_1922 world, class_2338 pos) { return block.hardness; }
    public boolean method_26215() { return block.air; }
    public boolean method_27852(class_2248 block) { return this.block == block; }
    public boolean method_45474() { return block.replaceable; }

    /** Entities stand on and collide with solid states; air and replaceable ones let them through. */
    public boolean isSolid() { return !block.air && !block.replaceable; }

    /** Whether a look ray can hit it: not air, fluids or the light block. */
    public boolean hasOutline() { return !block.air && block.outline; }

    @Override public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.properties.equals(properties); }
    @Override public int hashCode() { return block.hashCode() * 31 + properties.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(block.toString());
        if (!properties.isEmpty()) {
            sb.append('[');
            properties.forEach((p, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(p.getName()).append('=').append(v));
            sb.append(']');
        }
        return sb.toString();
    }
}
