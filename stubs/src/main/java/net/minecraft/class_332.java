package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/** Stand-in for Minecraft's DrawContext: nothing is rendered; it keeps what was drawn, texts where the transform put them and filled rectangles. */
public class class_332 {
    /** A drawn text, at its transformed place. */
    public record Text(String text, int x, int y, int color) {}

    /** A filled rectangle. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    private final class_4587 matrices = new class_4587();
    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();

    public class_4587 method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        Vector3f at = matrices.method_23760().method_23761().transformPosition(new Vector3f(x, y, 0));
        texts.add(new Text(text, Math.round(at.x), Math.round(at.y), color));
        return x + class_327.width(text);
    }
}
