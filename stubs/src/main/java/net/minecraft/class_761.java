package net.minecraft;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's WorldRenderer: box outlines and the light at a block. */
public class class_761 {
    /** The twelve edges of the box as line vertex pairs. */
    public static void method_22982(class_4587 matrices, class_4588 consumer, class_238 box, float red, float green, float blue, float alpha) {
        Matrix4f m = matrices.method_23760().method_23761();
        float x1 = (float) box.field_1323, y1 = (float) box.field_1322, z1 = (float) box.field_1321;
        float x2 = (float) box.field_1320, y2 = (float) box.field_1325, z2 = (float) box.field_1324;
        float[][] edges = {
            {x1, y1, z1, x2, y1, z1}, {x1, y1, z1, x1, y2, z1}, {x1, y1, z1, x1, y1, z2}, {x2, y1, z1, x2, y2, z1},
            {x2, y2, z1, x1, y2, z1}, {x1, y2, z1, x1, y2, z2}, {x1, y2, z2, x1, y1, z2}, {x1, y1, z2, x2, y1, z2},
            {x2, y1, z2, x2, y1, z1}, {x1, y2, z2, x2, y2, z2}, {x2, y1, z2, x2, y2, z2}, {x2, y2, z1, x2, y2, z2}};
        for (float[] e : edges) {
            consumer.method_22918(m, e[0], e[1], e[2]).method_22915(red, green, blue, alpha);
            consumer.method_22918(m, e[3], e[4], e[5]).method_22915(red, green, blue, alpha);
        }
    }

    /** Packed light at the block: its light-block level as block light, sky light 15 under open sky. */
    public static int method_23794(class_1920 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        int block = state.method_27852(class_2246.field_31037) ? state.get(class_2741.field_12538) : 0;
        int sky = 15;
        for (int y = pos.method_10264() + 1; y < WorldStore.TOP_Y; y++) {
            if (world.method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).isSolid()) { sky = 0; break; }
        }
        return block << 4 | sky << 20;
    }
}
