package net.minecraft;

/** Stand-in for Minecraft's VertexFormat. */
public class class_293 {
    private final String name;

    class_293(String name) { this.name = name; }

    @Override public String toString() { return name; }

    /** Stand-in for VertexFormat.DrawMode. */
    public enum class_5596 {
        field_27377,
        field_27382
    }
}
