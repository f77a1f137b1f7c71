package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for Minecraft's TextRenderer: 9 px lines, 6 px a character (colour codes take none). Nothing is rendered. */
public class class_327 {
    public final int field_21353;

    public class_327() { this.field_21353 = 9; }

    public int method_1727(String text) { return width(text); }

    static int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') i++;
            else width += 6;
        }
        return width;
    }

    /** Draws text in the world: kept by the consumer provider with where the transform puts it; returns the end x. */
    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers, class_6415 layerType, int background, int light) {
        if (consumers instanceof class_4597.class_4598 immediate) {
            Vector3f at = matrix.transformPosition(new Vector3f(x, y, 0));
            immediate.addText(text, at);
        }
        return (int) x + width(text);
    }

    /** Stand-in for TextRenderer.TextLayerType. */
    public enum class_6415 {
        field_33993,
        field_33994,
        field_33995
    }
}
