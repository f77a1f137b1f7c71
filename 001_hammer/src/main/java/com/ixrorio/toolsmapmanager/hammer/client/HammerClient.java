/*
 * Registers two client callbacks that share the manager lists for audio, spawners, clips,
 * triggers, destroyers, texts and physics blocks. The end-of-tick callback keeps custom audio
 * clips in step with their entries, pushes the player out of active player clips, and then, only
 * when no screen is open, reacts to attack and use presses according to the tool being held. Those
 * reactions build "hammer edit" command strings, remove the entry the view ray hits and save its
 * manager, or open a settings screen for that entry or tool. The last-stage world render callback
 * draws boxes, labels, text and item models for the held tool and for always-visible entries. Key
 * presses act once per press, because each tick compares the current key state with the two static
 * flags saved at the end of the previous tick.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import com.ixrorio.toolsmapmanager.hammer.AudioManager;
import com.ixrorio.toolsmapmanager.hammer.ClipManager;
import com.ixrorio.toolsmapmanager.hammer.DestroyerManager;
import com.ixrorio.toolsmapmanager.hammer.GameManager;
import com.ixrorio.toolsmapmanager.hammer.Hammer;
import com.ixrorio.toolsmapmanager.hammer.PhysicsManager;
import com.ixrorio.toolsmapmanager.hammer.RulesWorldManager;
import com.ixrorio.toolsmapmanager.hammer.SpawnerManager;
import com.ixrorio.toolsmapmanager.hammer.TextManager;
import com.ixrorio.toolsmapmanager.hammer.TriggerManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_761;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.joml.Matrix4f;

/**
 * Fabric calls onInitializeClient once for this ClientModInitializer. The two callbacks registered
 * there capture this instance to reach the private drawing helpers, while the press flags are
 * static.
 */
public class HammerClient implements ClientModInitializer {

    /**
     * Attack key state saved at the end of the last completed tick. An action needs
     * isAttackPressed true while this is false, so holding the key for three ticks fires only on
     * the first. The early returns and a thrown exception skip the update, so the value stays as
     * it was while a screen is open or no world is loaded.
     */
    private static boolean wasAttackPressed = false;
    /**
     * Use key state from the previous completed tick. It follows the same edge rule and has the
     * same freeze behaviour as wasAttackPressed.
     */
    private static boolean wasUsePressed = false;

