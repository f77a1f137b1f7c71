package net.minecraft;

import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's FallingBlock: sand and gravel, and the rule for what a falling block passes through. */
public class class_2346 extends class_2248 {
    public class_2346(float hardness) { super(hardness, false, false, false, List.of(), Map.of()); }

    /** Air and replaceable blocks (water, grass, light) let a falling block through. */
    public static boolean method_10128(class_2680 state) { return state.method_26215() || state.method_45474(); }
}
