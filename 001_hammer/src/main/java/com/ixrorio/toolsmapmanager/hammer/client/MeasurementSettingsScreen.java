/*
 * Lets the user pick a dimension id, a vanilla/custom filter and a chunk count for an item stack,
 * and sends the choice as a "hammer edit save_measurement" command in method_25419. The
 * constructor reads starting values from the stack's stored compound (M_Selected, M_Vanilla,
 * M_ChunksIdx), and the stack itself is only read. method_25426 collects ids into allDims and
 * builds a fixed pool of five list buttons. applySearch narrows allDims into filteredDims, and
 * updateList labels the pool from scrollOffset onward. The scroll handler and the scrollbar in
 * method_25394 share that offset.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class MeasurementSettingsScreen extends class_437 {
    private final class_1799 stack;
    private class_342 searchField;
    private class_4185 typeToggleButton;
    private class_4185 chunksButton;

    private String currentDim;
    private boolean showVanilla;
    /**
     * An index into CHUNKS, not a chunk count; the command sends this index, so index 4 means 280.
     */
    private int chunksIdx;

    private final List<String> allDims = new ArrayList<>();
    private final List<String> filteredDims = new ArrayList<>();

    // Pool of buttons for the dimension list (Max 5 visible)
    private final List<class_4185> listButtons = new ArrayList<>();
    private int scrollOffset = 0;
    private static final int MAX_VISIBLE = 5;
    static final int[] CHUNKS = {12, 32, 64, 128, 280, 360, 512, 1020};

    public MeasurementSettingsScreen(class_1799 stack) {
        super(class_2561.method_43470("Measurement Settings"));
        this.stack = stack;
        // Each key read below is optional and has its own default when absent.
        class_2487 nbt = stack.method_57825(class_9334.field_49628,
                class_9279.field_49302).method_57461();
        this.currentDim = nbt.method_10545("M_Selected") ? nbt.method_10558("M_Selected") : "minecraft:overworld";
        // Default to Vanilla (true) if not set
        this.showVanilla = !nbt.method_10545("M_Vanilla") || nbt.method_10577("M_Vanilla");
        this.chunksIdx = nbt.method_10545("M_ChunksIdx") ? nbt.method_10550("M_ChunksIdx") : 0;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = field_22789 / 2;
        allDims.clear();
        // Ids are collected afresh on each method_25426 call, and only when field_22787 and its
        // method_1562() are non-null; otherwise allDims stays empty.
        if (field_22787 != null && field_22787.method_1562() != null) {
            field_22787.method_1562().method_29356().forEach(key -> allDims.add(key.method_29177().toString()));
        }

        searchField = new class_342(field_22793, cx - 150, 20, 300, 20, class_2561.method_43470(""));
        searchField.method_1863(this::applySearch);
        method_37063(searchField);

        // Initialize 5 fixed buttons for the list
        listButtons.clear();
        // The five buttons are reused at every scroll position; each captures its row index and
        // reads scrollOffset at click time, so after scrolling the same button selects a different
        // id.
        for (int i = 0; i < MAX_VISIBLE; i++) {
            int index = i;
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(""), button -> {
                // Clicks on a row with no entry are ignored.
                if (scrollOffset + index < filteredDims.size()) {
                    this.currentDim = filteredDims.get(scrollOffset + index);
                    updateList();
                }
            }).method_46434(cx - 150, 45 + (i * 22), 300, 20).method_46431();
            listButtons.add(btn);
            method_37063(btn);
        }

        // Switching type reruns the current query, because the filter depends on showVanilla as
        // well as the text.
        typeToggleButton = class_4185.method_46430(class_2561.method_43470("Type: " + (showVanilla ? "Minecraft (Vanilla)" : "Custom Mods")), button -> {
            showVanilla = !showVanilla;
            button.method_25355(class_2561.method_43470("Type: " + (showVanilla ? "Minecraft (Vanilla)" : "Custom Mods")));
            applySearch(searchField.method_1882());
        }).method_46434(cx - 150, 165, 300, 20).method_46431();
        method_37063(typeToggleButton);

        chunksButton = class_4185.method_46430(class_2561.method_43470("Chunks to copy: " + CHUNKS[chunksIdx]), button -> {
            // Wraps after the last of the eight entries, so 1020 goes back to 12.
            chunksIdx = (chunksIdx + 1) % CHUNKS.length;
            button.method_25355(class_2561.method_43470("Chunks to copy: " + CHUNKS[chunksIdx]));
        }).method_46434(cx - 150, 190, 300, 20).method_46431();
        method_37063(chunksButton);

        // The empty search lists the dimensions but keeps a stored id that is not among them.
        String stored = this.currentDim;
        applySearch("");
        this.currentDim = stored;
        // The list is relabelled against the restored id; if that id is not listed, no row is
        // highlighted.
        updateList();
    }

    private void applySearch(String text) {
        filteredDims.clear();
        String query = text.toLowerCase();
        for (String s : allDims) {
            // An id counts as vanilla when it starts with "minecraft:"; showVanilla keeps only
            // those, otherwise only the rest, and the lower-cased query is matched as a substring.
            boolean isVanillaDim = s.startsWith("minecraft:");
            if (showVanilla == isVanillaDim) {
                if (s.contains(query)) filteredDims.add(s);
            }
        }
        // With no match, the selection becomes the overworld in vanilla mode or the lower-cased
        // query itself in custom mode; for example, typing "mymod:sky" with nothing listed selects
        // "mymod:sky".
        if (filteredDims.isEmpty()) {
            this.currentDim = showVanilla ? "minecraft:overworld" : query;
        } else if (!filteredDims.contains(currentDim)) {
            this.currentDim = filteredDims.get(0);
        }

        scrollOffset = 0;
        updateList();
    }

    private void updateList() {
        for (int i = 0; i < MAX_VISIBLE; i++) {
            // Row i shows filteredDims[scrollOffset + i]; offset 2 puts entries 2 to 6 on the five
            // buttons, and rows past the end are hidden.
            int actualIndex = scrollOffset + i;
            if (actualIndex < filteredDims.size()) {
                String dimId = filteredDims.get(actualIndex);
                if (dimId.equals(currentDim)) {
                    // The selected id gets the "§a" formatting prefix and is wrapped in > <.
                    listButtons.get(i).method_25355(class_2561.method_43470("§a> " + dimId + " <"));
                } else {
                    listButtons.get(i).method_25355(class_2561.method_43470(dimId));
                }
                listButtons.get(i).field_22764 = true;
            } else {
                listButtons.get(i).field_22764 = false;
            }
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Down is allowed while scrollOffset < size - 5, so 8 ids allow offsets 0 to 3; the event
        // still reaches the superclass.
        if (verticalAmount > 0 && scrollOffset > 0) {
            scrollOffset--;
            updateList();
        } else if (verticalAmount < 0 && scrollOffset < filteredDims.size() - MAX_VISIBLE) {
            scrollOffset++;
            updateList();
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25419() {
        if (field_22787 != null && field_22787.field_1724 != null) {
            // Send data to server via command
            String cmd = String.format(Locale.US, "hammer edit save_measurement \"%s\" %b %d", currentDim, showVanilla, chunksIdx);
            field_22787.field_1724.field_3944.method_45731(cmd);
        }
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = field_22789 / 2;
        context.method_51433(field_22793, "Search Dimension:", cx - 150, 8, 0xAAAAAA, false);

        // The bar is drawn only when the list exceeds five rows, which also keeps maxScroll above
        // zero for the division below.
        if (filteredDims.size() > MAX_VISIBLE) {
            int scrollBarHeight = MAX_VISIBLE * 22;
            // The thumb scales with the visible share and is at least 10 pixels; with 10 ids it is
            // 110 * 5 / 10 = 55, and offset 5 of max 5 puts it at 45 + 55 = 100.
            int thumbHeight = Math.max(10, (scrollBarHeight * MAX_VISIBLE) / filteredDims.size());
            int maxScroll = filteredDims.size() - MAX_VISIBLE;
            int thumbY = 45 + (scrollOffset * (scrollBarHeight - thumbHeight) / maxScroll);

            // The track is 2 pixels wide beside rows y 45 to 155; the 4-pixel thumb overlaps it by
            // one pixel on each side.
            context.method_25294(cx + 155, 45, cx + 157, 45 + scrollBarHeight, 0xFF555555);
            context.method_25294(cx + 154, thumbY, cx + 158, thumbY + thumbHeight, 0xFFAAAAAA);
        }
    }
}
