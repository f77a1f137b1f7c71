/*
 * Holds one static render layer, "hammer_translucent_no_cull", built once when the class loads
 * from a parameter chain whose comments mark the shader, the face-visibility setting and alpha
 * blending. Other code references this single shared instance instead of building its own.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4668;

public class HammerRenderLayers {
    public static final class_1921 TRANSLUCENT_NO_CULL = class_1921.method_24049("hammer_translucent_no_cull",
            class_290.field_1576, class_293.class_5596.field_27382, 256, true, false,
            class_1921.class_4688.method_23598()
                    .method_34578(class_4668.field_29442) // Use standard shader
                    .method_23603(class_4668.field_21345)            // Ensure faces are visible from all angles
                    .method_23615(class_4668.field_21370) // Force alpha blending
                    .method_23604(class_4668.field_21348)
                    .method_23616(class_4668.field_21350)
                    .method_23617(false));
}
