package net.minecraft;

/** Stand-in for Minecraft's ItemRenderer: nothing is rendered; the consumer provider keeps which items were drawn. */
public class class_918 {
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 consumers, class_1937 world, int seed) {
        if (consumers instanceof class_4597.class_4598 immediate) immediate.addItem(stack);
    }
}
