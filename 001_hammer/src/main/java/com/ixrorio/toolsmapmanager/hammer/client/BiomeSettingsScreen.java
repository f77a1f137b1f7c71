/*
 * Lets the player pick a biome id from the world's registry through a search box and a five-row
 * scrolling list, plus a name style, a mode and a radius. allBiomes holds every id, and
 * applySearch rebuilds filteredBiomes and keeps currentBiome valid. updateList relabels the five
 * fixed row buttons starting at scrollOffset, and clicks and scrolling change the selection or the
 * offset and call it again. method_25419 parses the radius, writes the four values into a stack's
 * custom data and sends them as a "hammer edit biome_tool_save" command.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class BiomeSettingsScreen extends class_437 {

    private final class_1799 stack;
    private class_342 searchField;
    private class_342 radiusField;
    private class_4185 nameToggleButton;
    private class_4185 modeButton;

    private String currentBiome;
    private boolean showFriendlyNames;
    private boolean entireBiome;
    private int radius;

    /**
     * filteredBiomes keeps the order of allBiomes. Row button i always shows
     * filteredBiomes[scrollOffset + i] when that index exists.
     */
    private final List<String> allBiomes = new ArrayList<>();
    private final List<String> filteredBiomes = new ArrayList<>();
    private final List<class_4185> listButtons = new ArrayList<>();

    private int scrollOffset = 0;
    private static final int MAX_VISIBLE = 5;

    public BiomeSettingsScreen(class_1799 stack) {
        super(class_2561.method_43470("Biome Settings"));
        this.stack = stack;

        class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();

        // An absent key reads as empty here and is replaced by minecraft:plains below; an absent
        // BiomeRadius gives 5.
        this.currentBiome = nbt.method_10558("SelectedBiome");
        this.showFriendlyNames = nbt.method_10577("FriendlyNames");
        this.entireBiome = nbt.method_10577("EntireBiome");
        this.radius = nbt.method_10545("BiomeRadius") ? nbt.method_10550("BiomeRadius") : 5;

        if (this.currentBiome.isEmpty()) {
            this.currentBiome = "minecraft:plains";
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = this.field_22789 / 2;

        allBiomes.clear();
        // Without a loaded world the list stays empty, and any non-empty search then takes the
        // typed-id branch of applySearch.
        if (this.field_22787 != null && this.field_22787.field_1687 != null) {
            this.field_22787.field_1687.method_30349().method_30530(class_7924.field_41236).method_10235()
                    .forEach(id -> allBiomes.add(id.toString()));
        }
        filteredBiomes.addAll(allBiomes);

        this.searchField = new class_342(this.field_22793, cx - 150, 20, 300, 20, class_2561.method_43470(""));
        // Refilters on every edit of the search text.
        this.searchField.method_1863(this::applySearch);
        this.method_37063(this.searchField);

        listButtons.clear();
        for (int i = 0; i < MAX_VISIBLE; i++) {
            // Copy of i for the lambda. The bounds check ignores clicks on rows past the end of a
            // short filtered list.
            int index = i;
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(""), button -> {
                if (scrollOffset + index < filteredBiomes.size()) {
                    currentBiome = filteredBiomes.get(scrollOffset + index);
                    updateList();
                }
            }).method_46434(cx - 150, 45 + (i * 22), 300, 20).method_46431();
            listButtons.add(btn);
            this.method_37063(btn);
        }

        this.nameToggleButton = class_4185.method_46430(class_2561.method_43470("Names: " + (showFriendlyNames ? "Friendly" : "Command")), button -> {
            showFriendlyNames = !showFriendlyNames;
            button.method_25355(class_2561.method_43470("Names: " + (showFriendlyNames ? "Friendly" : "Command")));
            updateList();
        }).method_46434(cx - 150, 160, 300, 20).method_46431();
        this.method_37063(nameToggleButton);

        this.modeButton = class_4185.method_46430(class_2561.method_43470("Mode: " + (entireBiome ? "Entire Biome" : "Radius")), button -> {
            entireBiome = !entireBiome;
            button.method_25355(class_2561.method_43470("Mode: " + (entireBiome ? "Entire Biome" : "Radius")));
            // radiusField is assigned further down, but this handler runs only on a click, after
            // method_25426 has finished.
            radiusField.field_22764 = !entireBiome;
        }).method_46434(cx - 150, 185, 145, 20).method_46431();
        this.method_37063(modeButton);

        this.radiusField = new class_342(this.field_22793, cx + 5, 185, 145, 20, class_2561.method_43470(""));
        this.radiusField.method_1852(String.valueOf(radius));
        this.radiusField.field_22764 = !entireBiome;
        this.method_37063(radiusField);

        // Fills filteredBiomes, validates currentBiome and gives the row buttons their first
        // labels, which stay blank until this call.
        applySearch("");
    }

    private void applySearch(String text) {
        filteredBiomes.clear();
        String query = text.toLowerCase();
        for (String s : allBiomes) {
            // Matches the raw id or its friendly form, so "dark" matches minecraft:dark_forest
            // both ways. Ids are compared as stored against the lowercased query.
            if (s.contains(query) || getFriendlyName(s).toLowerCase().contains(query)) {
                filteredBiomes.add(s);
            }
        }
        if (filteredBiomes.isEmpty()) {
            // With no match, the lowercased query itself becomes the selection, so an id not in
            // the list can still be entered. An empty query with no ids falls back to
            // minecraft:plains.
            currentBiome = query.isEmpty() ? "minecraft:plains" : query;
        } else if (!filteredBiomes.contains(currentBiome)) {
            currentBiome = filteredBiomes.get(0);
        }
        // Reset to 0 because the old offset may lie past the end of the new, shorter list.
        scrollOffset = 0;
        updateList();
    }

    private void updateList() {
        for (int i = 0; i < MAX_VISIBLE; i++) {
            int actualIndex = scrollOffset + i;
            if (actualIndex < filteredBiomes.size()) {
                String biomeId = filteredBiomes.get(actualIndex);
                String displayName = showFriendlyNames ? getFriendlyName(biomeId) : biomeId;

                if (biomeId.equals(currentBiome)) {
                    // The selected row is drawn green (the §a formatting code) with arrows around
                    // its name.
                    listButtons.get(i).method_25355(class_2561.method_43470("§a> " + displayName + " <"));
                } else {
                    listButtons.get(i).method_25355(class_2561.method_43470(displayName));
                }
                listButtons.get(i).field_22764 = true;
            } else {
                // Rows past the end of the list are hidden rather than left showing stale labels.
                listButtons.get(i).field_22764 = false;
            }
        }
    }

    private String getFriendlyName(String id) {
        // Title-cases the words after the first colon, so "minecraft:dark_forest" becomes "Dark
        // Forest". Text with no colon comes back unchanged, and empty pieces from doubled
        // underscores are skipped.
        String[] parts = id.split(":");
        if (parts.length < 2) return id;
        String[] words = parts[1].split("_");
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (!word.isEmpty()) {
                sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1)).append(" ");
            }
        }
        return sb.toString().trim();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // A positive amount scrolls up. The upper bound keeps the last row filled: with 60 ids the
        // offset stops at 55, and with five or fewer ids size − 5 ≤ 0, so it never moves.
        if (verticalAmount > 0 && scrollOffset > 0) {
            scrollOffset--;
            updateList();
        } else if (verticalAmount < 0 && scrollOffset < filteredBiomes.size() - MAX_VISIBLE) {
            scrollOffset++;
            updateList();
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            try {
                // Negative radii become 0, and unparseable text becomes 5, the constructor's
                // default.
                radius = Integer.parseInt(radiusField.method_1882());
                if (radius < 0) radius = 0;
            } catch (NumberFormatException e) {
                radius = 5;
            }

            class_1799 stack = this.field_22787.field_1724.method_6047();
            class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
            class_2487 nbt = nbtComponent.method_57461();
            // With the defaults, the command sent below reads: hammer edit biome_tool_save
            // "minecraft:plains" false false 5.
            nbt.method_10582("SelectedBiome", currentBiome);
            nbt.method_10556("FriendlyNames", showFriendlyNames);
            nbt.method_10556("EntireBiome", entireBiome);
            nbt.method_10569("BiomeRadius", radius);

            // Envoi des réglages au serveur
            this.field_22787.field_1724.field_3944.method_45731("hammer edit biome_tool_save \"" + currentBiome + "\" " + showFriendlyNames + " " + entireBiome + " " + radius);
        }
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;
        context.method_51433(this.field_22793, "Search Biome:", cx - 150, 8, 0xAAAAAA, false);

        // The scrollbar appears only when rows overflow; its track is 110 px (5 rows of 22)
        // starting at y 45. With 60 ids the thumb is max(10, 550/60 = 9) = 10 px and maxScroll is
        // 55. At offset 55, thumbY = 45 + 55·100/55 = 145, so the thumb ends at the track's
        // bottom; maxScroll is never zero in this branch.
        if (filteredBiomes.size() > MAX_VISIBLE) {
            int scrollBarHeight = MAX_VISIBLE * 22;
            int thumbHeight = Math.max(10, (scrollBarHeight * MAX_VISIBLE) / filteredBiomes.size());
            int maxScroll = filteredBiomes.size() - MAX_VISIBLE;
            int thumbY = 45 + (scrollOffset * (scrollBarHeight - thumbHeight) / maxScroll);

            context.method_25294(cx + 155, 45, cx + 157, 45 + scrollBarHeight, 0xFF555555);
            context.method_25294(cx + 154, thumbY, cx + 158, thumbY + thumbHeight, 0xFFAAAAAA);
        }
    }
}
