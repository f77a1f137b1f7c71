package net.minecraft;

/** Stand-in for Minecraft's BlockEntity: the extra data of a block such as a chest. */
public abstract class class_2586 {
    private final class_2338 pos;

    protected class_2586(class_2338 pos) { this.pos = pos; }

    public class_2338 getPos() { return pos; }
}
