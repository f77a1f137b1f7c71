package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's ItemStack: an item, a count and data components. */
public final class class_1799 {
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? class_1802.field_8162 : item.method_8389();
        this.count = count;
    }

    public static class_1799 empty() { return new class_1799(class_1802.field_8162, 0); }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }
    public int getCount() { return method_7960() ? 0 : count; }
    public void setCount(int count) { this.count = count; }

    /** The MAX_STACK_SIZE component when set, else the item's own limit. */
    public int method_7914() { return method_57825(class_9334.field_50071, item.method_7882()); }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** Whether another stack can join this one: the same item with the same components. */
    public boolean canStackWith(class_1799 other) { return item == other.item && components.equals(other.components); }

    /**
     * Copies an empty stack as it is, where Minecraft's copy of an empty stack gives the shared
     * empty stack.
     */
    public class_1799 copy() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @Override public String toString() { return getCount() + " " + item + (components.isEmpty() ? "" : " " + components); }
}
