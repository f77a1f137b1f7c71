/*
 * Marks a box with two block clicks and appends it to DestroyerManager.DESTROYERS, then saves. On
 * the server, the first click stores a corner for that player. The second builds a whole-block box
 * from both corners, removes the stored corner and plays the sound again at double pitch.
 */
package com.ixrorio.toolsmapmanager.hammer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DestroyerItem extends class_1792 {
    /**
     * Kept apart from ClipItem's map, so a corner started with one tool is not finished by the
     * other.
     */
    public static final Map<UUID, class_2338> FIRST_POINTS = new HashMap<>();

    public DestroyerItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        if (player == null) return class_1269.field_5811;

        if (!world.method_8608()) {
            class_2338 pos = context.method_8037();
            // Without sneaking the clicked block is the corner. Sneaking moves it to the block in
            // front of the clicked face, so a box can reach into open space.
            if (player.method_5715()) pos = pos.method_10093(context.method_8038());

            UUID uuid = player.method_5667();
            if (FIRST_POINTS.containsKey(uuid)) {
                class_2338 p1 = FIRST_POINTS.get(uuid);
                // Clicking the same block twice still gives one full block. Corners (5,70,5) and
                // (5,70,5) give a box from (5,70,5) to (6,71,6).
                class_238 normalizedBox = new class_238(
                    Math.min(p1.method_10263(), pos.method_10263()), Math.min(p1.method_10264(), pos.method_10264()), Math.min(p1.method_10260(), pos.method_10260()),
                    Math.max(p1.method_10263(), pos.method_10263()) + 1, Math.max(p1.method_10264(), pos.method_10264()) + 1, Math.max(p1.method_10260(), pos.method_10260()) + 1
                );
                DestroyerManager.DESTROYERS.add(new DestroyerManager.DestroyerData(normalizedBox));
                FIRST_POINTS.remove(uuid);
                world.method_8396(null, pos, class_3417.field_14622.comp_349(), class_3419.field_15248, 1f, 2f);
                
                // The list is saved straight after each addition.
                if (world.method_8503() != null) DestroyerManager.save(world.method_8503());
            } else {
                FIRST_POINTS.put(uuid, pos);
                world.method_8396(null, pos, class_3417.field_14622.comp_349(), class_3419.field_15248, 1f, 1f);
            }
        }
        return class_1269.field_5812;
    }
    /**
     * Using the item on air passes without doing anything, so only block clicks mark corners.
     */
    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.method_22430(user.method_5998(hand)); }
}