    @Override
    public void onInitializeClient() {

        // Runs after every client tick. The whole body sits inside one try block, so an exception
        // prints its stack trace and abandons the rest of that tick. The press-flag update at the
        // end is abandoned with it.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            try {
                // With no field_1724 or no field_1687 there is nothing to play against, so any
                // clips still in CustomAudioPlayer.PLAYING_CLIPS are stopped before returning.
                // Without this, sounds would keep running after leaving a world.
                if (client.field_1724 == null || client.field_1687 == null) {
                    if (!CustomAudioPlayer.PLAYING_CLIPS.isEmpty()) CustomAudioPlayer.stopAll();
                    return;
                }

                // Caps the item use cooldown to the configured place speed
                try {
                    // The field is looked up by the name "itemUseCooldown" on every tick. If the
                    // lookup or the access throws, the inner catch swallows it and the tick
                    // carries on without the cap. Example: with placeSpeed 2, a value of 4 is
                    // lowered to 2. A value of 1 is left as it is.
                    Field cooldownField = class_310.class.getDeclaredField("itemUseCooldown");
                    cooldownField.setAccessible(true);

                    if (cooldownField.getInt(client) > GameManager.placeSpeed) {
                        cooldownField.setInt(client, GameManager.placeSpeed);
                    }
                } catch (Exception ignored) {
                }

                // isPaused only affects audio. While paused, no new clip starts and running clips
                // are set to volume 0 rather than stopped.
                boolean isPaused = client.method_1493();
                // The dimension is compared by exact string equality with each entry's dimension
                // field. Any difference in the stored text, such as a missing namespace, makes the
                // entry count as belonging elsewhere.
                String currentDim = client.field_1687.method_27983().method_29177().toString();

                // Collision for active player clips runs before the open-screen check. It
                // therefore keeps working while a menu is shown and whatever item is held.
                for (ClipManager.ClipData cd : ClipManager.PLAYER_CLIPS) {
                    if (cd.isActive) ClipManager.applyCollision(client.field_1724, cd.getBox());
                }

                for (AudioManager.AudioData data : AudioManager.AUDIOS) {
                    // Only entries with typeIndex 1 are driven through CustomAudioPlayer here.
                    // Other types are skipped by this loop. Clips are keyed by data.name, so two
                    // type-1 entries sharing a name compete for one playing slot.
                    if (data.typeIndex == 1) {
                        boolean isRunning = CustomAudioPlayer.PLAYING_CLIPS.containsKey(data.name);
                        boolean correctDim = data.dimension.equals(currentDim);

                        // A clip plays only while its entry is on, flagged playing and its
                        // dimension string equals the current one. Turning it off or leaving the
                        // dimension stops it.
                        if (data.isActive && data.isPlaying && correctDim) {
                            // A clip starts only when it is not already running and the game is
                            // not paused. When paused and not running, nothing happens until
                            // unpause. A newly started clip begins at data.volume, and distance
                            // falloff applies from the next tick.
                            if (!isRunning && !isPaused) {
                                CustomAudioPlayer.play(data.name, data.soundPath, data.loop, data.volume);
                            } else if (isRunning) {
                                // Target volume is 0 while paused. Otherwise it is the entry
                                // volume, scaled linearly by distance for 3D entries. Example:
                                // volume 0.8 and maxDistance 20 give 0.6 at a distance of 5, 0.4
                                // at 10, and 0 at 20 or beyond.
                                float targetVol = 0f;
                                if (!isPaused) {
                                    targetVol = data.volume;
                                    if (data.is3D) {
                                        // Distance is measured from the point returned by
                                        // method_5836(1.0f) to the entry's x, y, z. The same call
                                        // supplies the ray origin for tool picking further down.
                                        double dist = client.field_1724.method_5836(1.0f).method_1022(new class_243(data.x, data.y, data.z));
                                        if (dist > data.maxDistance) {
                                            targetVol = 0f;
                                        } else {
                                            targetVol = data.volume * (float) (1.0 - (dist / data.maxDistance));
                                        }
                                    }
                                }
                                // The volume is rewritten on every tick while the clip runs. Edits
                                // to volume or position made in the settings screen therefore take
                                // effect without restarting the clip.
                                CustomAudioPlayer.setVolume(CustomAudioPlayer.PLAYING_CLIPS.get(data.name), targetVol);
                            }
                        } else {
                            // Reached when the entry is inactive, not flagged playing, or in
                            // another dimension. A running clip is stopped, and it starts again
                            // from the beginning once all three conditions hold again.
                            if (isRunning) {
                                CustomAudioPlayer.stop(data.name);
                            }
                        }
                    }
                }
                // A clip whose name no custom entry carries any more (renamed or removed) is stopped.
                for (String name : new ArrayList<>(CustomAudioPlayer.PLAYING_CLIPS.keySet())) {
                    // Every playing name is checked against the full AUDIOS list, so the cost per
                    // tick grows with playing clips times entries.
                    if (AudioManager.AUDIOS.stream().noneMatch(a -> a.typeIndex == 1 && a.name.equals(name))) CustomAudioPlayer.stop(name);
                }

                // An open screen (field_1755 not null) ends the tick here. Audio and clip
                // collision above still ran, but tool handling and the flag update below are
                // skipped.
                if (client.field_1755 != null) return;

                // Both key states are read once per tick. Every tool branch below compares them
                // with the saved flags, so all tools share one notion of a press.
                boolean isAttackPressed = client.field_1690.field_1886.method_1434();
                boolean isUsePressed = client.field_1690.field_1904.method_1434();

                // The ray from camera to end picks boxed entries: an entry counts as aimed at when
                // method_992 on its box returns a present result for this segment. Reach is 100
                // when STRUCTURES_ITEM or DELETER_ITEM is held and 10 otherwise. Example: camera
                // (0, 64, 0), direction (0, 0, 1) and reach 10 give end (0, 64, 10).
                class_243 camera = client.field_1724.method_5836(1.0f);
                class_243 rotation = client.field_1724.method_5828(1.0f);
                double reachDistance = (client.field_1724.method_6047().method_31574(Hammer.STRUCTURES_ITEM) || client.field_1724.method_6047().method_31574(Hammer.DELETER_ITEM)) ? 100.0 : 10.0;
                class_243 end = camera.method_1019(rotation.method_1021(reachDistance));

                // The game tool reacts only to a use press and opens GameSettingsScreen. Attack
                // does nothing for it.
                if (client.field_1724.method_6047().method_31574(Hammer.GAME_ITEM) && isUsePressed && !wasUsePressed) {
                    client.method_1507(new GameSettingsScreen());
                }
                if (client.field_1724.method_6047().method_31574(Hammer.MEASUREMENT_ITEM)) {
                    // An attack press is acted on only when the method_7904 check on method_7357()
                    // for this item is false. Afterwards method_7906 is called with 40, so the
                    // next attack press is refused until that check clears.
                    if (isAttackPressed && !wasAttackPressed) {
                        if (!client.field_1724.method_7357().method_7904(Hammer.MEASUREMENT_ITEM)) {
                            class_1799 item = client.field_1724.method_6047();
                            // The item's custom data is read from component field_49628,
                            // defaulting to field_49302 when absent. Each key is tested with
                            // method_10545 before reading, so a missing M_Selected falls back to
                            // "minecraft:overworld" and a missing M_ChunksIdx falls back to 0.
                            class_2487 tag = item.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
                            String dim = tag.method_10545("M_Selected") ? tag.method_10558("M_Selected") : "minecraft:overworld";
                            int idx = tag.method_10545("M_ChunksIdx") ? tag.method_10550("M_ChunksIdx") : 0;
                            // The dimension is wrapped in double quotes and followed by
                            // CHUNKS[idx]. An idx outside the CHUNKS array throws
                            // ArrayIndexOutOfBoundsException, which the outer catch prints,
                            // abandoning the rest of the tick.
                            client.field_1724.field_3944.method_45731("hammer edit copy_dim \"" + dim + "\" " + MeasurementSettingsScreen.CHUNKS[idx]);
                            client.field_1724.method_7357().method_7906(Hammer.MEASUREMENT_ITEM, 40);
                        }
                    } else if (isUsePressed && !wasUsePressed) {
                        client.method_1507(new MeasurementSettingsScreen(client.field_1724.method_6047()));
                    }
                }
                if (client.field_1724.method_6047().method_31574(Hammer.DELETER_ITEM)) {
                    if (isAttackPressed && !wasAttackPressed) {
                        if (!client.field_1724.method_7357().method_7904(Hammer.DELETER_ITEM)) {
                            // The deleter does its own 100-block pick with method_5745 rather than
                            // using the box ray. It proceeds only for a class_3965 hit whose type
                            // is not field_1333. The integer block coordinates are sent
                            // space-separated, e.g. "hammer edit execute_deleter 10 64 -3".
                            class_239 hit = client.field_1724.method_5745(100.0, 1.0f, false);
                            if (hit.method_17783() != class_239.class_240.field_1333 && hit instanceof class_3965) {
                                class_3965 blockHit = (class_3965) hit;
                                class_2338 pos = blockHit.method_17777();
                                client.field_1724.field_3944.method_45731("hammer edit execute_deleter " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260());
                                // The 10-tick gate is armed only when a block was actually hit. An
                                // attack press that misses leaves the tool ready for the next one.
                                client.field_1724.method_7357().method_7906(Hammer.DELETER_ITEM, 10);
                            }
                        }
                    } else if (isUsePressed && !wasUsePressed) {
                        client.method_1507(new DeleterSettingsScreen(client.field_1724.method_6047()));
                    }
                }

                // The behaviour tool reacts only to use, opening its screen with the held stack.
                // Attack is ignored.
                if (client.field_1724.method_6047().method_31574(Hammer.BEHAVIOUR_ITEM) && isUsePressed && !wasUsePressed) {
                    client.method_1507(new BehaviourSettingsScreen(client.field_1724.method_6047()));
                }
                if (client.field_1724.method_6047().method_31574(Hammer.BIOME_ITEM)) {
                    // The biome tool has no gate and no raycast. Each attack press sends the
                    // stored settings alone, with no position. Example: SelectedBiome
                    // "minecraft:plains", no BiomeRadius and EntireBiome false give hammer edit
                    // biome set_biome "minecraft:plains" 0 false.
                    if (isAttackPressed && !wasAttackPressed) {
                        class_1799 item = client.field_1724.method_6047();
                        class_9279 comp = item.method_57825(class_9334.field_49628, class_9279.field_49302);
                        class_2487 nbt = comp.method_57461();
                        String biomeId = nbt.method_10558("SelectedBiome");
                        boolean entire = nbt.method_10577("EntireBiome");
                        int radius = nbt.method_10545("BiomeRadius") ? nbt.method_10550("BiomeRadius") : 0;

                        // An empty SelectedBiome, which is also what a missing key yields here,
                        // sends nothing. This keeps a freshly made tool from sending a blank id.
                        if (!biomeId.isEmpty()) {
                            client.field_1724.field_3944.method_45731("hammer edit biome set_biome \"" + biomeId + "\" " + radius + " " + entire);
                        }
                    } else if (isUsePressed && !wasUsePressed) {
                        client.method_1507(new BiomeSettingsScreen(client.field_1724.method_6047()));
                    }
                }
                // Attack on the structures tool needs a non-empty StructureId and a class_3965 hit
                // within 100 blocks. It has no gate, so every press sends a spawn request.
                if (client.field_1724.method_6047().method_31574(Hammer.STRUCTURES_ITEM)) {
                    if (isAttackPressed && !wasAttackPressed) {
                        class_1799 item = client.field_1724.method_6047();
                        class_9279 comp = item.method_57825(class_9334.field_49628, class_9279.field_49302);
                        class_2487 nbt = comp.method_57461();

                        if (!nbt.method_10558("StructureId").isEmpty()) {
                            class_239 hit = client.field_1724.method_5745(100.0, 1.0f, false);
                            if (hit.method_17783() != class_239.class_240.field_1333 && hit instanceof class_3965) {
                                class_3965 blockHit = (class_3965) hit;
                                // The position sent is method_10084 of the hit block. The render
                                // callback builds the structure preview box from this same
                                // position, so the preview marks the place the request names.
                                class_2338 pos = blockHit.method_17777().method_10084();
                                client.field_1724.field_3944.method_45731("hammer edit spawn_structure " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260());
                            }
                        }
                    } else if (isUsePressed && !wasUsePressed) {
                        client.method_1507(new StructuresSettingsScreen(client.field_1724.method_6047()));
                    }
                }

                if (client.field_1724.method_6047().method_31574(Hammer.AUDIO_ITEM)) {
                    if (isAttackPressed && !wasAttackPressed) {
                        // The first audio entry in the current dimension that the ray crosses is
                        // deleted, so list order decides between overlapping boxes. Removal goes
                        // through the iterator so the list can shrink during the loop. The break
                        // limits each press to one entry.
                        for (Iterator<AudioManager.AudioData> it = AudioManager.AUDIOS.iterator(); it.hasNext(); ) {
                            AudioManager.AudioData a = it.next();
                            if (a.dimension.equals(currentDim) && a.getBox().method_992(camera, end).isPresent()) {
                                // The clip is stopped at once, before its entry leaves the list.
                                CustomAudioPlayer.stop(a.name);
                                it.remove();
                                client.field_1724.method_5783(class_3417.field_15075, 1.0f, 1.0f);
                                // Saving happens only when method_1576() is not null. When it is
                                // null, the entry is removed from the list but nothing is written.
                                if (client.method_1576() != null) AudioManager.save(client.method_1576());
                                break;
                            }
                        }
                    } else if (isUsePressed && !wasUsePressed) {
                        // The settings screen receives the list element itself, not a copy.
                        // Changes made through it act on the same object the tick and render
                        // callbacks read.
                        for (AudioManager.AudioData a : AudioManager.AUDIOS) {
                            if (a.dimension.equals(currentDim) && a.getBox().method_992(camera, end).isPresent()) {
                                client.method_1507(new AudioSettingsScreen(a));
                                break;
                            }
                        }
                    }
                }

                // Spawners follow the audio pattern: the first entry in the current dimension that
                // the ray crosses is removed and saved on attack, or opened on use.
                if (client.field_1724.method_6047().method_31574(Hammer.SPAWNER_ITEM)) {
                    if (isAttackPressed && !wasAttackPressed) {
                        for (Iterator<SpawnerManager.SpawnerData> it = SpawnerManager.SPAWNERS.iterator(); it.hasNext(); ) {
                            SpawnerManager.SpawnerData s = it.next();
                            if (s.dimension.equals(currentDim) && s.getBox().method_992(camera, end).isPresent()) {
                                it.remove();
                                client.field_1724.method_5783(class_3417.field_15075, 1.0f, 1.0f);
                                if (client.method_1576() != null) SpawnerManager.save(client.method_1576());
                                break;
                            }
                        }
                    } else if (isUsePressed && !wasUsePressed) {
                        // Only spawners in the current dimension can be opened, matching the
                        // dimension check on removal above.
                        for (SpawnerManager.SpawnerData s : SpawnerManager.SPAWNERS) {
                            if (s.dimension.equals(currentDim) && s.getBox().method_992(camera, end).isPresent()) {
                                client.method_1507(new SpawnerSettingsScreen(s));
                                break;
                            }
                        }
                    }
                }

                // The world rules tool opens RulesWorldScreen on use regardless of where the
                // player is looking. The render callback separately outlines
                // RulesWorldManager.INSTANCE while this tool is held.
                if (client.field_1724.method_6047().method_31574(Hammer.RULES_WORLD_ITEM) && isUsePressed && !wasUsePressed) {
                    client.method_1507(new RulesWorldScreen());
                }

                if (client.field_1724.method_6047().method_31574(Hammer.DESTROYER_ITEM)) {
                    if (isAttackPressed && !wasAttackPressed) {
                        // Destroyers are matched by box alone, with no dimension check. A
                        // destroyer stored for another dimension whose box lies on the ray can be
                        // removed from here.
                        for (Iterator<DestroyerManager.DestroyerData> it = DestroyerManager.DESTROYERS.iterator(); it.hasNext(); ) {
                            DestroyerManager.DestroyerData d = it.next();
                            if (d.getBox().method_992(camera, end).isPresent()) {
                                it.remove();
                                client.field_1724.method_5783(class_3417.field_15075, 1.0f, 1.0f);
                                if (client.method_1576() != null) DestroyerManager.save(client.method_1576());
                                break;
                            }
                        }
                    } else if (isUsePressed && !wasUsePressed) {
                        // As with removal, the first destroyer whose box the ray crosses is
                        // opened, whatever its dimension.
                        for (DestroyerManager.DestroyerData d : DestroyerManager.DESTROYERS) {
                            if (d.getBox().method_992(camera, end).isPresent()) {
                                client.method_1507(new DestroyerSettingsScreen(d));
                                break;
                            }
                        }
                    }
                }

                // NPC clips live in ClipManager.NPC_CLIPS but are saved through the same
                // ClipManager.save used for player clips. They are matched by box only, with no
                // dimension check.
                if (client.field_1724.method_6047().method_31574(Hammer.NPC_CLIP_ITEM)) {
                    if (isAttackPressed && !wasAttackPressed) {
                        for (Iterator<ClipManager.ClipData> it = ClipManager.NPC_CLIPS.iterator(); it.hasNext(); ) {
                            ClipManager.ClipData c = it.next();
                            if (c.getBox().method_992(camera, end).isPresent()) {
                                it.remove();
                                client.field_1724.method_5783(class_3417.field_15075, 1.0f, 1.0f);
                                if (client.method_1576() != null) ClipManager.save(client.method_1576());
                                break;
                            }
                        }
                    } else if (isUsePressed && !wasUsePressed) {
                        // NPC clips and player clips both open ClipSettingsScreen. The list is
                        // chosen solely by which of the two clip tools is held.
                        for (ClipManager.ClipData c : ClipManager.NPC_CLIPS) {
                            if (c.getBox().method_992(camera, end).isPresent()) {
                                client.method_1507(new ClipSettingsScreen(c));
                                break;
                            }
                        }
                    }
                }

                // Player clips use the same removal flow as NPC clips, but over PLAYER_CLIPS. That
                // is the list the collision loop at the top of the tick reads, so a removal here
                // ends its collision from the next tick.
                if (client.field_1724.method_6047().method_31574(Hammer.PLAYER_CLIP_ITEM)) {
                    if (isAttackPressed && !wasAttackPressed) {
                        for (Iterator<ClipManager.ClipData> it = ClipManager.PLAYER_CLIPS.iterator(); it.hasNext(); ) {
                            ClipManager.ClipData c = it.next();
                            if (c.getBox().method_992(camera, end).isPresent()) {
                                it.remove();
                                client.field_1724.method_5783(class_3417.field_15075, 1.0f, 1.0f);
                                if (client.method_1576() != null) ClipManager.save(client.method_1576());
                                break;
                            }
                        }
                    } else if (isUsePressed && !wasUsePressed) {
                        // Only the first player clip on the ray is opened. Overlapping clips
                        // further along the list can be reached only after moving or removing the
                        // earlier one.
                        for (ClipManager.ClipData c : ClipManager.PLAYER_CLIPS) {
                            if (c.getBox().method_992(camera, end).isPresent()) {
                                client.method_1507(new ClipSettingsScreen(c));
                                break;
                            }
                        }
                    }
                }

                // Triggers are matched by box alone, with no dimension check, and saved through
                // TriggerManager.save when method_1576() is present.
                if (client.field_1724.method_6047().method_31574(Hammer.TRIGGER_ITEM)) {
                    if (isAttackPressed && !wasAttackPressed) {
                        for (Iterator<TriggerManager.TriggerData> it = TriggerManager.TRIGGERS.iterator(); it.hasNext(); ) {
                            TriggerManager.TriggerData t = it.next();
                            if (t.getBox().method_992(camera, end).isPresent()) {
                                it.remove();
                                client.field_1724.method_5783(class_3417.field_15075, 1.0f, 1.0f);
                                if (client.method_1576() != null) TriggerManager.save(client.method_1576());
                                break;
                            }
                        }
                    } else if (isUsePressed && !wasUsePressed) {
                        // The first trigger whose box the ray crosses is opened, in list order.
                        for (TriggerManager.TriggerData t : TriggerManager.TRIGGERS) {
                            if (t.getBox().method_992(camera, end).isPresent()) {
                                client.method_1507(new TriggerSettingsScreen(t));
                                break;
                            }
                        }
                    }
                }

                // Texts have no box, so the nearest text is picked instead. A text qualifies when
                // it lies within 10 blocks of the camera and isLookingAt accepts its direction.
                // Example: aligned texts at distances 3 and 7 select the one at 3, and one at 12
                // is never considered.
                if (client.field_1724.method_6047().method_31574(Hammer.TEXT_ITEM)) {
                    TextManager.TextData foundText = null;
                    double minDist = Double.MAX_VALUE;
                    for (TextManager.TextData t : TextManager.TEXTS) {
                        class_243 textPos = new class_243(t.x, t.y, t.z);
                        double dist = camera.method_1022(textPos);

                        if (dist < 10.0) {
                            if (isLookingAt(camera, end, textPos)) {
                                if (dist < minDist) {
                                    minDist = dist;
                                    foundText = t;
                                }
                            }
                        }
                    }

                    if (foundText != null) {
                        if (isAttackPressed && !wasAttackPressed) {
                            // Removal is by object through List.remove rather than through an
                            // iterator, which is allowed because the search loop has already
                            // finished. No dimension check applies to texts.
                            TextManager.TEXTS.remove(foundText);
                            client.field_1724.method_5783(class_3417.field_15075, 1.0f, 1.0f);
                            if (client.method_1576() != null) TextManager.save(client.method_1576());
                        } else if (isUsePressed && !wasUsePressed) {
                            client.method_1507(new TextSettingsScreen(foundText));
                        }
                    }
                }
                // The flags are saved only here, after every tool branch has compared against the
                // old values. Moving this earlier would make every press look already held.
                wasAttackPressed = isAttackPressed;
                wasUsePressed = isUsePressed;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Draws at the LAST world render stage. An exception prints its trace and abandons the
        // rest of the frame's drawing, including the final method_22993 call on consumers. Only
        // field_1724 is checked for null, and field_1687 is used directly below.
        WorldRenderEvents.LAST.register(context -> {
            try {
                class_310 client = class_310.method_1551();
                if (client.field_1724 == null) return;

                class_4587 matrices = context.matrixStack();
                class_243 camPos = context.camera().method_19326();
                // A single buffer source serves every fill, line, text and item draw in this
                // frame. drawTextOnFace fetches the same source itself through
                // class_310.method_1551(), so box labels land in it too.
                class_4597.class_4598 consumers = client.method_22940().method_23000();
                String currentDim = client.field_1687.method_27983().method_29177().toString();

                // The spin grows by 4 degrees per tick, using method_60637(true) for the
                // in-between fraction. Example: 90 ticks plus 0.5 gives 362 degrees, one full turn
                // every 90 ticks. Only the spawner item models use it.
                float spinAngle = (client.field_1687.method_8510() + context.tickCounter().method_60637(true)) * 4.0f;

                if (client.field_1724.method_6047().method_31574(Hammer.DELETER_ITEM)) {
                    class_1799 item = client.field_1724.method_6047();
                    class_9279 comp = item.method_57825(class_9334.field_49628, class_9279.field_49302);
                    class_2487 nbt = comp.method_57461();

                    // The defaults match a fresh tool: radius 5, shape 0, mode 0. Shape 0 is
                    // labelled Cube, 1 Sphere, and any other value Pyramid. Mode 0 is labelled
                    // Destroy, and any other value Replace.
                    int rad = nbt.method_10545("D_Radius") ? nbt.method_10550("D_Radius") : 5;
                    int shape = nbt.method_10545("D_Shape") ? nbt.method_10550("D_Shape") : 0;
                    int mode = nbt.method_10545("D_Mode") ? nbt.method_10550("D_Mode") : 0;

                    String shapeName = shape == 0 ? "Cube" : (shape == 1 ? "Sphere" : "Pyramid");
                    String modeName = mode == 0 ? "Destroy" : "Replace";

                    class_239 hit = client.field_1724.method_5745(100.0, context.tickCounter().method_60637(true), false);
                    if (hit.method_17783() != class_239.class_240.field_1333 && hit instanceof class_3965) {
                        class_3965 blockHit = (class_3965) hit;
                        class_2338 pos = blockHit.method_17777();

                        class_238 box;
                        // Shape 2 builds its box from method_1009(rad, 0, rad) and then
                        // method_1012(0, rad, 0). Every other shape, Sphere included, uses
                        // method_1014(rad), so a sphere is previewed as a box.
                        if (shape == 2) {
                            box = new class_238(pos).method_1009(rad, 0, rad).method_1012(0, rad, 0);
                        } else {
                            box = new class_238(pos).method_1014(rad);
                        }

                        // The outer push and camera translation let world coordinates be used
                        // directly. This push pairs with the second of the two pops at the end of
                        // the branch. An unmatched push or pop would shift everything drawn later
                        // in the frame.
                        matrices.method_22903();
                        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

                        class_4588 fillBuffer = consumers.getBuffer(HammerRenderLayers.TRANSLUCENT_NO_CULL);
                        // The fill's red channel is 1 in Destroy mode and its green channel is 1
                        // in Replace mode, both at alpha 0.15. The outline below uses the same
                        // channels at full alpha.
                        drawSolidBox(matrices, fillBuffer, box, mode == 0 ? 1f : 0f, mode == 1 ? 1f : 0f, 0f, 0.15f);

                        class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
                        class_761.method_22982(matrices, lineBuffer, box, mode == 0 ? 1f : 0f, mode == 1 ? 1f : 0f, 0f, 1.0f);

                        matrices.method_22903();
                        // The label sits rad + 1.5 above the hit block, centred on it. Example:
                        // radius 5 on a block at y 64 puts it at y 70.5. The two rotations turn it
                        // toward the camera, and the negative scales flip x and y to suit text
                        // drawing.
                        matrices.method_22904(pos.method_10263() + 0.5, pos.method_10264() + rad + 1.5, pos.method_10260() + 0.5);
                        matrices.method_22907(class_7833.field_40716.rotationDegrees(-context.camera().method_19330()));
                        matrices.method_22907(class_7833.field_40714.rotationDegrees(context.camera().method_19329()));
                        matrices.method_22905(-0.05f, -0.05f, 0.05f);

                        String text = "[Deleter: " + modeName + "] " + shapeName;
                        int color = mode == 0 ? 0xFFFF0000 : 0xFF00FF00;
                        float w = client.field_1772.method_1727(text) / 2f;
                        Matrix4f posMatrix = matrices.method_23760().method_23761();

                        // The label is drawn twice with the same position: once with the shadow
                        // flag true and layer field_33993, once with it false and layer
                        // field_33994. The offset -w, half the text width, centres it.
                        client.field_1772.method_27521(text, -w, 0, color, true, posMatrix, consumers, class_327.class_6415.field_33993, 0, 15728880);
                        client.field_1772.method_27521(text, -w, 0, color, false, posMatrix, consumers, class_327.class_6415.field_33994, 0, 15728880);

                        matrices.method_22909();
                        matrices.method_22909();
                    }
                }

                if (client.field_1724.method_6047().method_31574(Hammer.STRUCTURES_ITEM)) {
                    class_1799 item = client.field_1724.method_6047();
                    class_9279 comp = item.method_57825(class_9334.field_49628, class_9279.field_49302);
                    class_2487 nbt = comp.method_57461();

                    // The preview needs both the Preview flag and a non-empty StructureId. It uses
                    // the same hit position rule as the spawn request in the tick callback, so
                    // both point at one place.
                    if (nbt.method_10577("Preview") && !nbt.method_10558("StructureId").isEmpty()) {
                        class_239 hit = client.field_1724.method_5745(100.0, context.tickCounter().method_60637(true), false);
                        if (hit.method_17783() != class_239.class_240.field_1333 && hit instanceof class_3965) {
                            class_3965 blockHit = (class_3965) hit;
                            class_2338 pos = blockHit.method_17777().method_10084();
                            // The box has a fixed size built with method_1009(8, 0, 8) and
                            // method_1012(0, 10, 0), whatever the structure. A separate small box
                            // from method_1009(0.5, 0, 0.5) is outlined with its red channel at 1.
                            class_238 box = new class_238(pos).method_1009(8, 0, 8).method_1012(0, 10, 0);

                            matrices.method_22903();
                            matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

                            class_4588 fillBuffer = consumers.getBuffer(HammerRenderLayers.TRANSLUCENT_NO_CULL);
                            drawSolidBox(matrices, fillBuffer, box, 0.2f, 0.8f, 1f, 0.2f);

                            class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
                            class_761.method_22982(matrices, lineBuffer, box, 0f, 1f, 1f, 1f);

                            class_238 centerBox = new class_238(pos).method_1009(0.5, 0, 0.5);
                            class_761.method_22982(matrices, lineBuffer, centerBox, 1f, 0f, 0f, 1f);

                            matrices.method_22903();
                            matrices.method_22904(pos.method_10263() + 0.5, pos.method_10264() + 11.5, pos.method_10260() + 0.5);
                            matrices.method_22907(class_7833.field_40716.rotationDegrees(-context.camera().method_19330()));
                            matrices.method_22907(class_7833.field_40714.rotationDegrees(context.camera().method_19329()));
                            matrices.method_22905(-0.05f, -0.05f, 0.05f);

                            // A missing SpawnType reads as "structure". The type is upper-cased in
                            // the label, e.g. "[STRUCTURE] " followed by the id. The label floats
                            // 11.5 above the position, just over the preview box.
                            String spawnType = nbt.method_10545("SpawnType") ? nbt.method_10558("SpawnType") : "structure";
                            String text = "[" + spawnType.toUpperCase() + "] " + nbt.method_10558("StructureId");
                            float w = client.field_1772.method_1727(text) / 2f;
                            Matrix4f posMatrix = matrices.method_23760().method_23761();

                            client.field_1772.method_27521(text, -w, 0, 0xFFFFFF00, true, posMatrix, consumers, class_327.class_6415.field_33993, 0, 15728880);
                            client.field_1772.method_27521(text, -w, 0, 0xFFFFFF00, false, posMatrix, consumers, class_327.class_6415.field_33994, 0, 15728880);

                            matrices.method_22909();
                            matrices.method_22909();
                        }
                    }
                }

                // Audio entries are drawn only while the audio tool is held and only for the
                // current dimension. Each gets a filled box, an outline, an item model and a name
                // label.
                if (client.field_1724.method_6047().method_31574(Hammer.AUDIO_ITEM)) {
                    for (AudioManager.AudioData a : AudioManager.AUDIOS) {
                        if (!a.dimension.equals(currentDim)) continue;
                        class_238 box = a.getBox();

                        matrices.method_22903();
                        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);
                        class_4588 fillBuffer = consumers.getBuffer(HammerRenderLayers.TRANSLUCENT_NO_CULL);
                        drawSolidBox(matrices, fillBuffer, box, 1f, 0.5f, 0f, 0.35f);
                        class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
                        class_761.method_22982(matrices, lineBuffer, box, 1f, 0.5f, 0f, 1.0f);

                        // The nested push draws the AUDIO_ITEM model half a block above the entry.
                        // The yaw is offset by 180 degrees compared with the labels, and light is
                        // sampled at the entry's own block.
                        matrices.method_22903();
                        matrices.method_22904(a.x, a.y + 0.5, a.z);
                        matrices.method_22907(class_7833.field_40716.rotationDegrees(-context.camera().method_19330() + 180f));
                        matrices.method_22907(class_7833.field_40714.rotationDegrees(context.camera().method_19329()));
                        matrices.method_22905(0.5f, 0.5f, 0.5f);

                        int light = class_761.method_23794(client.field_1687, class_2338.method_49637(a.x, a.y, a.z));
                        client.method_1480().method_23178(new class_1799(Hammer.AUDIO_ITEM), class_811.field_4319, light, class_4608.field_21444, matrices, consumers, client.field_1687, 0);
                        matrices.method_22909();

                        // The name label sits 1.2 above the entry at scale 0.025 and is drawn in a
                        // single pass. The following two pops close this push and the outer camera
                        // push.
                        matrices.method_22903();
                        matrices.method_22904(a.x, a.y + 1.2, a.z);
                        matrices.method_22907(class_7833.field_40716.rotationDegrees(-context.camera().method_19330()));
                        matrices.method_22907(class_7833.field_40714.rotationDegrees(context.camera().method_19329()));
                        matrices.method_22905(-0.025f, -0.025f, 0.025f);

                        String text = "Audio (" + a.name + ")";
                        float w = client.field_1772.method_1727(text) / 2f;
                        Matrix4f posMatrix = matrices.method_23760().method_23761();
                        client.field_1772.method_27521(text, -w, 0, 0xFFFFFFFF, true, posMatrix, consumers, class_327.class_6415.field_33993, 0, 15728880);
                        matrices.method_22909();
                        matrices.method_22909();
                    }
                }

                // Spawners are processed every frame in the current dimension whether or not the
                // tool is held. Only the box is tied to holding the tool. Positions here subtract
                // camPos explicitly, because no shared camera translation is pushed for the loop.
                for (SpawnerManager.SpawnerData s : SpawnerManager.SPAWNERS) {
                    if (!s.dimension.equals(currentDim)) continue;

                    boolean holdingTool = client.field_1724.method_6047().method_31574(Hammer.SPAWNER_ITEM);

                    if (holdingTool) {
                        class_238 box = s.getBox();
                        matrices.method_22903();
                        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);
                        class_4588 fillBuffer = consumers.getBuffer(HammerRenderLayers.TRANSLUCENT_NO_CULL);
                        drawSolidBox(matrices, fillBuffer, box, 0f, 0.5f, 1f, 0.35f);
                        class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
                        class_761.method_22982(matrices, lineBuffer, box, 0f, 0.5f, 1f, 1.0f);
                        matrices.method_22909();
                    }

                    // The name shows either when the entry's showName flag is set or while the
                    // spawner tool is held, 1.4 above the spawner.
                    if (s.showName || holdingTool) {
                        matrices.method_22903();
                        matrices.method_22904(s.x - camPos.field_1352, s.y + 1.4 - camPos.field_1351, s.z - camPos.field_1350);
                        matrices.method_22907(class_7833.field_40716.rotationDegrees(-context.camera().method_19330()));
                        matrices.method_22907(class_7833.field_40714.rotationDegrees(context.camera().method_19329()));
                        matrices.method_22905(-0.025f, -0.025f, 0.025f);

                        String text = s.name;
                        float w = client.field_1772.method_1727(text) / 2f;
                        Matrix4f posMatrix = matrices.method_23760().method_23761();
                        client.field_1772.method_27521(text, -w, 0, 0xFFFFFFFF, true, posMatrix, consumers, class_327.class_6415.field_33993, 0, 15728880);
                        client.field_1772.method_27521(text, -w, 0, 0xFFFFFFFF, false, posMatrix, consumers, class_327.class_6415.field_33994, 0, 15728880);
                        matrices.method_22909();
                    }

                    // itemToSpawn is parsed with method_12829. A null result, or a registry lookup
                    // that returns class_1802.field_8162, skips the model, so a bad id leaves just
                    // the box and name.
                    class_2960 itemId = class_2960.method_12829(s.itemToSpawn);
                    if (itemId != null) {
                        class_1792 spawnItem = class_7923.field_41178.method_10223(itemId);
                        if (spawnItem != class_1802.field_8162) {
                            matrices.method_22903();
                            matrices.method_22904(s.x - camPos.field_1352, s.y + 0.5 - camPos.field_1351, s.z - camPos.field_1350);
                            // The model spins by spinAngle about the same axis the labels use for
                            // yaw, at half scale, half a block above the spawner.
                            matrices.method_22907(class_7833.field_40716.rotationDegrees(spinAngle));
                            matrices.method_22905(0.5f, 0.5f, 0.5f);
                            int light = class_761.method_23794(client.field_1687, class_2338.method_49637(s.x, s.y, s.z));
                            client.method_1480().method_23178(new class_1799(spawnItem), class_811.field_4319, light, class_4608.field_21444, matrices, consumers, client.field_1687, 0);
                            matrices.method_22909();
                        }
                    }
                }

                // Tracked physics blocks in the current dimension get a box built from their block
                // position, with the word "Physics" on its four sides.
                if (client.field_1724.method_6047().method_31574(Hammer.SET_PHYSICS_ITEM)) {
                    for (PhysicsManager.PhysicsData p : PhysicsManager.TRACKED_BLOCKS) {
                        if (!p.dimension.equals(currentDim)) continue;
                        class_238 box = new class_238(p.getPos());

                        matrices.method_22903();
                        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

                        class_4588 fillBuffer = consumers.getBuffer(HammerRenderLayers.TRANSLUCENT_NO_CULL);
                        drawSolidBox(matrices, fillBuffer, box, 1f, 1f, 0f, 0.35f);

                        class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
                        class_761.method_22982(matrices, lineBuffer, box, 1f, 1f, 0f, 1.0f);
                        renderTextOnBox(matrices, client.field_1772, box, "Physics");
                        matrices.method_22909();
                    }
                }

                // The world-rules entry is a single instance and is not filtered by dimension. It
                // gets an outline with no fill, plus its tool's model at scale 0.7 half a block
                // above its position.
                if (client.field_1724.method_6047().method_31574(Hammer.RULES_WORLD_ITEM) && RulesWorldManager.INSTANCE != null) {
                    class_238 box = RulesWorldManager.INSTANCE.getBox();
                    matrices.method_22903();
                    matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);
                    class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
                    class_761.method_22982(matrices, lineBuffer, box, 1f, 1f, 0f, 1.0f);
                    matrices.method_22909();

                    matrices.method_22903();
                    matrices.method_22904(RulesWorldManager.INSTANCE.x - camPos.field_1352, RulesWorldManager.INSTANCE.y - camPos.field_1351 + 0.5, RulesWorldManager.INSTANCE.z - camPos.field_1350);
                    matrices.method_22907(class_7833.field_40716.rotationDegrees(-context.camera().method_19330() + 180f));
                    matrices.method_22907(class_7833.field_40714.rotationDegrees(context.camera().method_19329()));
                    matrices.method_22905(0.7f, 0.7f, 0.7f);
                    int light = class_761.method_23794(client.field_1687, class_2338.method_49637(RulesWorldManager.INSTANCE.x, RulesWorldManager.INSTANCE.y, RulesWorldManager.INSTANCE.z));
                    client.method_1480().method_23178(new class_1799(Hammer.RULES_WORLD_ITEM), class_811.field_4319, light, class_4608.field_21444, matrices, consumers, client.field_1687, 0);
                    matrices.method_22909();
                }

                // A text is drawn when its isActive flag is set or while the text tool is held, so
                // inactive texts become visible for editing. Texts are not filtered by dimension.
                for (TextManager.TextData t : TextManager.TEXTS) {
                    if (t.isActive || client.field_1724.method_6047().method_31574(Hammer.TEXT_ITEM)) {
                        matrices.method_22903();
                        matrices.method_22904(t.x - camPos.field_1352, t.y - camPos.field_1351, t.z - camPos.field_1350);

                        // The facing string is resolved with method_10168. An unknown or null
                        // result falls back to field_11043, which adds no rotation.
                        class_2350 dir = class_2350.method_10168(t.facing);
                        if (dir == null) dir = class_2350.field_11043;

                        switch (dir) {
                            case field_11043:
                                matrices.method_22907(class_7833.field_40716.rotationDegrees(0));
                                break;
                            case field_11035:
                                matrices.method_22907(class_7833.field_40716.rotationDegrees(180));
                                break;
                            case field_11039:
                                matrices.method_22907(class_7833.field_40716.rotationDegrees(90));
                                break;
                            case field_11034:
                                matrices.method_22907(class_7833.field_40716.rotationDegrees(-90));
                                break;

                            // The two remaining cases tilt by ±90 degrees on field_40714 and then
                            // turn by the stored yaw on field_40718. One adds 180 and the other
                            // does not, so both match the stored yaw.
                            case field_11036:
                                matrices.method_22907(class_7833.field_40714.rotationDegrees(90));
                                matrices.method_22907(class_7833.field_40718.rotationDegrees(-t.yaw + 180f));
                                break;
                            case field_11033:
                                matrices.method_22907(class_7833.field_40714.rotationDegrees(-90));
                                matrices.method_22907(class_7833.field_40718.rotationDegrees(-t.yaw));
                                break;
                        }

                        // rotationIndex 1 turns the text 180 degrees, 2 turns it -90, and 3 turns
                        // it 90. Any other value, including 0, leaves it unrotated.
                        float rotZ = 0;
                        if (t.rotationIndex == 1) rotZ = 180;
                        if (t.rotationIndex == 2) rotZ = -90;
                        if (t.rotationIndex == 3) rotZ = 90;
                        matrices.method_22907(class_7833.field_40718.rotationDegrees(rotZ));

                        // Size is clamped to at least 0.01 before scaling by 0.025. Example: size
                        // 2 gives 0.05, and size 0 or below gives 0.00025.
                        float s = 0.025f * Math.max(0.01f, t.size);
                        matrices.method_22905(-s, -s, s);

                        // The pattern splits on either a typed backslash followed by n or a real
                        // newline. A text entered in a single-line field as Hello\nWorld therefore
                        // renders as two lines.
                        String[] lines = t.text.split("\\\\n|\\n");
                        // The block starts half its total line height above the anchor, and each
                        // line then advances lineHeight + 1. Example: 3 lines with height 9 start
                        // at -13.5, placing lines at -13.5, -3.5 and 6.5.
                        float yOffset = -(lines.length * client.field_1772.field_21353) / 2f;
                        // A glowing text uses a fixed light value, while others sample light at
                        // their own block. seeThrough selects layer field_33994 instead of
                        // field_33993, and the marker below reuses the same layer.
                        int light = t.glowing ? 15728880 : class_761.method_23794(client.field_1687, class_2338.method_49637(t.x, t.y, t.z));
                        class_327.class_6415 layerType = t.seeThrough ? class_327.class_6415.field_33994 : class_327.class_6415.field_33993;

                        for (String line : lines) {
                            float w = client.field_1772.method_1727(line);
                            // alignIndex 0 starts lines at the anchor, 1 centres each line on it,
                            // and any other value ends lines at the anchor. Each line is measured
                            // separately, so centred lines of different lengths stay individually
                            // centred.
                            float xOffset = t.alignIndex == 0 ? 0 : (t.alignIndex == 1 ? -w / 2f : -w);
                            client.field_1772.method_27521(line, xOffset, yOffset, t.getColorHex(), false, matrices.method_23760().method_23761(), consumers, layerType, 0, light);
                            yOffset += (client.field_1772.field_21353 + 1);
                        }

                        if (client.field_1724.method_6047().method_31574(Hammer.TEXT_ITEM)) {
                            String marker = "[T]";
                            // While the text tool is held, a "[T]" marker is centred 15 units
                            // above the top of the text block. It marks texts that may be too
                            // small or too faint to find.
                            client.field_1772.method_27521(marker, -client.field_1772.method_1727(marker) / 2f, -(lines.length * client.field_1772.field_21353) / 2f - 15f, 0xFFFF00FF, false, matrices.method_23760().method_23761(), consumers, layerType, 0, 15728880);
                        }

                        matrices.method_22909();
                    }
                }

                // Destroyers are drawn with no dimension filter whenever their tool is held, with
                // a grey fill, a full-white outline and a "Destroyer (name)" label on four sides.
                if (client.field_1724.method_6047().method_31574(Hammer.DESTROYER_ITEM)) {
                    for (DestroyerManager.DestroyerData d : DestroyerManager.DESTROYERS) {
                        class_238 box = d.getBox();
                        matrices.method_22903();
                        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);
                        class_4588 fillBuffer = consumers.getBuffer(HammerRenderLayers.TRANSLUCENT_NO_CULL);
                        drawSolidBox(matrices, fillBuffer, box, 0.8f, 0.8f, 0.8f, 0.35f);
                        class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
                        class_761.method_22982(matrices, lineBuffer, box, 1f, 1f, 1f, 1.0f);
                        renderTextOnBox(matrices, client.field_1772, box, "Destroyer (" + d.name + ")");
                        matrices.method_22909();
                    }
                }

