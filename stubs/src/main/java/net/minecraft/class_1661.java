package net.minecraft;

/** Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar), 4 armour slots and the off hand. */
public class class_1661 {
    public static final int MAIN_SIZE = 36;
    private final class_1657 player;
    private final class_1799[] stacks = new class_1799[41];
    private int selectedSlot;

    public class_1661(class_1657 player) {
        this.player = player;
        for (int i = 0; i < stacks.length; i++) stacks[i] = class_1799.empty();
    }

    public class_1799 method_5438(int slot) { return stacks[slot]; }
    public int method_5439() { return stacks.length; }
    public void setSelectedSlot(int slot) { selectedSlot = slot; }
    public class_1799 getMainHandStack() { return stacks[selectedSlot]; }
    public class_1799 getOffHandStack() { return stacks[40]; }

    /** Fills stacks of the same item first, then empty main slots; what does not fit is dropped at the player. */
    public void method_7398(class_1799 stack) {
        int left = stack.getCount();
        // Unlike Minecraft, which first tops up the selected slot and then the off hand, this
        // fills matching main slots in index order and never the off hand.
        for (int i = 0; i < MAIN_SIZE && left > 0; i++) {
            class_1799 s = stacks[i];
            if (!s.method_7960() && s.canStackWith(stack)) {
                int moved = Math.min(left, s.method_7914() - s.getCount());
                if (moved > 0) { s.setCount(s.getCount() + moved); left -= moved; }
            }
        }
        for (int i = 0; i < MAIN_SIZE && left > 0; i++) {
            if (stacks[i].method_7960()) {
                class_1799 placed = stack.copy();
                placed.setCount(Math.min(left, placed.method_7914()));
                stacks[i] = placed;
                left -= placed.getCount();
            }
        }
        if (left > 0) {
            class_1799 dropped = stack.copy();
            dropped.setCount(left);
            class_1937 world = player.method_37908();
            world.method_8649(new class_1542(world, player.method_23317(), player.method_23318() + 1.3, player.method_23321(), dropped));
        }
    }
}
