package net.minecraft;

/** Stand-in for Minecraft's RenderPhase: named parts of a render layer's state. */
public abstract class class_4668 {
    public static final class_4671 field_21345 = new class_4671("no_cull");
    public static final class_4672 field_21348 = new class_4672("lequal_depth_test");
    public static final class_4686 field_21350 = new class_4686("color_write");
    public static final class_4685 field_21370 = new class_4685("translucent_transparency");
    public static final class_5942 field_29442 = new class_5942("position_color_program");

    private final String name;

    /**
     * These phases keep only their name; in Minecraft each phase also holds the actions that set
     * and then reset its part of the render state when a layer draws.
     */
    protected class_4668(String name) { this.name = name; }

    @Override public String toString() { return name; }

    /** Stand-in for RenderPhase.Cull. */
    public static class class_4671 extends class_4668 { class_4671(String name) { super(name); } }

    /** Stand-in for RenderPhase.DepthTest. */
    public static class class_4672 extends class_4668 { class_4672(String name) { super(name); } }

    /** Stand-in for RenderPhase.Transparency. */
    public static class class_4685 extends class_4668 { class_4685(String name) { super(name); } }

    /** Stand-in for RenderPhase.WriteMaskState. */
    public static class class_4686 extends class_4668 { class_4686(String name) { super(name); } }

    /** Stand-in for RenderPhase.ShaderProgram. */
    public static class class_5942 extends class_4668 { class_5942(String name) { super(name); } }
}
