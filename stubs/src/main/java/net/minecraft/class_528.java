package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's WorldListWidget: the scrolling list of worlds on the select-world
 * screen, one row (entry) per world of the level storage, 270 px wide and itemHeight tall.
 */
public class class_528 implements GuiElement {
    private static final int ROW_WIDTH = 270;
    private final class_526 screen;
    private final class_310 client;
    private final int width, height, top, itemHeight;
    private final List<class_7414> children = new ArrayList<>();
    private double scrollAmount;

    public class_528(class_526 screen, class_310 client, int width, int height, int top, int itemHeight) {
        this.screen = screen;
        this.client = client;
        this.width = width;
        this.height = height;
        this.top = top;
        this.itemHeight = itemHeight;
        // Reads the worlds at once in the constructor; Minecraft loads the level list in the
        // background and shows a loading row first.
        for (class_34 level : client.method_1586().getLevelList()) children.add(new class_4272(this, level));
    }

    public List<class_7414> method_25396() { return children; }

    public double method_25341() { return scrollAmount; }

    public void method_25307(double amount) {
        scrollAmount = Math.max(0, Math.min(amount, Math.max(0, children.size() * itemHeight + 4 - height)));
    }

    public int getRowLeft() { return width / 2 - ROW_WIDTH / 2; }

    public int getRowTop(int index) { return top + 4 - (int) scrollAmount + index * itemHeight; }

    private int indexAt(double mouseX, double mouseY) {
        if (mouseX < getRowLeft() || mouseX > getRowLeft() + ROW_WIDTH || mouseY < top || mouseY > top + height) return -1;
        int index = (int) Math.floor((mouseY - top - 4 + scrollAmount) / itemHeight);
        return index >= 0 && index < children.size() ? index : -1;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int index = indexAt(mouseX, mouseY);
        if (index < 0) return false;
        return children.get(index).method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        method_25307(scrollAmount - verticalAmount * itemHeight / 2.0);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < children.size(); i++) {
            int y = getRowTop(i);
            if (y + itemHeight < top || y > top + height) continue;
            children.get(i).method_25343(context, i, y, getRowLeft(), ROW_WIDTH, itemHeight - 4, mouseX, mouseY, indexAt(mouseX, mouseY) == i, delta);
        }
    }

    /** Stand-in for WorldListWidget.Entry: one row of the list. */
    public abstract static class class_7414 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);

        public boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    }

    /** Stand-in for WorldListWidget.WorldEntry: the row of one world; it takes the clicks on it. */
    public final class class_4272 extends class_7414 {
        private final class_310 field_19136;
        private final class_526 field_19137;
        private final class_34 field_19138;

        public class_4272(class_528 levelList, class_34 level) {
            this.field_19137 = levelList.screen;
            this.field_19136 = levelList.client;
            this.field_19138 = level;
        }

        /**
         * A click only reports itself handled here; in Minecraft it selects the world, and a quick
         * second click opens it.
         */
        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) { return true; }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // Draws two lines of text and no icon; Minecraft also draws the world's icon and a
            // third line of details.
            context.method_51433(field_19136.field_1772, field_19138.method_248(), x + 35, y + 1, 0xFFFFFF, false);
            context.method_51433(field_19136.field_1772, field_19138.method_248() + " (" + new java.util.Date(field_19138.method_249()) + ")", x + 35, y + 12, 0x808080, false);
        }
    }
}
