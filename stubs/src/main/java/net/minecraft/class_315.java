package net.minecraft;

/** Stand-in for Minecraft's GameOptions: the key bindings. */
public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack");
    public final class_304 field_1904 = new class_304("key.use");
}
