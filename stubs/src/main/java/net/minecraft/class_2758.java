package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Stand-in for Minecraft's IntProperty: a whole-number property between two bounds. */
public class class_2758 extends class_2769<Integer> {
    private final List<Integer> values = new ArrayList<>();

    /**
     * Bounds unchecked; Minecraft rejects negative min or max not above min.
     */
    class_2758(String name, int min, int max) {
        super(name);
        for (int i = min; i <= max; i++) values.add(i);
    }

    @Override public List<Integer> getValues() { return values; }

    @Override
    public Optional<Integer> parse(String value) {
        try {
            int v = Integer.parseInt(value);
            return values.contains(v) ? Optional.of(v) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
