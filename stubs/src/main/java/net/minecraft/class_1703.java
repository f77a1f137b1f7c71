package net.minecraft;

/** Stand-in for Minecraft's ScreenHandler: what a player has open, their own inventory or a container. */
public abstract class class_1703 {
    /** The handler of an opened container block, such as a chest. */
    public static class Container extends class_1703 {
        private final class_2338 pos;

        public Container(class_2338 pos) { this.pos = pos; }

        public class_2338 getPos() { return pos; }
    }
}
