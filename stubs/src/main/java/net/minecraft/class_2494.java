package net.minecraft;

/** Stand-in for Minecraft's NbtFloat. */
public class class_2494 implements class_2520 {
    /**
     * Identity equality, unlike Minecraft's value-comparing NbtFloat.
     */
    private final float value;

    private class_2494(float value) { this.value = value; }

    public static class_2494 method_23244(float value) { return new class_2494(value); }

    public float floatValue() { return value; }

    @Override public class_2520 copy() { return this; }
    @Override public String toString() { return value + "f"; }
}
