package net.minecraft;

/** Stand-in for Minecraft's EntityAttribute: a named attribute with its default base value. */
public class class_1320 {
    private final String id;
    private final double defaultValue;

    class_1320(String id, double defaultValue) { this.id = id; this.defaultValue = defaultValue; }

    public double getDefaultValue() { return defaultValue; }

    @Override public String toString() { return id; }
}
