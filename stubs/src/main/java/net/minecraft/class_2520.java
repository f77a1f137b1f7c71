package net.minecraft;

/** Stand-in for Minecraft's NbtElement: a value in an NBT tree. */
public interface class_2520 {
    class_2520 copy();

    /** A string, whole number, boolean or double value; immutable, so copies are itself. */
    record Value(Object value) implements class_2520 {
        @Override public class_2520 copy() { return this; }
        @Override public String toString() { return value instanceof String s ? "\"" + s + "\"" : String.valueOf(value); }
    }
}