                // Triggers use slightly different channels for fill and outline: green 0.6 for the
                // fill and 0.4 for the outline. They carry a plain "Trigger" label and have no
                // dimension filter.
                if (client.field_1724.method_6047().method_31574(Hammer.TRIGGER_ITEM)) {
                    for (TriggerManager.TriggerData t : TriggerManager.TRIGGERS) {
                        class_238 box = t.getBox();
                        matrices.method_22903();
                        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);
                        class_4588 fillBuffer = consumers.getBuffer(HammerRenderLayers.TRANSLUCENT_NO_CULL);
                        drawSolidBox(matrices, fillBuffer, box, 1f, 0.6f, 0f, 0.35f);
                        class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
                        class_761.method_22982(matrices, lineBuffer, box, 1f, 0.4f, 0f, 1.0f);
                        renderTextOnBox(matrices, client.field_1772, box, "Trigger");
                        matrices.method_22909();
                    }
                }

                // NPC clips draw with a purple-channel fill and outline and show their name, only
                // while the NPC clip tool is held.
                if (client.field_1724.method_6047().method_31574(Hammer.NPC_CLIP_ITEM)) {
                    for (ClipManager.ClipData c : ClipManager.NPC_CLIPS) {
                        class_238 box = c.getBox();
                        matrices.method_22903();
                        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);
                        class_4588 fillBuffer = consumers.getBuffer(HammerRenderLayers.TRANSLUCENT_NO_CULL);
                        drawSolidBox(matrices, fillBuffer, box, 0.6f, 0f, 0.8f, 0.35f);
                        class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
                        class_761.method_22982(matrices, lineBuffer, box, 0.6f, 0f, 0.8f, 1.0f);
                        renderTextOnBox(matrices, client.field_1772, box, "NPC Clip (" + c.name + ")");
                        matrices.method_22909();
                    }
                }

                // Player clips draw while their tool is held. They use the same list that the tick
                // callback applies collision from, so the visible boxes are the ones that block
                // the player.
                if (client.field_1724.method_6047().method_31574(Hammer.PLAYER_CLIP_ITEM)) {
                    for (ClipManager.ClipData c : ClipManager.PLAYER_CLIPS) {
                        class_238 box = c.getBox();
                        matrices.method_22903();
                        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);
                        class_4588 fillBuffer = consumers.getBuffer(HammerRenderLayers.TRANSLUCENT_NO_CULL);
                        drawSolidBox(matrices, fillBuffer, box, 0f, 0.8f, 0f, 0.35f);
                        class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
                        class_761.method_22982(matrices, lineBuffer, box, 0f, 0.8f, 0f, 1.0f);
                        renderTextOnBox(matrices, client.field_1772, box, "Player Clip (" + c.name + ")");
                        matrices.method_22909();
                    }
                }

                // method_22993 is called once, after all drawing above. Every draw in this
                // callback shares consumers, so this single call covers all of them.
                consumers.method_22993();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Both vectors go through method_1029 before method_1026 compares them against 0.99, so the
     * test depends on direction from the camera rather than distance. The caller applies the
     * 10-block distance limit separately.
     */
    private boolean isLookingAt(class_243 camera, class_243 end, class_243 target) {
        class_243 line = end.method_1020(camera).method_1029();
        class_243 toTarget = target.method_1020(camera).method_1029();
        return line.method_1026(toTarget) > 0.99;
    }

    /**
     * Emits 24 vertices, four per face, one face after another, all in one colour. The corners
     * come from the box's min and max fields cast to float. Every caller passes a buffer from
     * HammerRenderLayers.TRANSLUCENT_NO_CULL and has already translated by -camPos, so world
     * coordinates land in view space.
     */
    private void drawSolidBox(class_4587 matrices, class_4588 vc, class_238 box, float r, float g, float b, float a) {
        Matrix4f m = matrices.method_23760().method_23761();
        float x1 = (float) box.field_1323, y1 = (float) box.field_1322, z1 = (float) box.field_1321;
        float x2 = (float) box.field_1320, y2 = (float) box.field_1325, z2 = (float) box.field_1324;
        // Face at the lower y bound, y1.
        vc.method_22918(m, x1, y1, z1).method_22915(r, g, b, a);
        vc.method_22918(m, x1, y1, z2).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y1, z2).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y1, z1).method_22915(r, g, b, a);
        // Face at the upper y bound, y2.
        vc.method_22918(m, x1, y2, z1).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y2, z1).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y2, z2).method_22915(r, g, b, a);
        vc.method_22918(m, x1, y2, z2).method_22915(r, g, b, a);
        // Face at the lower z bound, z1.
        vc.method_22918(m, x1, y1, z1).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y1, z1).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y2, z1).method_22915(r, g, b, a);
        vc.method_22918(m, x1, y2, z1).method_22915(r, g, b, a);
        // Face at the upper z bound, z2.
        vc.method_22918(m, x1, y1, z2).method_22915(r, g, b, a);
        vc.method_22918(m, x1, y2, z2).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y2, z2).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y1, z2).method_22915(r, g, b, a);
        // Face at the lower x bound, x1.
        vc.method_22918(m, x1, y1, z1).method_22915(r, g, b, a);
        vc.method_22918(m, x1, y1, z2).method_22915(r, g, b, a);
        vc.method_22918(m, x1, y2, z2).method_22915(r, g, b, a);
        vc.method_22918(m, x1, y2, z1).method_22915(r, g, b, a);
        // Face at the upper x bound, x2. The top and bottom faces above take no label from
        // renderTextOnBox, but they are filled like the sides.
        vc.method_22918(m, x2, y1, z1).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y2, z1).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y2, z2).method_22915(r, g, b, a);
        vc.method_22918(m, x2, y1, z2).method_22915(r, g, b, a);
    }

    /**
     * Writes the label on the four vertical sides only, centred at the box's middle height. Each
     * copy sits 0.015 outside its face so it does not share the fill's plane. The z faces use the
     * box's x extent as width, and the x faces use its z extent.
     */
    private void renderTextOnBox(class_4587 matrices, class_327 font, class_238 box, String text) {
        float w = font.method_1727(text);
        double cx = (box.field_1323 + box.field_1320) / 2, cy = (box.field_1322 + box.field_1325) / 2, cz = (box.field_1321 + box.field_1324) / 2;
        double sx = box.field_1320 - box.field_1323, sy = box.field_1325 - box.field_1322, sz = box.field_1324 - box.field_1321;

        drawTextOnFace(matrices, font, text, w, cx, cy, box.field_1321 - 0.015, sx, sy, 0);
        drawTextOnFace(matrices, font, text, w, cx, cy, box.field_1324 + 0.015, sx, sy, 180);
        drawTextOnFace(matrices, font, text, w, box.field_1323 - 0.015, cy, cz, sz, sy, 90);
        drawTextOnFace(matrices, font, text, w, box.field_1320 + 0.015, cy, cz, sz, sy, -90);
    }

    /**
     * Fits the text to the face. scale is the smaller of width-per-text-unit and height-over-10,
     * times 0.75. Example: a 4×2 face with text 40 wide gives min(0.1, 0.2) × 0.75 = 0.075, so the
     * text spans 3 of the 4 blocks. With empty text, w is 0, the width ratio becomes infinite, and
     * the height term decides.
     */
    private void drawTextOnFace(class_4587 ms, class_327 font, String text, float w, double x, double y, double z, double iw, double ih, float yaw) {
        ms.method_22903();
        ms.method_22904(x, y, z);
        ms.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        float scale = Math.min((float) (iw / w), (float) (ih / 10.0)) * 0.75f;
        ms.method_22905(-scale, -scale, scale);
        // Shifting by half the width centres the text horizontally, and -4 moves it vertically
        // before it is drawn at the origin. The buffer source is fetched from
        // class_310.method_1551() here instead of being passed in.
        ms.method_46416(-w / 2, -4, 0);
        font.method_27521(text, 0, 0, 0xFFFFFFFF, false, ms.method_23760().method_23761(), class_310.method_1551().method_22940().method_23000(), class_327.class_6415.field_33993, 0, 15728880);
        ms.method_22909();
    }

}
