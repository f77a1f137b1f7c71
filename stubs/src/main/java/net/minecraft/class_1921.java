package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's RenderLayer: a named way of drawing (format, mode and phases). */
public abstract class class_1921 extends class_4668 {
    private static final class_1921 LINES = new class_1921("lines") {};

    protected class_1921(String name) { super(name); }

    public static class_1921 method_23594() { return LINES; }

    /**
     * Ignores every argument but the name, including the phase parameters, where Minecraft builds
     * the layer from its format, draw mode, buffer size and phases.
     */
    public static class_1921 method_24049(String name, class_293 format, class_293.class_5596 mode, int bufferSize, boolean crumbling, boolean translucent, class_4688 parameters) {
        return new class_1921(name) {};
    }

    /** Stand-in for RenderLayer.MultiPhaseParameters. */
    public static final class class_4688 {
        private final List<class_4668> phases;

        private class_4688(List<class_4668> phases) { this.phases = phases; }

        public static class_4689 method_23598() { return new class_4689(); }

        /** Stand-in for MultiPhaseParameters.Builder. */
        public static class class_4689 {
            private final List<class_4668> phases = new ArrayList<>();

            public class_4689 method_23603(class_4668.class_4671 cull) { phases.add(cull); return this; }
            public class_4689 method_23604(class_4668.class_4672 depthTest) { phases.add(depthTest); return this; }
            public class_4689 method_23615(class_4668.class_4685 transparency) { phases.add(transparency); return this; }
            public class_4689 method_23616(class_4668.class_4686 writeMask) { phases.add(writeMask); return this; }
            public class_4689 method_34578(class_4668.class_5942 program) { phases.add(program); return this; }
            public class_4688 method_23617(boolean affectsOutline) { return new class_4688(List.copyOf(phases)); }
        }
    }
}
