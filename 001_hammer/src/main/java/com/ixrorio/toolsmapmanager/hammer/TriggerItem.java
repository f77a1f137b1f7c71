/*
 * An item that marks trigger regions in two clicks. The first use on a block stores a corner for
 * the player in FIRST_POINTS. The second use turns both corners into a TriggerData box, appends it
 * to TriggerManager.TRIGGERS and saves. Both use handlers first test a segment, built from
 * player.method_5836 and method_5828, against every existing trigger box and return early on a
 * hit, so aiming at an existing trigger never records a corner.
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
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TriggerItem extends class_1792 {
    /**
     * Holds the pending first corner for each player UUID, from the first click until the second
     * click consumes it. A player has at most one entry, and a new first click replaces nothing
     * because the second click always removes it.
     */
    public static final Map<UUID, class_2338> FIRST_POINTS = new HashMap<>();

    public TriggerItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        if (player == null) return class_1269.field_5811;

        class_243 start = player.method_5836(1.0F);
        class_243 rotation = player.method_5828(1.0F);
        class_243 end = start.method_1019(rotation.method_1021(10.0));
        // Returns on the first trigger whose box gives a present Optional from method_992 with
        // this start and end, before any corner is read or written.
        for (TriggerManager.TriggerData data : TriggerManager.TRIGGERS) {
            if (data.getBox().method_992(start, end).isPresent()) return class_1269.field_5812; 
        }

        // Corners are stored only when method_8608() is false, so the hit test above runs in both
        // cases but the shared map and the trigger list change in only one.
        if (!world.method_8608()) {
            class_2338 pos = context.method_8037();
            // When method_5715() is true, the corner becomes
            // pos.method_10093(context.method_8038()) instead of the clicked position.
            if (player.method_5715()) pos = pos.method_10093(context.method_8038());
            UUID uuid = player.method_5667();

            if (FIRST_POINTS.containsKey(uuid)) {
                class_2338 p1 = FIRST_POINTS.get(uuid);
                // Takes the min of each axis and the max plus 1, so both clicked cells lie inside
                // whatever order they were clicked in. For example, p1 (2,5,-3) and pos (0,5,1)
                // give a box from (0,5,-3) to (3,6,2).
                class_238 normalizedBox = new class_238(Math.min(p1.method_10263(), pos.method_10263()), Math.min(p1.method_10264(), pos.method_10264()), Math.min(p1.method_10260(), pos.method_10260()), Math.max(p1.method_10263(), pos.method_10263()) + 1, Math.max(p1.method_10264(), pos.method_10264()) + 1, Math.max(p1.method_10260(), pos.method_10260()) + 1);
                
                TriggerManager.TRIGGERS.add(new TriggerManager.TriggerData(normalizedBox));
                FIRST_POINTS.remove(uuid);
                
                // This is the same method_8396 call as for the first corner, but with 2.0F as its
                // last argument instead of 1.0F.
                world.method_8396(null, pos, class_3417.field_14622.comp_349(), class_3419.field_15248, 1.0F, 2.0F);
                // Saves only when method_8503() is non-null; otherwise the new trigger exists only
                // in memory until some later save.
                if (world.method_8503() != null) TriggerManager.save(world.method_8503());
            } else {
                FIRST_POINTS.put(uuid, pos);
                world.method_8396(null, pos, class_3417.field_14622.comp_349(), class_3419.field_15248, 1.0F, 1.0F);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_243 start = user.method_5836(1.0F);
        class_243 rotation = user.method_5828(1.0F);
        class_243 end = start.method_1019(rotation.method_1021(10.0));
        for (TriggerManager.TriggerData data : TriggerManager.TRIGGERS) {
            if (data.getBox().method_992(start, end).isPresent()) return class_1271.method_22427(user.method_5998(hand));
        }
        return class_1271.method_22430(user.method_5998(hand));
    }
}
