package net.minecraft;

/** Stand-in for Minecraft's Properties. */
public class class_2741 {
    /** The light level, 0 to 15, of the light block. */
    public static final class_2758 field_12538 = new class_2758("level", 0, 15);
}
