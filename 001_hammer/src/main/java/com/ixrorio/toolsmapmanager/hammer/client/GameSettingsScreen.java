/*
 * Edits game values held in static GameManager fields through six text fields, filtered by a
 * search box, and three on/off buttons. The text fields start from GameManager's numbers. The
 * toggles work on copies of GameManager's flags, taken when the screen object is constructed.
 * Nothing is written back until method_25419, which parses all fields, stores them in GameManager
 * and sends them as one "hammer edit save_game" command. applySearch marks matching entries,
 * updateLayout places the matching fields in a six-row window, and method_25394 draws their labels
 * using the same window arithmetic.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import com.ixrorio.toolsmapmanager.hammer.GameManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class GameSettingsScreen extends class_437 {
    private class_342 searchField;
    private final List<FieldEntry> fields = new ArrayList<>();
    private int scrollOffset = 0;
    /**
     * Rows shown at once; with exactly six entries the allowed scroll offset is 6 - 6 = 0, so the
     * list never scrolls.
     */
    private static final int MAX_VISIBLE = 6;

    /**
     * The buttons flip these working copies; GameManager only receives them in method_25419.
     */
    private boolean notTargetState = GameManager.notTarget;
    private boolean takeDamageState = GameManager.takeDamage;
    private boolean openInventoryState = GameManager.openInventory;

    private class_4185 notTargetBtn;
    private class_4185 takeDamageBtn;
    private class_4185 openInvBtn;

    /**
     * visible means the label matched the current search, not that the widget is on screen, since
     * updateLayout still hides matches outside the scroll window.
     */
    private static class FieldEntry {
        String name;
        class_342 widget;
        boolean visible;
        FieldEntry(String name, class_342 widget) { this.name = name; this.widget = widget; }
    }

    public GameSettingsScreen() { super(class_2561.method_43470("Game Settings")); }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = field_22789 / 2;
        searchField = new class_342(field_22793, cx - 150, 20, 300, 20, class_2561.method_43470(""));
        searchField.method_1863(this::applySearch);
        method_37063(searchField);

        // Order matters: method_25419 reads the values back by index 0 to 5, so reordering these
        // mismatches the saved values.
        fields.clear();
        // Each field starts from the current GameManager value as text; createField places it at
        // 0,0 and updateLayout gives it its real position.
        fields.add(new FieldEntry("Break Reach", createField(String.valueOf(GameManager.breakReach))));
        fields.add(new FieldEntry("Place Reach", createField(String.valueOf(GameManager.placeReach))));
        fields.add(new FieldEntry("Place Delay Ticks (0=Fast, 4=Def)", createField(String.valueOf(GameManager.placeSpeed))));
        fields.add(new FieldEntry("Break Speed Mult", createField(String.valueOf(GameManager.breakSpeed))));
        fields.add(new FieldEntry("Max Stack Size (Max 99)", createField(String.valueOf(GameManager.maxStack))));
        fields.add(new FieldEntry("Player Height Mult", createField(String.valueOf(GameManager.playerHeight))));

        // Each toggle flips its own state and relabels itself; the two half-width buttons share
        // the row 75 pixels above the bottom and the full-width one sits 50 above it.
        notTargetBtn = class_4185.method_46430(class_2561.method_43470("Not Target: " + notTargetState), b -> {
            notTargetState = !notTargetState;
            b.method_25355(class_2561.method_43470("Not Target: " + notTargetState));
        }).method_46434(cx - 150, field_22790 - 75, 145, 20).method_46431();
        method_37063(notTargetBtn);

        takeDamageBtn = class_4185.method_46430(class_2561.method_43470("Take Damage: " + takeDamageState), b -> {
            takeDamageState = !takeDamageState;
            b.method_25355(class_2561.method_43470("Take Damage: " + takeDamageState));
        }).method_46434(cx + 5, field_22790 - 75, 145, 20).method_46431();
        method_37063(takeDamageBtn);

        openInvBtn = class_4185.method_46430(class_2561.method_43470("Open Inventory: " + openInventoryState), b -> {
            openInventoryState = !openInventoryState;
            b.method_25355(class_2561.method_43470("Open Inventory: " + openInventoryState));
        }).method_46434(cx - 150, field_22790 - 50, 300, 20).method_46431();
        method_37063(openInvBtn);

        // An empty query matches every name because contains("") is true, so this shows and places
        // all fields.
        applySearch("");
    }

    private class_342 createField(String text) {
        // Created at 0,0 with width 145 and registered at once; updateLayout later moves it to cx
        // + 5 and decides whether it shows.
        class_342 w = new class_342(field_22793, 0, 0, 145, 20, class_2561.method_43470(""));
        w.method_1852(text); method_37063(w); return w;
    }

    private void applySearch(String text) {
        String query = text.toLowerCase();
        // The match is a case-insensitive substring test; for example, "reach" keeps only Break
        // Reach and Place Reach.
        for (FieldEntry f : fields) f.visible = f.name.toLowerCase().contains(query);
        // The offset is reset to the top because the old offset could point past the shorter
        // filtered list.
        scrollOffset = 0;
        updateLayout();
    }

    private void updateLayout() {
        int cx = field_22789 / 2;
        int visibleCount = 0;
        for (FieldEntry f : fields) {
            // Every widget is hidden first, so non-matching fields and matches outside the window
            // stay off screen.
            f.widget.field_22764 = false;
            if (f.visible) {
                // visibleCount counts matches only; with offset 0 the third match gets posIndex 2
                // and y = 55 + 50 = 105.
                if (visibleCount >= scrollOffset && visibleCount < scrollOffset + MAX_VISIBLE) {
                    int posIndex = visibleCount - scrollOffset;
                    f.widget.method_46421(cx + 5); f.widget.method_46419(55 + posIndex * 25); f.widget.field_22764 = true;
                }
                visibleCount++;
            }
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling is bounded by the match count: down while scrollOffset < matches - 6, up while
        // above 0; the event then goes to the superclass either way.
        int visibleItems = (int) fields.stream().filter(f -> f.visible).count();
        if (verticalAmount > 0 && scrollOffset > 0) { scrollOffset--; updateLayout(); }
        else if (verticalAmount < 0 && scrollOffset < visibleItems - MAX_VISIBLE) { scrollOffset++; updateLayout(); }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25419() {
        if (field_22787 != null && field_22787.field_1724 != null) {
            try {
                // All six values are parsed before any is stored, so one unparsable entry (such as
                // "abc", or "1.5" in an integer field) lands in the empty catch and skips every
                // assignment and the command.
                float br = Float.parseFloat(fields.get(0).widget.method_1882());
                float pr = Float.parseFloat(fields.get(1).widget.method_1882());
                // The delay is floored at 0 and the stack size is clamped to 1..99, so "150"
                // becomes 99 and "0" becomes 1; the float values have no bounds.
                int ps = Math.max(0, Integer.parseInt(fields.get(2).widget.method_1882()));
                float bs = Float.parseFloat(fields.get(3).widget.method_1882());
                int ms = Math.min(99, Math.max(1, Integer.parseInt(fields.get(4).widget.method_1882())));
                float ph = Float.parseFloat(fields.get(5).widget.method_1882());

                GameManager.breakReach = br; GameManager.placeReach = pr;
                GameManager.placeSpeed = ps; GameManager.breakSpeed = bs;
                GameManager.maxStack = ms; GameManager.playerHeight = ph;
                GameManager.notTarget = notTargetState; GameManager.takeDamage = takeDamageState; GameManager.openInventory = openInventoryState;

                // Locale.US keeps a dot as the decimal separator; %.2f rounds only the command, so
                // 4.567 is sent as 4.57 while GameManager keeps 4.567.
                String cmd = String.format(Locale.US, "hammer edit save_game %.2f %.2f %d %.2f %d %.2f %b %b %b",
                        br, pr, ps, bs, ms, ph, notTargetState, takeDamageState, openInventoryState);
                field_22787.field_1724.field_3944.method_45731(cmd);
            } catch (Exception e) {}
        }
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = field_22789 / 2;
        context.method_51433(field_22793, "Search Settings:", cx - 150, 8, 0xAAAAAA, false);
        // The same window arithmetic as updateLayout, but labels sit 5 pixels lower (60 vs 55) in
        // the left column; change both together or labels and fields drift apart.
        int visibleCount = 0;
        for (FieldEntry f : fields) {
            if (f.visible) {
                if (visibleCount >= scrollOffset && visibleCount < scrollOffset + MAX_VISIBLE) {
                    int posIndex = visibleCount - scrollOffset;
                    context.method_51433(field_22793, f.name, cx - 150, 60 + posIndex * 25, 0xFFFFFF, false);
                }
                visibleCount++;
            }
        }
    }
}
