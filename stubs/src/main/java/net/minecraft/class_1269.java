package net.minecraft;

/** Stand-in for Minecraft's ActionResult. */
public enum class_1269 {
    field_5812,
    field_21466,
    field_5811,
    field_5814;

    /** SUCCESS and CONSUME end a use as done. */
    public boolean isAccepted() { return this == field_5812 || this == field_21466; }
}
