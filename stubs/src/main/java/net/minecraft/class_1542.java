package net.minecraft;

/** Stand-in for Minecraft's ItemEntity: a stack lying in the world. */
public class class_1542 extends class_1297 {
    private class_1799 stack;
    private int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world);
        this.stack = stack;
        method_5814(x, y, z);
        method_18800(Math.random() * 0.2 - 0.1, 0.2, Math.random() * 0.2 - 0.1);
    }

    public class_1799 getStack() { return stack; }

    public void method_6988() { pickupDelay = 10; }

    @Override
    public void tick() {
        // Unlike Minecraft's item entity, this tick never merges nearby stacks and never despawns
        // the item at its age limit.
        if (pickupDelay > 0) pickupDelay--;
        super.tick();
    }

    @Override
    protected void writeCustomData(class_2487 nbt) {
        class_2487 item = new class_2487();
        item.method_10582("id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
        item.method_10569("count", stack.getCount());
        nbt.method_10566("Item", item);
        nbt.method_10569("PickupDelay", pickupDelay);
    }

    @Override
    protected void readCustomData(class_2487 nbt) {
        class_2487 item = nbt.method_10562("Item");
        stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(item.method_10558("id"))), item.method_10550("count"));
        pickupDelay = nbt.method_10550("PickupDelay");
    }
}
