package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's NbtList: an ordered list of NBT values. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    public class_2499() {}

    @Override public class_2520 get(int index) { return values.get(index); }
    @Override public int size() { return values.size(); }
    /**
     * Accepts any element type; Minecraft's NbtList throws when an added element's type differs
     * from the list's.
     */
    @Override public void add(int index, class_2520 value) { values.add(index, value); }
    @Override public class_2520 set(int index, class_2520 value) { return values.set(index, value); }
    @Override public class_2520 remove(int index) { return values.remove(index); }

    /** The number at the index, 0 when it is missing or not a number. */
    public double getDouble(int index) {
        if (index >= values.size()) return 0;
        class_2520 v = values.get(index);
        if (v instanceof class_2494 f) return f.floatValue();
        return v instanceof Value n && n.value() instanceof Number number ? number.doubleValue() : 0;
    }

    @Override
    public class_2499 copy() {
        class_2499 copy = new class_2499();
        for (class_2520 v : values) copy.add(v.copy());
        return copy;
    }

    @Override public String toString() { return values.toString(); }
}
