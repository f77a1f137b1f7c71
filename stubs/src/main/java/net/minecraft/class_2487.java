package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's NbtCompound: NBT values by key. Missing or mistyped keys read as 0, false or empty. */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> values = new LinkedHashMap<>();

    public class_2487() {}

    public boolean method_10545(String key) { return values.containsKey(key); }
    public void method_10551(String key) { values.remove(key); }
    public class_2520 method_10566(String key, class_2520 value) { return values.put(key, value); }
    public class_2520 get(String key) { return values.get(key); }

    public void method_10582(String key, String value) { values.put(key, new Value(value)); }
    public void method_10569(String key, int value) { values.put(key, new Value(value)); }
    public void method_10556(String key, boolean value) { values.put(key, new Value((byte) (value ? 1 : 0))); }
    public void method_10548(String key, float value) { values.put(key, class_2494.method_23244(value)); }

    private Number number(String key) {
        class_2520 v = values.get(key);
        if (v instanceof class_2494 f) return f.floatValue();
        return v instanceof Value n && n.value() instanceof Number number ? number : 0;
    }

    public int method_10550(String key) { return number(key).intValue(); }
    public boolean method_10577(String key) { return number(key).intValue() != 0; }
    public float method_10583(String key) { return number(key).floatValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }

    public String method_10558(String key) {
        return values.get(key) instanceof Value v && v.value() instanceof String s ? s : "";
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 getList(String key) {
        return values.get(key) instanceof class_2499 l ? l : new class_2499();
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v.copy()));
        return copy;
    }

    /**
     * Equality goes by printed text, so an int 1 and a boolean true read as equal; Minecraft's
     * NbtCompound compares the stored elements, whose types differ there.
     */
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
