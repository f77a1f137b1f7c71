/*
 * Picks a structure, template or feature ID for a tool item, plus preview and force-spawn flags,
 * and sends them as a command when the screen closes. The constructor reads the starting values
 * from the item's stored NBT, and method_25426 builds seven list buttons that are relabelled
 * rather than recreated. allStructures holds the built-in IDs for the current type; applySearch
 * narrows them into filteredStructures and settles currentStructure; updateList paints the visible
 * window starting at scrollOffset. A search that matches nothing makes the typed text itself the
 * chosen ID.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class StructuresSettingsScreen extends class_437 {

    private final class_1799 stack;
    private class_342 searchField;
    private class_4185 previewButton, forceButton, typeButton;

    private boolean preview, force;
    private String currentStructure;
    /**
     * Index into TYPES. The same word is sent as the last argument of the command.
     */
    private int typeIndex = 0;
    private static final String[] TYPES = {"structure", "template", "feature"};

    /**
     * Holds the built-in IDs for the current type only. loadDefaultsForType replaces them whenever
     * the type changes.
     */
    private final List<String> allStructures = new ArrayList<>();
    private final List<String> filteredStructures = new ArrayList<>();
    private final List<class_4185> listButtons = new ArrayList<>();
    private int scrollOffset = 0;
    /**
     * Number of list slots. It is also the window size used for the scroll bounds and the
     * scrollbar.
     */
    private static final int MAX_VISIBLE = 7;

    private static final String[] DEFAULT_STRUCTURES = {
            "minecraft:ancient_city", "minecraft:bastion_remnant", "minecraft:buried_treasure",
            "minecraft:desert_pyramid", "minecraft:end_city", "minecraft:fortress", "minecraft:igloo",
            "minecraft:jungle_pyramid", "minecraft:mansion", "minecraft:mineshaft",
            "minecraft:monument", "minecraft:nether_fossil", "minecraft:ocean_ruin",
            "minecraft:pillager_outpost", "minecraft:ruined_portal", "minecraft:shipwreck",
            "minecraft:stronghold", "minecraft:swamp_hut", "minecraft:trail_ruins",
            "minecraft:trial_chambers", "minecraft:village_desert", "minecraft:village_plains",
            "minecraft:village_savanna", "minecraft:village_snowy", "minecraft:village_taiga"
    };

    private static final String[] DEFAULT_TEMPLATES = {
            "minecraft:igloo/top", "minecraft:village/plains/houses/plains_small_house_1",
            "minecraft:village/plains/houses/plains_small_house_2", "minecraft:village/plains/houses/plains_small_house_3",
            "minecraft:village/desert/houses/desert_small_house_1", "minecraft:village/savanna/houses/savanna_small_house_1",
            "minecraft:village/taiga/houses/taiga_small_house_1", "minecraft:village/snowy/houses/snowy_small_house_1",
            "minecraft:ruined_portal/portal_1", "minecraft:shipwreck/with_mast",
            "minecraft:ancient_city/city_center/city_center_1"
    };

    private static final String[] DEFAULT_FEATURES = {
            "minecraft:oak", "minecraft:birch", "minecraft:spruce", "minecraft:jungle_tree",
            "minecraft:acacia", "minecraft:dark_oak", "minecraft:cherry", "minecraft:mangrove",
            "minecraft:azalea_tree", "minecraft:huge_brown_mushroom", "minecraft:huge_red_mushroom",
            "minecraft:chorus_plant", "minecraft:ice_spike", "minecraft:geode", "minecraft:desert_well",
            "minecraft:forest_rock", "minecraft:kelp"
    };

    public StructuresSettingsScreen(class_1799 stack) {
        super(class_2561.method_43470("Structures Settings"));
        this.stack = stack;

        // The flags, the ID and the type below all come from this one NBT compound read from the
        // stack.
        class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();

        this.preview = nbt.method_10577("Preview");
        this.force = nbt.method_10577("ForceSpawn");
        this.currentStructure = nbt.method_10558("StructureId");

        // Any stored type other than "template" or "feature", including an empty one, selects
        // "structure".
        String t = nbt.method_10558("SpawnType");
        if (t.equals("template")) this.typeIndex = 1;
        else if (t.equals("feature")) this.typeIndex = 2;
        else this.typeIndex = 0;

        // An empty stored ID falls back to the plains village, so the list always starts with a
        // selection.
        if (this.currentStructure.isEmpty()) this.currentStructure = "minecraft:village_plains";
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = this.field_22789 / 2;

        this.searchField = new class_342(this.field_22793, cx - 150, 20, 300, 20, class_2561.method_43470(""));
        // Each edit of the search text re-filters the list, which also resets scrolling and may
        // change the selected ID.
        this.searchField.method_1863(this::applySearch);
        this.method_37063(this.searchField);

        this.listButtons.clear();
        for (int i = 0; i < MAX_VISIBLE; i++) {
            // Copied into an effectively final local so each slot's callback keeps its own slot
            // number.
            int index = i;
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(""), button -> {
                // A slot maps to the filteredStructures entry at scrollOffset plus its slot
                // number, so with scrollOffset 3 the first slot picks the fourth match. A slot
                // past the end of the list does nothing.
                if (scrollOffset + index < filteredStructures.size()) {
                    currentStructure = filteredStructures.get(scrollOffset + index);
                    updateList();
                }
            }).method_46434(cx - 150, 45 + i * 22, 300, 20).method_46431();
            this.listButtons.add(btn);
            this.method_37063(btn);
        }

        this.previewButton = class_4185.method_46430(class_2561.method_43470("Preview: " + (this.preview ? "Yes" : "No")), button -> {
            this.preview = !this.preview;
            button.method_25355(class_2561.method_43470("Preview: " + (this.preview ? "Yes" : "No")));
        }).method_46434(cx - 150, 209, 145, 20).method_46431();
        this.method_37063(this.previewButton);

        this.forceButton = class_4185.method_46430(class_2561.method_43470("Force Spawn: " + (this.force ? "Yes" : "No")), button -> {
            this.force = !this.force;
            button.method_25355(class_2561.method_43470("Force Spawn: " + (this.force ? "Yes" : "No")));
        }).method_46434(cx + 5, 209, 145, 20).method_46431();
        this.method_37063(this.forceButton);

        this.typeButton = class_4185.method_46430(class_2561.method_43470("Type: " + TYPES[typeIndex].toUpperCase()), button -> {
            // Cycles from structure to template to feature and back to structure.
            typeIndex = (typeIndex + 1) % TYPES.length;
            button.method_25355(class_2561.method_43470("Type: " + TYPES[typeIndex].toUpperCase()));
            loadDefaultsForType();
            // The search text is kept across a type change and applied to the new defaults, which
            // may replace the selected ID.
            applySearch(searchField.method_1882());
        }).method_46434(cx - 150, 234, 300, 20).method_46431();
        this.method_37063(this.typeButton);

        loadDefaultsForType();
        // The empty search lists the defaults but keeps a stored ID that is not among them.
        String stored = this.currentStructure;
        applySearch("");
        this.currentStructure = stored;
        updateList();
    }

    private void loadDefaultsForType() {
        allStructures.clear();
        // An index outside 0 to 2 leaves the list empty.
        if (typeIndex == 0) allStructures.addAll(Arrays.asList(DEFAULT_STRUCTURES));
        else if (typeIndex == 1) allStructures.addAll(Arrays.asList(DEFAULT_TEMPLATES));
        else if (typeIndex == 2) allStructures.addAll(Arrays.asList(DEFAULT_FEATURES));
    }

    private void applySearch(String text) {
        filteredStructures.clear();
        // Entries are compared unchanged against the lowered query. Case is ignored only because
        // the built-in IDs are all lower case.
        String query = text.toLowerCase();
        for (String s : allStructures) {
            if (s.contains(query)) filteredStructures.add(s);
        }

        if (filteredStructures.isEmpty()) {
            // With no matches, an empty query selects the type's own default and any other query
            // becomes the ID. For example, typing "custom:tower" selects "custom:tower", in lower
            // case, and that ID is sent on close.
            currentStructure = query.isEmpty() ? (typeIndex == 0 ? "minecraft:village_plains" : (typeIndex == 1 ? "minecraft:igloo/top" : "minecraft:oak")) : query;
        } else if (!filteredStructures.contains(currentStructure)) {
            // If the old selection was filtered out, the first match takes its place; otherwise
            // the selection survives the new search.
            currentStructure = filteredStructures.get(0);
        }

        // Every new search starts at the top of the list.
        scrollOffset = 0;
        updateList();
    }

    private void updateList() {
        for (int i = 0; i < MAX_VISIBLE; i++) {
            int actualIndex = scrollOffset + i;
            if (actualIndex < filteredStructures.size()) {
                String structName = filteredStructures.get(actualIndex);

                // The selected entry gets a §a prefix and arrows so it stands out from the plain
                // labels.
                if (structName.equals(currentStructure)) {
                    listButtons.get(i).method_25355(class_2561.method_43470("§a> " + structName + " <"));
                } else {
                    listButtons.get(i).method_25355(class_2561.method_43470(structName));
                }
                // Slots past the end of the filtered list have field_22764 set false instead of
                // being removed, so the seven buttons always keep their places.
                listButtons.get(i).field_22764 = true;
            } else {
                listButtons.get(i).field_22764 = false;
            }
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Keeps the offset between 0 and the filtered count minus seven, for example 0 to 18 with
        // 25 matches. Lists of seven or fewer entries never scroll.
        if (verticalAmount > 0 && scrollOffset > 0) {
            scrollOffset--;
            updateList();
        } else if (verticalAmount < 0 && scrollOffset < filteredStructures.size() - MAX_VISIBLE) {
            scrollOffset++;
            updateList();
        }
        // The event is still passed on after this screen's own scrolling.
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25419() {
        // The command quotes the ID and ends with the two flags and the type word, for example:
        // hammer edit structure_tool "minecraft:igloo" true false structure. Nothing is sent when
        // field_22787 or its field_1724 is null.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.field_3944.method_45731("hammer edit structure_tool \"" + this.currentStructure + "\" " + this.preview + " " + this.force + " " + TYPES[this.typeIndex]);
        }
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;
        context.method_51433(this.field_22793, "Search / Custom ID:", cx - 150, 8, 0xAAAAAA, false);

        // The scrollbar appears only when the list overflows, which also keeps maxScroll at 1 or
        // more for the division below.
        if (filteredStructures.size() > MAX_VISIBLE) {
            int scrollBarHeight = MAX_VISIBLE * 22;
            // The thumb takes the same share of the 154-pixel track as the visible part of the
            // list. With 25 matches it is 154 × 7 / 25 = 43 pixels, and it is never less than 10.
            int thumbHeight = Math.max(10, scrollBarHeight * MAX_VISIBLE / filteredStructures.size());
            int maxScroll = filteredStructures.size() - MAX_VISIBLE;
            // The thumb travels the track length minus its own height. With 25 matches maxScroll
            // is 18, so at offset 18 the thumb starts at 45 + 111 = 156 and ends at the bottom of
            // the track, 199.
            int thumbY = 45 + (scrollOffset * (scrollBarHeight - thumbHeight) / maxScroll);
            context.method_25294(cx + 155, 45, cx + 157, 45 + scrollBarHeight, 0xFF555555);
            context.method_25294(cx + 154, thumbY, cx + 158, thumbY + thumbHeight, 0xFFAAAAAA);
        }
    }
}
