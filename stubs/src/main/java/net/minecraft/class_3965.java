package net.minecraft;

/** Stand-in for Minecraft's BlockHitResult: a block face hit (or a miss at the ray's end). */
public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final class_2350 side;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean missed) {
        super(pos);
        this.blockPos = blockPos;
        this.side = side;
        this.missed = missed;
    }

    public class_2338 method_17777() { return blockPos; }
    public class_2350 getSide() { return side; }

    @Override public class_240 method_17783() { return missed ? class_240.field_1333 : class_240.field_1332; }
}
