package net.minecraft;

/** Stand-in for Minecraft's InteractionEntity: an invisible box that can be clicked; its size comes from NBT. */
public class class_8150 extends class_1297 {
    private float width = 1, height = 1;

    public class_8150(class_1299<class_8150> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    @Override public float getWidth() { return width; }
    @Override public float getHeight() { return height; }

    @Override public void tick() { field_6012++; }

    /**
     * Saves only the size; Minecraft also saves the response flag and the last attack and
     * interaction.
     */
    @Override
    protected void writeCustomData(class_2487 nbt) {
        nbt.method_10548("width", width);
        nbt.method_10548("height", height);
    }

    @Override
    protected void readCustomData(class_2487 nbt) {
        if (nbt.method_10545("width")) width = nbt.method_10583("width");
        if (nbt.method_10545("height")) height = nbt.method_10583("height");
    }
}
