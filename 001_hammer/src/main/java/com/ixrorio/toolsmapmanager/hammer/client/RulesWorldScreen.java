/*
 * Lists a fixed set of world rules as paged rows under a search box, and sends a gamerule command
 * when the player toggles a boolean rule or applies a numeric one. RULES pairs each rule key with
 * a display label and a boolean-or-numeric flag. refreshRuleButtons rebuilds every widget from the
 * search text, the name mode and scrollOffset, and runs again after each scroll, key, character,
 * search edit or mode switch. method_25394 repeats the same filter and paging to draw the labels
 * beside numeric rows, so the two must stay in step. Toggled booleans are remembered in
 * sentValues, and each row's label and next toggle start from the last sent value.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class RulesWorldScreen extends class_437 {
    private class_342 searchField;
    private class_4185 nameModeButton;
    /**
     * Sets both what is shown and what the search matches: the friendly label when true, and the
     * rule's own name from getTechName when false.
     */
    private boolean useFriendlyNames = true;
    /**
     * Index of the first filtered rule shown. refreshRuleButtons clamps it to the filtered count
     * minus six, and any edit of the search text sets it back to zero.
     */
    private int scrollOffset = 0;
    /**
     * The boolean values this screen has sent, by rule name. The client world's copy of the rules
     * is not kept in step with the server's, so a toggle goes on from the value it last sent.
     */
    private final Map<String, String> sentValues = new HashMap<>();

    /**
     * Describes one row: the rule key whose value is read and whose name goes into the command,
     * the label shown in friendly mode, and whether the row is a two-state button or a text field
     * with an Apply button.
     */
    private static class RuleDef {
        class_1928.class_4313<?> key;
        String friendlyName;
        boolean isBool;

        public RuleDef(class_1928.class_4313<?> key, String friendlyName, boolean isBool) {
            this.key = key; this.friendlyName = friendlyName; this.isBool = isBool;
        }
        /**
         * The name returned here is used in the command text, as the key in sentValues and as the
         * search target in command mode.
         */
        public String getTechName() { return this.key.method_20771(); }
    }

    /**
     * Filled once by the static block below. Its order is the order in which rows are listed, with
     * boolean rules first and numeric rules after.
     */
    private static final List<RuleDef> RULES = new ArrayList<>();

    static {
        RULES.add(new RuleDef(class_1928.field_19389, "Keep Inventory: ", true));
        RULES.add(new RuleDef(class_1928.field_19396, "Daylight Cycle: ", true));
        RULES.add(new RuleDef(class_1928.field_19406, "Weather Cycle: ", true));
        RULES.add(new RuleDef(class_1928.field_19390, "Mob Spawning: ", true));
        RULES.add(new RuleDef(class_1928.field_19388, "Mob Griefing: ", true));
        RULES.add(new RuleDef(class_1928.field_19387, "Fire Tick: ", true));
        RULES.add(new RuleDef(class_1928.field_19393, "Entity Drops: ", true));
        RULES.add(new RuleDef(class_1928.field_19392, "Tile Drops: ", true));
        RULES.add(new RuleDef(class_1928.field_19391, "Mob Loot: ", true));
        RULES.add(new RuleDef(class_1928.field_20638, "Immediate Respawn: ", true));
        RULES.add(new RuleDef(class_1928.field_19407, "Limited Crafting: ", true));
        RULES.add(new RuleDef(class_1928.field_21831, "Patrol Spawning: ", true));
        RULES.add(new RuleDef(class_1928.field_21832, "Trader Spawning: ", true));
        RULES.add(new RuleDef(class_1928.field_38975, "Warden Spawning: ", true));
        RULES.add(new RuleDef(class_1928.field_42474, "Vines Spread: ", true));
        RULES.add(new RuleDef(class_1928.field_19395, "Natural Regeneration: ", true));
        RULES.add(new RuleDef(class_1928.field_19404, "Disable Elytra Movement Check: ", true));
        RULES.add(new RuleDef(class_1928.field_19422, "Disable Raids: ", true));
        RULES.add(new RuleDef(class_1928.field_19409, "Announce Advancements: ", true));
        RULES.add(new RuleDef(class_1928.field_19394, "Command Block Output: ", true));
        RULES.add(new RuleDef(class_1928.field_19397, "Log Admin Commands: ", true));
        RULES.add(new RuleDef(class_1928.field_19400, "Send Command Feedback: ", true));
        RULES.add(new RuleDef(class_1928.field_19398, "Show Death Messages: ", true));
        RULES.add(new RuleDef(class_1928.field_19401, "Reduced Debug Info (no coords): ", true));
        RULES.add(new RuleDef(class_1928.field_19402, "Spectators Generate Chunks: ", true));
        RULES.add(new RuleDef(class_1928.field_25401, "Forgive Dead Players: ", true));
        RULES.add(new RuleDef(class_1928.field_25402, "Universal Anger: ", true));
        RULES.add(new RuleDef(class_1928.field_20635, "Fall Damage: ", true));
        RULES.add(new RuleDef(class_1928.field_20636, "Fire Damage: ", true));
        RULES.add(new RuleDef(class_1928.field_28044, "Freeze Damage: ", true));
        RULES.add(new RuleDef(class_1928.field_20634, "Drowning Damage: ", true));
        RULES.add(new RuleDef(class_1928.field_46796, "Projectiles Can Break Blocks: ", true));
        RULES.add(new RuleDef(class_1928.field_46176, "Ender Pearls Vanish on Death: ", true));
        RULES.add(new RuleDef(class_1928.field_40886, "Global Sound Events: ", true));
        RULES.add(new RuleDef(class_1928.field_40880, "Block Explosion Drop Decay: ", true));
        RULES.add(new RuleDef(class_1928.field_40881, "Mob Explosion Drop Decay: ", true));
        RULES.add(new RuleDef(class_1928.field_40882, "TNT Explosion Drop Decay: ", true));
        RULES.add(new RuleDef(class_1928.field_40884, "Water Source Conversion: ", true));
        RULES.add(new RuleDef(class_1928.field_40885, "Lava Source Conversion: ", true));

        // Rules from here on are numeric, so each gets a text field and an Apply button instead of
        // a toggle.
        RULES.add(new RuleDef(class_1928.field_19408, "Max Command Chain Length: ", false));
        RULES.add(new RuleDef(class_1928.field_19405, "Max Entity Cramming: ", false));
        RULES.add(new RuleDef(class_1928.field_19399, "Random Tick Speed: ", false));
        RULES.add(new RuleDef(class_1928.field_19403, "Spawn Radius: ", false));
        RULES.add(new RuleDef(class_1928.field_28357, "Players Sleeping Percentage: ", false));
        RULES.add(new RuleDef(class_1928.field_40883, "Snow Accumulation Height: ", false));
        RULES.add(new RuleDef(class_1928.field_41766, "Command Modification Block Limit: ", false));
        RULES.add(new RuleDef(class_1928.field_48374, "Spawn Chunk Radius: ", false));
    }

    public RulesWorldScreen() {
        super(class_2561.method_43470("Rules World"));
    }

    @Override
    protected void method_25426() {
        // Widgets added here would not survive, because refreshRuleButtons clears all widgets and
        // re-adds only the search field and the mode button before the rows.
        super.method_25426();
        int cx = this.field_22789 / 2;

        this.searchField = new class_342(this.field_22793, cx - 150, 30, 200, 20, class_2561.method_43470(""));
        // Each edit of the search text jumps back to the first page before rebuilding, so the new
        // matches are shown from their start.
        this.searchField.method_1863(s -> { this.scrollOffset = 0; refreshRuleButtons(); });
        this.method_37063(this.searchField);

        // Flipping the mode relabels this button and rebuilds the rows, since both the labels and
        // the filter depend on the mode.
        this.nameModeButton = class_4185.method_46430(class_2561.method_43470(useFriendlyNames ? "Mode: Friendly" : "Mode: Commands"), button -> {
            useFriendlyNames = !useFriendlyNames;
            button.method_25355(class_2561.method_43470(useFriendlyNames ? "Mode: Friendly" : "Mode: Commands"));
            refreshRuleButtons();
        }).method_46434(cx + 60, 30, 90, 20).method_46431();
        this.method_37063(this.nameModeButton);

        refreshRuleButtons();
    }

    private void refreshRuleButtons() {
        // Clears every widget, so the search field and mode button have to be added back first or
        // they would disappear on each refresh.
        this.method_37067();
        this.method_37063(this.searchField);
        this.method_37063(this.nameModeButton);

        int cx = this.field_22789 / 2;
        // Matching ignores case because both sides are lowered. An empty search is contained in
        // every name, so it lists all rules.
        String search = this.searchField.method_1882().toLowerCase();

        List<RuleDef> filtered = new ArrayList<>();
        for (RuleDef r : RULES) {
            String matchTarget = useFriendlyNames ? r.friendlyName : r.getTechName();
            if (matchTarget.toLowerCase().contains(search)) {
                filtered.add(r);
            }
        }

        int maxVisible = 6;
        // Keeps the last page full. With 10 matches the offset can go up to 4, which shows matches
        // 4 to 9; with 6 or fewer matches it stays at 0. This clamp is the only upper bound on
        // scrolling down.
        int maxScroll = Math.max(0, filtered.size() - maxVisible);
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;

        int startY = 70;
        for (int i = 0; i < maxVisible; i++) {
            int index = scrollOffset + i;
            if (index >= filtered.size()) break;

            RuleDef rule = filtered.get(index);
            // In command mode the label gets a colon appended, so it reads like the friendly
            // labels, which already end in one.
            String displayName = useFriendlyNames ? rule.friendlyName : rule.getTechName() + ": ";
            // Rows are 25 pixels apart starting at y 70, so the third visible row (i = 2) sits at
            // y 120.
            int y = startY + i * 25;

            if (rule.isBool) {
                // The label shows the last value this screen sent for the rule. It falls back to
                // the value read from the client world, and to "false" when field_22787 is null.
                String currentVal = sentValues.getOrDefault(rule.getTechName(), this.field_22787 != null ? this.field_22787.field_1687.method_8450().method_20746(rule.key).toString() : "false");
                class_4185 btn = class_4185.method_46430(class_2561.method_43470(displayName + currentVal), button -> {
                    if(this.field_22787 != null && this.field_22787.field_1724 != null) {
                        // Reads the value again at click time, so a toggle starts from the latest
                        // sent value even though the label string was fixed when the row was
                        // built.
                        String curr = sentValues.getOrDefault(rule.getTechName(), this.field_22787.field_1687.method_8450().method_20746(rule.key).toString());
                        // Any value other than "true" flips to "true", and "true" flips to
                        // "false".
                        String next = curr.equals("true") ? "false" : "true";
                        // Recorded before the command goes out, so later rebuilds show the new
                        // value without waiting for the world's copy to change.
                        sentValues.put(rule.getTechName(), next);
                        this.field_22787.method_1562().method_45730("gamerule " + rule.getTechName() + " " + next);
                        button.method_25355(class_2561.method_43470(displayName + next));
                    }
                }).method_46434(cx - 150, y, 300, 20).method_46431();
                this.method_37063(btn);
            } else {
                // The field sits on the right of the row; method_25394 draws the rule's label on
                // the left of the same row.
                class_342 tf = new class_342(this.field_22793, cx + 50, y, 100, 20, class_2561.method_43470(""));
                // Prefilled from the client world's value on every rebuild, so any text typed but
                // not applied is replaced by that value when the list scrolls or the search
                // changes.
                if(this.field_22787 != null) tf.method_1852(this.field_22787.field_1687.method_8450().method_20746(rule.key).toString());

                class_4185 btn = class_4185.method_46430(class_2561.method_43470("Apply"), button -> {
                    if(this.field_22787 != null && this.field_22787.field_1724 != null) {
                        // The field's text goes into the command exactly as typed. Numeric values
                        // are never recorded in sentValues.
                        this.field_22787.method_1562().method_45730("gamerule " + rule.getTechName() + " " + tf.method_1882());
                    }
                }).method_46434(cx + 160, y, 60, 20).method_46431();

                this.method_37063(tf);
                this.method_37063(btn);
            }
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling up stops at 0. Scrolling down only increments here, and refreshRuleButtons
        // pulls the offset back to the last full page.
        if (verticalAmount > 0) { if (scrollOffset > 0) scrollOffset--; }
        else if (verticalAmount < 0) { scrollOffset++; }
        refreshRuleButtons();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Keys other than Escape go to the search field while its method_25370 is true, and the
        // rows are rebuilt afterwards. Escape is checked first, so it always closes the screen,
        // even while the player is typing.
        if (keyCode != GLFW.GLFW_KEY_ESCAPE && this.searchField.method_25370()) {
            boolean ret = this.searchField.method_25404(keyCode, scanCode, modifiers);
            refreshRuleButtons();
            return ret;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { this.method_25419(); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Typed characters reach the search field the same way, and the rows are rebuilt after
        // each one.
        if (this.searchField.method_25370()) {
            boolean ret = this.searchField.method_25400(chr, modifiers);
            refreshRuleButtons();
            return ret;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;
        context.method_51433(this.field_22793, "Search:", cx - 150, 15, 0xAAAAAA, false);

        // Рисуем названия для числовых правил
        List<RuleDef> filtered = new ArrayList<>();
        // Uses the same filter as refreshRuleButtons, redone each frame so the labels line up with
        // the rows that method built.
        String search = this.searchField.method_1882().toLowerCase();
        for (RuleDef r : RULES) {
            String matchTarget = useFriendlyNames ? r.friendlyName : r.getTechName();
            if (matchTarget.toLowerCase().contains(search)) filtered.add(r);
        }

        int startY = 70;
        int maxVisible = 6;
        // Relies on scrollOffset as clamped by the last refresh. Boolean rows are skipped because
        // their label is already on the button.
        for (int i = 0; i < maxVisible; i++) {
            int index = scrollOffset + i;
            if (index >= filtered.size()) break;
            RuleDef rule = filtered.get(index);
            if (!rule.isBool) {
                // Unlike the button labels, the command-mode label drawn here gets no colon.
                String displayName = useFriendlyNames ? rule.friendlyName : rule.getTechName();
                // Drawn 5 pixels below the row's top so the text lines up with the text field
                // placed at the row's y.
                int y = startY + i * 25 + 5;
                context.method_51433(this.field_22793, displayName, cx - 150, y, 0xFFFFFF, false);
            }
        }
    }
}
