/*
 * Copies a block state or a non-player entity into the held stack's custom data, then spawns
 * copies of it in the world. saveBlock and saveEntity write a "HammerType" tag plus the copied
 * data into the stack. placeSaved reads that back, together with optional placement keys
 * (PlacementRotation, PlacementIllumination, PlacementCollider, PlacementSize). It spawns either a
 * block display with an interaction entity, or a copy of the saved entity, and tags each result
 * "hammer_placed". method_7884 (use on a block) and method_7836 (use in the air) are the entry
 * points; they place only on the server and share the cooldown that placeSaved starts.
 */
package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2494;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8113;
import net.minecraft.class_8150;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class PlacementItem extends class_1792 {

    public PlacementItem(class_1792.class_1793 settings) {
        super(settings);
    }


    /**
     * Starts from the stack's current custom-data compound, so other keys such as the placement
     * settings are kept. It then sets HammerType to Block and stores the serialized state under
     * SavedBlock. Entity keys left over from an earlier copy stay in the compound but are ignored,
     * because placeSaved branches on HammerType. With a null player nothing is shown, and any
     * exception ends as a short error message.
     */
    public void saveBlock(class_1799 stack, class_2680 state, class_1657 player) {
        try {
            // Falls back to an empty component when the stack has no custom data yet.
            class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
            class_2487 nbt = nbtComponent.method_57461();
            nbt.method_10582("HammerType", "Block");
            nbt.method_10566("SavedBlock", class_2512.method_10686(state));
            
            // The edited compound only reaches the stack when it is set back as the component
            // here.
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            
            if (player != null) {
                player.method_7353(class_2561.method_43470("§aBlock copied: §e" + state.method_26204().method_9518().getString()), true);
            }
        } catch (Exception e) {
            if (player != null) player.method_7353(class_2561.method_43470("§cBlock copy error!"), true);
        }
    }

    /**
     * Stores the entity type's registry id as a string under EntityId and the entity's saved data
     * under EntityData. placeSaved needs both to rebuild the entity.
     */
    public void saveEntity(class_1799 stack, class_1297 entity, class_1657 player) {
        if (entity instanceof class_1657) return; // Players cannot be copied
        try {
            class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
            class_2487 nbt = nbtComponent.method_57461();
            nbt.method_10582("HammerType", "Entity");
            nbt.method_10582("EntityId", class_7923.field_41177.method_10221(entity.method_5864()).toString());
            
            class_2487 entityData = new class_2487();
            entity.method_5662(entityData);
            // The placement fields are stripped so a copy doesn't carry the original's position,
            // movement or facing; placeSaved sets position and yaw after loading this data.
            entityData.method_10551("UUID"); // Drop the UUID so copies get their own
            entityData.method_10551("Pos"); // We remove the position to set it when installing
            entityData.method_10551("Motion");
            entityData.method_10551("Rotation");
            nbt.method_10566("EntityData", entityData);

            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            
            if (player != null) {
                player.method_7353(class_2561.method_43470("§aMob copied: §e" + entity.method_5864().method_5897().getString()), true);
            }
        } catch (Exception e) {
            if (player != null) player.method_7353(class_2561.method_43470("§cEntity copy error!"), true);
        }
    }

    /**
     * Starts a 5-tick cooldown before reading any data, so a failed attempt (no copy yet, or an
     * exception) still blocks reuse for that time. A null player skips the cooldown, the facing
     * and the snapping, leaving the raw hit position and yaw 0. Settings fall back to rotation on,
     * no light, no collider tag and size 1.0 when their keys are absent.
     */
    public void placeSaved(class_1799 stack, class_1937 world, class_1657 player, class_243 hitPos, class_2350 side, class_2338 targetBlock) {

        if (player != null && player.method_7357().method_7904(this)) {
            return;
        }

        if (player != null) {
            player.method_7357().method_7906(this, 5);
        }

        try {
            class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
            class_2487 nbt = nbtComponent.method_57461();

            if (!nbt.method_10545("HammerType")) {
                if (player != null) player.method_7353(class_2561.method_43470("§cSelect a block or mob first (LMB)!"), true);
                return;
            }


            // Rotation is off only when the key exists and holds false; a stack that never had the
            // key rotates.
            boolean doRotation = !nbt.method_10545("PlacementRotation") || nbt.method_10577("PlacementRotation");
            int illumination = nbt.method_10545("PlacementIllumination") ? nbt.method_10550("PlacementIllumination") : 0;
            boolean collider = nbt.method_10545("PlacementCollider") && nbt.method_10577("PlacementCollider");
            float size = nbt.method_10545("PlacementSize") ? nbt.method_10583("PlacementSize") : 1.0f;

            double x = hitPos.field_1352;
            double y = hitPos.field_1351;
            double z = hitPos.field_1350;
            float facingYaw = 0f;

            if (player != null) {
                if (doRotation) {
                    // Adding 180 turns the copy to face the player: a player yaw of 30 gives 210.
                    facingYaw = player.method_36454() + 180f;
                }

                // Sneaking snaps the facing to a quarter turn and the position to the centre of a
                // block cell.
                if (player.method_5715()) {
                    if (doRotation) {
                        // Example: 210 / 90 = 2.33, which rounds to 2, giving 180.
                        facingYaw = Math.round(facingYaw / 90f) * 90f;
                    }

                    // The block-use path supplies side and target, so the cell is the neighbour on
                    // the clicked face. The air-use path passes nulls and uses the cell that
                    // contains the hit point. In both cases x and z go to the cell centre and y to
                    // its floor.
                    if (side != null && targetBlock != null) {
                        class_2338 gridPos = targetBlock.method_10093(side);
                        x = gridPos.method_10263() + 0.5;
                        y = gridPos.method_10264();
                        z = gridPos.method_10260() + 0.5;
                    } else {
                        class_2338 gridPos = class_2338.method_49638(hitPos);
                        x = gridPos.method_10263() + 0.5;
                        y = gridPos.method_10264();
                        z = gridPos.method_10260() + 0.5;
                    }
                }
            }

            String type = nbt.method_10558("HammerType");


            // Places a light block at the spawn point's cell, set to the illumination level, but
            // only if the existing block there is replaceable. The +0.1 keeps a y that lands just
            // under a whole number, such as 63.9999 from a top-face hit, in the cell above (64)
            // rather than inside the block below.
            if (illumination > 0) {
                class_2338 lightPos = class_2338.method_49637(x, y + 0.1, z);
                class_2680 state = world.method_8320(lightPos);
                if (state.method_45474()) {
                    world.method_8501(lightPos, class_2246.field_31037.method_9564().method_11657(class_2741.field_12538, illumination));
                }
            }

            if (type.equals("Block")) {
                // Rebuilds the copied state through the block registry lookup.
                class_2680 savedState = class_2512.method_10681(class_7923.field_41175.method_46771(), nbt.method_10562("SavedBlock"));

                class_8113.class_8115 display = class_1299.field_42460.method_5883(world);
                if (display != null) {

                    display.method_48883(savedState);
                    // The display's position is the corner of the block it draws, so x and z shift
                    // back by half a block to centre it. For example, x = 10.5 draws the block
                    // from 10 to 11.
                    display.method_5814(x - 0.5, y, z - 0.5);
                    display.method_36456(facingYaw);
                    display.method_5780("hammer_placed");



                    // The display's state, position and yaw are set first, so they appear in this
                    // snapshot. The snapshot is edited and loaded back, because scale and
                    // brightness are changed here through the saved data.
                    class_2487 displayNbt = new class_2487();
                    display.method_5647(displayNbt);

                    // A uniform scale goes into the transformation compound as three equal values,
                    // e.g. size 2 gives [2, 2, 2].
                    if (size != 1.0f) {
                        class_2499 scaleList = new class_2499();
                        scaleList.add(class_2494.method_23244(size));
                        scaleList.add(class_2494.method_23244(size));
                        scaleList.add(class_2494.method_23244(size));

                        class_2487 transform;
                        if (displayNbt.method_10545("transformation")) {
                            transform = displayNbt.method_10562("transformation");
                        } else {
                            transform = new class_2487();
                        }
                        // Creating default values
                        if (!transform.method_10545("translation")) {
                            // When no translation exists yet, an identity transform is written:
                            // zero translation and the quaternion (0, 0, 0, 1) for both rotations.
                            // This lets the scale sit in a complete transformation.
                            class_2499 zeroList = new class_2499();
                            zeroList.add(class_2494.method_23244(0f));
                            zeroList.add(class_2494.method_23244(0f));
                            zeroList.add(class_2494.method_23244(0f));
                            class_2499 rotList = new class_2499();
                            rotList.add(class_2494.method_23244(0f));
                            rotList.add(class_2494.method_23244(0f));
                            rotList.add(class_2494.method_23244(0f));
                            rotList.add(class_2494.method_23244(1f));

                            transform.method_10566("translation", zeroList);
                            transform.method_10566("left_rotation", rotList);
                            transform.method_10566("right_rotation", rotList);
                        }
                        transform.method_10566("scale", scaleList);
                        displayNbt.method_10566("transformation", transform);
                    }


                    // Full sky light, with block light equal to the illumination level, is forced
                    // on the display.
                    if (illumination > 0) {
                        class_2487 brightness = new class_2487();
                        brightness.method_10569("sky", 15);
                        brightness.method_10569("block", illumination);
                        displayNbt.method_10566("brightness", brightness);
                    }

                    display.method_5651(displayNbt);

                    world.method_8649(display);



                    // The interaction entity is placed at the centre point without the half-block
                    // shift, and its width and height follow size: size 2 gives a 2 by 2 box. The
                    // collider tag is added only when PlacementCollider is true.
                    class_8150 interaction = class_1299.field_42623.method_5883(world);
                    if (interaction != null) {
                        interaction.method_5814(x, y, z);

                        class_2487 iNbt = new class_2487();

                        interaction.method_5647(iNbt);
                        iNbt.method_10548("width", 1.0f * size);
                        iNbt.method_10548("height", 1.0f * size);
                        interaction.method_5651(iNbt);

                        interaction.method_5780("hammer_placed");
                        if (collider) {
                            interaction.method_5780("hammer_collider");
                        }

                        world.method_8649(interaction);
                    }




                }
            }
            else if (type.equals("Entity")) {
                String entityId = nbt.method_10558("EntityId");
                // An entity type id that can't be found leaves this branch without spawning
                // anything.
                class_1299<?> entType = class_7923.field_41177.method_17966(class_2960.method_12829(entityId)).orElse(null);
                if (entType != null) {
                    class_1297 spawned = entType.method_5883(world);

                    if (spawned != null) {
                        spawned.method_5651(nbt.method_10562("EntityData")); // Загружаем все данные (скин, имя, оружие)
                        // Position and yaw are set after the saved data is loaded, so they win
                        // over anything in EntityData.
                        spawned.method_5814(x, y, z);
                        spawned.method_36456(facingYaw);


                        // Mobs get AI turned off, and their body and head yaw set to the same
                        // facing, so they stay where they were placed.
                        if (spawned instanceof class_1308 mob) {
                            mob.method_5977(true);
                            mob.method_5636(facingYaw);
                            mob.method_5847(facingYaw);
                        }
                        // Size is applied as the base value of a living entity's scale attribute;
                        // an entity without that attribute keeps its size.
                        if (size != 1.0f && spawned instanceof class_1309 living) {
                            class_1324 attr = living.method_5996(class_5134.field_47760);
                            if (attr != null) {
                                attr.method_6192(size);
                            }
                        }
                        // With illumination on, an entity copy glows instead of getting the
                        // display brightness used for blocks.
                        if (illumination > 0) spawned.method_5834(true);
                        spawned.method_5780("hammer_placed");
                        if (collider) spawned.method_5780("hammer_collider");

                        spawned.method_5875(true);

                        world.method_8649(spawned);
                    }
                }
            }

        } catch (Exception e) {
            // Any failure only prints a stack trace; the cooldown set earlier stays in effect.
            e.printStackTrace();
        }
    }

    @Override
    public class_1269 method_7884(class_1838 context) {

        // The cooldown is checked here too, so the client side also refuses during it; placeSaved
        // checks again on the server.
        if (context.method_8036() != null && context.method_8036().method_7357().method_7904(this)) {
            return class_1269.field_21466;
        }

        if (!context.method_8045().field_9236) {

            // The clicked face and block position are passed, so a sneaking player snaps to the
            // cell next to the clicked face.
            placeSaved(context.method_8041(), context.method_8045(), context.method_8036(), context.method_17698(), context.method_8038(), context.method_8037());
        }
        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (user.method_7357().method_7904(this)) {
            return class_1271.method_22428(user.method_5998(hand));
        }

        if (!world.field_9236) {
            try {
                class_239 hitResult = user.method_5745(20.0d, 0.0f, false);
                if (hitResult.method_17783() != class_239.class_240.field_1333) {
                    placeSaved(user.method_5998(hand), world, user, hitResult.method_17784(), null, null);
                } else {
                    class_243 eye = user.method_5836(1.0f);
                    class_243 aimPos = eye.method_1019(user.method_5828(1.0f).method_1021(5.0));
                    placeSaved(user.method_5998(hand), world, user, aimPos, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return class_1271.method_22427(user.method_5998(hand));
    }
}
