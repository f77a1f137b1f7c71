package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's Block: a kind of block, with its hardness and default state. */
public class class_2248 implements class_1935 {
    final float hardness;
    final boolean air;
    final boolean replaceable;
    final boolean hasBlockEntity;
    boolean outline = true;
    private final List<class_2769<?>> properties;
    private final class_2680 defaultState;
    class_1792 item;

    /** hardness -1 cannot be broken; replaceable blocks give way to placed ones and to falling blocks. */
    public class_2248(float hardness, boolean air, boolean replaceable, boolean hasBlockEntity, List<class_2769<?>> properties, Map<class_2769<?>, Comparable<?>> defaults) {
        this.hardness = hardness;
        this.air = air;
        this.replaceable = replaceable;
        this.hasBlockEntity = hasBlockEntity;
        this.properties = properties;
        this.defaultState = new class_2680(this, new HashMap<>(defaults));
    }

    /** For blocks a look ray passes through (fluids, light). */
    class_2248 noOutline() {
        outline = false;
        return this;
    }

    public List<class_2769<?>> getProperties() { return properties; }

    public class_2680 method_9564() { return defaultState; }

    /** The English name the game shows, e.g. "Oak Planks" for minecraft:oak_planks. */
    public class_5250 method_9518() {
        StringBuilder name = new StringBuilder();
        for (String word : class_7923.field_41175.method_10221(this).getPath().split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return class_2561.method_43470(name.toString());
    }

    @Override public class_1792 method_8389() { return item; }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
