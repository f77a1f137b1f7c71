package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

/** Stand-in for Minecraft's VertexConsumerProvider: a vertex consumer for each render layer. */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * Stand-in for VertexConsumerProvider.Immediate. Nothing is rendered: it counts the vertices
     * each layer takes and keeps the texts and items drawn; method_22993 closes the frame, which
     * then stays readable as the last frame.
     */
    class class_4598 implements class_4597 {
        /** What a frame drew: vertices by layer name, texts ("text @ x y z"), items. */
        public record Frame(Map<String, Integer> vertices, List<String> texts, List<String> items) {}

        private Map<String, Integer> vertices = new LinkedHashMap<>();
        private List<String> texts = new ArrayList<>();
        private List<String> items = new ArrayList<>();
        private Frame lastFrame = new Frame(Map.of(), List.of(), List.of());

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            String name = layer.toString();
            return new class_4588() {
                @Override
                public class_4588 method_22918(org.joml.Matrix4f matrix, float x, float y, float z) {
                    vertices.merge(name, 1, Integer::sum);
                    return this;
                }

                @Override
                public class_4588 method_22915(float red, float green, float blue, float alpha) { return this; }
            };
        }

        void addText(String text, Vector3f at) {
            texts.add(String.format(java.util.Locale.ROOT, "%s @ %.2f %.2f %.2f", text, at.x, at.y, at.z));
        }

        void addItem(class_1799 stack) { items.add(class_7923.field_41178.method_10221(stack.method_7909()).toString()); }

        public void method_22993() {
            lastFrame = new Frame(Collections.unmodifiableMap(vertices), Collections.unmodifiableList(texts), Collections.unmodifiableList(items));
            vertices = new LinkedHashMap<>();
            texts = new ArrayList<>();
            items = new ArrayList<>();
        }

        public Frame getLastFrame() { return lastFrame; }
    }
}
