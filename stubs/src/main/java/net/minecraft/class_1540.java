package net.minecraft;

/**
 * Stand-in for Minecraft's FallingBlockEntity: a block that falls and becomes a block again
 * where it lands (or drops as an item where it cannot).
 */
public class class_1540 extends class_1297 {
    private class_2680 state = class_2246.field_10124.method_9564();

    public class_1540(class_1299<class_1540> type, class_1937 world) { super(type, world); }

    /** Takes the block out of the world and lets it fall from there. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(class_1299.FALLING_BLOCK, world);
        entity.state = state;
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        world.method_8649(entity);
        return entity;
    }

    public class_2680 getBlockState() { return state; }

    @Override
    public void tick() {
        super.tick();
        if (method_24828()) {
            class_2338 pos = method_24515();
            if (class_2346.method_10128(method_37908().method_8320(pos))) method_37908().method_8652(pos, state, 3);
            else method_37908().method_8649(new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), new class_1799(state.method_26204())));
            method_31472();
        } else if (field_6012 > 600) {
            method_31472();
        }
    }

    @Override
    protected void writeCustomData(class_2487 nbt) { nbt.method_10566("BlockState", class_2512.method_10686(state)); }

    @Override
    protected void readCustomData(class_2487 nbt) { state = class_2512.method_10681(class_7923.field_41175.method_46771(), nbt.method_10562("BlockState")); }
}
