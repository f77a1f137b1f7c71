/*
 * Registers a new item spawner in the block cell next to the clicked face, plays a sound and saves
 * the whole spawner list. Example: clicking the top of the block at (2, 63, 5) gives the cell (2,
 * 64, 5) and a spawner at (2.5, 64, 5.5). x and z come from the cell centre, but y is the cell
 * floor.
 */
package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SpawnerItem extends class_1792 {
    public SpawnerItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        if (player == null) return class_1269.field_5811;

        if (!world.method_8608()) {
            class_2338 pos = context.method_8037().method_10093(context.method_8038());
            class_243 center = class_243.method_24953(pos);
            String dim = world.method_27983().method_29177().toString();

            // Nothing checks for an existing spawner at this spot, so using the item twice on the
            // same face adds two entries.
            SpawnerManager.SPAWNERS.add(new SpawnerManager.SpawnerData(dim, center.field_1352, pos.method_10264(), center.field_1350));

            world.method_8396(null, pos, class_3417.field_23118, class_3419.field_15248, 1.0f, 1.0f);
            if (world.method_8503() != null) SpawnerManager.save(world.method_8503());
        }
        return class_1269.field_5812;
    }
}
