package net.minecraft;

/**
 * Stand-in for Minecraft's DisplayEntity: shows something without a body; it does not move or
 * collide. Its "transformation" and "brightness" NBT are kept as given.
 */
public abstract class class_8113 extends class_1297 {
    private class_2487 transformation;
    private class_2487 brightness;

    protected class_8113(class_1299<?> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    @Override public void tick() { field_6012++; }

    /**
     * Keeps the two compounds raw; Minecraft decodes them into a transformation and a brightness
     * and writes them back in its own encoded form.
     */
    @Override
    protected void writeCustomData(class_2487 nbt) {
        if (transformation != null) nbt.method_10566("transformation", transformation.copy());
        if (brightness != null) nbt.method_10566("brightness", brightness.copy());
    }

    @Override
    protected void readCustomData(class_2487 nbt) {
        transformation = nbt.method_10545("transformation") ? nbt.method_10562("transformation").copy() : null;
        brightness = nbt.method_10545("brightness") ? nbt.method_10562("brightness").copy() : null;
    }

    /** Stand-in for BlockDisplayEntity: shows a block state. */
    public static class class_8115 extends class_8113 {
        private class_2680 blockState = class_2246.field_10124.method_9564();

        public class_8115(class_1299<class_8115> type, class_1937 world) { super(type, world); }

        public void method_48883(class_2680 state) { blockState = state; }

        public class_2680 getBlockState() { return blockState; }

        @Override
        protected void writeCustomData(class_2487 nbt) {
            super.writeCustomData(nbt);
            nbt.method_10566("block_state", class_2512.method_10686(blockState));
        }

        @Override
        protected void readCustomData(class_2487 nbt) {
            super.readCustomData(nbt);
            if (nbt.method_10545("block_state")) blockState = class_2512.method_10681(class_7923.field_41175.method_46771(), nbt.method_10562("block_state"));
        }
    }
}
