/*
 * Registers sixteen single-item tools, the operator-only /hammer command tree and the server
 * callbacks that give those tools and their settings effect in the world. Many commands write
 * settings into the custom NBT data of the tool in the player's main hand, which the callbacks
 * read back later. Others look up a manager entry by name in a shared static list, change it and
 * save that manager at once. When the server starts the eleven managers load, when it stops they
 * save, and at the end of every tick six managers tick, the single pending CopyTask copies one
 * chunk, and clip boxes, GameManager rules and collider entities are enforced in every world.
 * Attack and use callbacks send tool clicks to PlacementItem and BehaviourManager, while
 * checkInteraction decides whether a right-click is claimed by a tool.
 */
package com.ixrorio.toolsmapmanager.hammer;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8113;
import net.minecraft.class_8150;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Main Mod Class (Entry Point).
 * Contains main slash commands (/hammer) and global events.
 */
public class Hammer implements ModInitializer {

    // Declaration of all mod tools
    public static final class_1792 TRIGGER_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "trigger_item"), new TriggerItem(new class_1792.class_1793().method_7889(1)));
    /**
     * Each tool is put into the item registry under the "hammer" namespace when this class is
     * initialised, with settings that limit a stack to one item. The returned instance is kept so
     * that commands and callbacks can test a held stack against it with method_31574. The registry
     * ids match the /hammer give subcommand names, except trigger_item and text_item, which are
     * given as "trigger" and "text".
     */
    public static final class_1792 TEXT_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "text_item"), new TextItem(new class_1792.class_1793().method_7889(1)));
    /**
     * Both clip tools share ClipItem; the boolean argument is false for the NPC clip and true for
     * the player clip, and it is the only thing here that tells the two instances apart.
     */
    public static final class_1792 NPC_CLIP_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "npc_clip"), new ClipItem(new class_1792.class_1793().method_7889(1), false));
    public static final class_1792 PLAYER_CLIP_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "player_clip"), new ClipItem(new class_1792.class_1793().method_7889(1), true));
    public static final class_1792 DESTROYER_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "destroyer"), new DestroyerItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 RULES_WORLD_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "rules_world"), new RulesWorldItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 SET_PHYSICS_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "set_physics"), new SetPhysicsItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 PLACEMENT_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "placement"), new PlacementItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 SPAWNER_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "spawner"), new SpawnerItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 AUDIO_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "audio"), new AudioItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 STRUCTURES_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "structures"), new StructuresItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 BIOME_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "biome"), new BiomeItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 BEHAVIOUR_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "behaviour"), new BehaviourItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 DELETER_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "deleter"), new DeleterItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 MEASUREMENT_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "measurement"), new MeasurementItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 GAME_ITEM = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("hammer", "game"), new GameItem(new class_1792.class_1793().method_7889(1)));

    // Flags for server condition
    public static boolean npcClipCondition = true;
    public static boolean playerClipCondition = true;

    // Copies blocks between worlds one chunk per server tick
    public static class CopyTask {
        /**
         * The copy_dim command passes the player's block position as both srcCenter and tgtCenter,
         * so copied chunks land at the same coordinates in the target world; the two centres
         * differ only if the task is constructed with different positions.
         */
        public class_3218 source; public class_3218 target; public class_2338 srcCenter; public class_2338 tgtCenter;
        /**
         * Player who is told when the copy finishes; the tick handler checks it for null before
         * sending the message.
         */
        public class_1657 initiator;
        /**
         * Chunk bounds are inclusive at both ends, and (cx, cz) is the cursor for the next chunk
         * to copy, with z advancing fastest inside each x column.
         */
        public int chunkRadius; public int cx, cz, minCx, maxCx, minCz, maxCz;

        public CopyTask(class_3218 source, class_3218 target, class_2338 srcCenter, class_2338 tgtCenter, int totalChunks, class_1657 initiator) {
            this.source = source; this.target = target; this.srcCenter = srcCenter; this.tgtCenter = tgtCenter; this.initiator = initiator;
            // The cast applies to the square root before the division by two, so the radius comes
            // from the integer root. 100 chunks gives 10 / 2 = 5, a square from the centre chunk
            // minus 5 to plus 5, which is 11 × 11 = 121 chunks rather than 100. 9 chunks gives 3 /
            // 2 = 1, a 3 × 3 square of exactly nine.
            chunkRadius = (int) Math.sqrt(totalChunks) / 2;
            // Small or invalid counts still copy a 3 × 3 square: 1 chunk gives 1 / 2 = 0, and a
            // negative count gives a NaN root that casts to 0, and both are raised to a radius of
            // 1.
            if (chunkRadius < 1) chunkRadius = 1;

            // The arithmetic shift turns a block coordinate into its chunk coordinate, rounding
            // toward negative infinity, so x = 17 is chunk 1 and x = -1 is chunk -1 rather than 0.
            int centerCx = srcCenter.method_10263() >> 4; int centerCz = srcCenter.method_10260() >> 4;
            this.minCx = centerCx - chunkRadius; this.maxCx = centerCx + chunkRadius;
            this.minCz = centerCz - chunkRadius; this.maxCz = centerCz + chunkRadius;
            // The cursor starts at the minimum corner of the square, and tick advances it after
            // each copied chunk.
            this.cx = minCx; this.cz = minCz;
        }

        /**
         * Each call copies the full column of one chunk and returns false, or returns true without
         * copying once the cursor has moved past maxCx. The end-of-tick handler calls this once
         * per tick and drops the task on true, so an 11 × 11 square takes 121 copying ticks plus
         * one final tick that reports completion.
         */
        public boolean tick() {
            if (cx > maxCx) return true; // Completed successfully

            // The target chunk is the target centre's chunk plus this chunk's offset from the
            // source centre's chunk. With the source centre in chunk x 3, the target centre in
            // chunk x 10 and cx = 2, tgtCx = 10 + (2 - 3) = 9.
            int tgtCx = (tgtCenter.method_10263() >> 4) + (cx - (srcCenter.method_10263() >> 4));
            int tgtCz = (tgtCenter.method_10260() >> 4) + (cz - (srcCenter.method_10260() >> 4));

            // Shifting left by four gives the chunk's minimum block coordinate; for example, chunk
            // -1 starts at x = -16.
            int startX = cx << 4; int startZ = cz << 4;
            int tgtStartX = tgtCx << 4; int tgtStartZ = tgtCz << 4;

            // Only heights that exist in both worlds are copied: from the higher of the two
            // bottoms up to, but not including, the lower of the two tops.
            int bottomY = Math.max(source.method_31607(), target.method_31607());
            int topY = Math.min(source.method_31600(), target.method_31600());

            // Every call visits 16 × 16 columns over the whole shared height, air included. For a
            // world 384 blocks tall that is 16 × 16 × 384 = 98,304 reads and writes inside a
            // single server tick.
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    for (int y = bottomY; y < topY; y++) {
                        class_2338 sPos = new class_2338(startX + x, y, startZ + z);
                        class_2338 tPos = new class_2338(tgtStartX + x, y, tgtStartZ + z);
                        class_2680 state = source.method_8320(sPos);
                        target.method_8652(tPos, state, 18); // Set without neighbour updates
                    }
                }
            }

            // Advancing z first, and wrapping it back to minCz before stepping x, means cx only
            // exceeds maxCx after the last chunk of the last column, which the next call then
            // detects as completion.
            cz++;
            if (cz > maxCz) { cz = minCz; cx++; }
            return false;
        }
    }
    /**
     * At most one copy runs at a time: copy_dim refuses to start while this is set, and the tick
     * handler clears it when tick returns true or throws.
     */
    public static CopyTask activeCopyTask = null;

    // Initialization of all mod components
    @Override
    public void onInitialize() {

        // Each executes lambda below runs once its full argument chain has been typed. The names
        // given to method_9244 are the keys read back with the matching getter, so renaming an
        // argument means changing both places. Several handlers return 1 even when nothing
        // matched, and others return 0 when no named entry is found.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("hammer")
                        // Game-master commands, as gamerule and fill are: operators (level 2) only.
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("info")
                                .then(class_2170.method_9247("mod")
                                        .executes(ctx -> {
                                            // The § sequences are the game's formatting codes and
                                            // set the colour of the text that follows them.
                                            ctx.getSource().method_45068(class_2561.method_43470("§bTools Map Manager (Hammer)§f\nMod for easy map creation."));
                                            return 1;
                                        })
                                )
                                .then(class_2170.method_9247("commands")
                                        .executes(ctx -> {
                                            class_2168 source = ctx.getSource();
                                            // The help text is written out by hand, so a
                                            // subcommand added to the tree below only appears here
                                            // if a matching line is also added.
                                            source.method_45068(class_2561.method_43470("§e--- Tools (/hammer give) ---"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give all §f- Get all mod tools"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give trigger §f- Create event triggers"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give text §f- Place floating 3D text"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give npc_clip §f- Restrict NPC movement"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give player_clip §f- Restrict Player movement"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give destroyer §f- Create destruction zones"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give rules_world §f- Configure world rules"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give set_physics §f- Apply physics to blocks"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give placement §f- Copy and place blocks/entities"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give spawner §f- Create entity spawners"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give audio §f- Place ambient sounds"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give structures §f- Spawn saved structures"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give biome §f- Modify terrain biomes"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give behaviour §f- Edit entity behaviors"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give deleter §f- Mass block deletion"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give measurement §f- Measure and copy dimensions"));
                                            source.method_45068(class_2561.method_43470("§b/hammer give game §f- Manage game states and settings"));

                                            source.method_45068(class_2561.method_43470("§e--- Editing (/hammer edit) ---"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit apply_behaviour_item §f- Apply behavior to an entity"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit audio §f- Configure placed audio parameters"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit biome §f- Apply selected biome to a zone"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit biome random §f- Apply random biome to a zone"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit biome_tool_save §f- Save biome tool settings"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit copy_dim §f- Copy selected dimension/area"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit destroyer §f- Configure destruction zone"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit execute_deleter §f- Execute block deletion in a zone"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit npc_clip §f- Configure NPC clip barrier parameters"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit player_clip §f- Configure Player clip barrier parameters"));

                                            source.method_45068(class_2561.method_43470("§e--- Placement (/hammer edit placement) ---"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit placement light <0-15> §f- Set light level"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit placement illumination <0-15> §f- Set illumination level"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit placement rotation <true/false> §f- Toggle rotation"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit placement size <number> §f- Change object scale"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit placement collider <true/false> §f- Toggle collision"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit placement clear_all §f- Remove all placed objects"));
                                            source.method_45068(class_2561.method_43470("§b/hammer edit placement clear_radius <radius> §f- Remove objects within radius"));

                                            return 1;
                                        })
                                )
                        )
                        .then(class_2170.method_9247("give")
                                .then(class_2170.method_9247("all").executes(ctx -> { giveItem(ctx.getSource(), TRIGGER_ITEM); giveItem(ctx.getSource(), TEXT_ITEM); giveItem(ctx.getSource(), NPC_CLIP_ITEM); giveItem(ctx.getSource(), PLAYER_CLIP_ITEM); giveItem(ctx.getSource(), DESTROYER_ITEM); giveItem(ctx.getSource(), RULES_WORLD_ITEM); giveItem(ctx.getSource(), SET_PHYSICS_ITEM); giveItem(ctx.getSource(), PLACEMENT_ITEM); giveItem(ctx.getSource(), SPAWNER_ITEM); giveItem(ctx.getSource(), AUDIO_ITEM); giveItem(ctx.getSource(), STRUCTURES_ITEM); giveItem(ctx.getSource(), BIOME_ITEM); giveItem(ctx.getSource(), BEHAVIOUR_ITEM); giveItem(ctx.getSource(), DELETER_ITEM); giveItem(ctx.getSource(), MEASUREMENT_ITEM); giveItem(ctx.getSource(), GAME_ITEM); return 1; }))
                                .then(class_2170.method_9247("trigger").executes(ctx -> giveItem(ctx.getSource(), TRIGGER_ITEM)))
                                .then(class_2170.method_9247("text").executes(ctx -> giveItem(ctx.getSource(), TEXT_ITEM)))
                                .then(class_2170.method_9247("npc_clip").executes(ctx -> giveItem(ctx.getSource(), NPC_CLIP_ITEM)))
                                .then(class_2170.method_9247("player_clip").executes(ctx -> giveItem(ctx.getSource(), PLAYER_CLIP_ITEM)))
                                .then(class_2170.method_9247("destroyer").executes(ctx -> giveItem(ctx.getSource(), DESTROYER_ITEM)))
                                .then(class_2170.method_9247("rules_world").executes(ctx -> giveItem(ctx.getSource(), RULES_WORLD_ITEM)))
                                .then(class_2170.method_9247("set_physics").executes(ctx -> giveItem(ctx.getSource(), SET_PHYSICS_ITEM)))
                                .then(class_2170.method_9247("placement").executes(ctx -> giveItem(ctx.getSource(), PLACEMENT_ITEM)))
                                .then(class_2170.method_9247("spawner").executes(ctx -> giveItem(ctx.getSource(), SPAWNER_ITEM)))
                                .then(class_2170.method_9247("audio").executes(ctx -> giveItem(ctx.getSource(), AUDIO_ITEM)))
                                .then(class_2170.method_9247("structures").executes(ctx -> giveItem(ctx.getSource(), STRUCTURES_ITEM)))
                                .then(class_2170.method_9247("biome").executes(ctx -> giveItem(ctx.getSource(), BIOME_ITEM)))
                                .then(class_2170.method_9247("behaviour").executes(ctx -> giveItem(ctx.getSource(), BEHAVIOUR_ITEM)))
                                .then(class_2170.method_9247("deleter").executes(ctx -> giveItem(ctx.getSource(), DELETER_ITEM)))
                                .then(class_2170.method_9247("measurement").executes(ctx -> giveItem(ctx.getSource(), MEASUREMENT_ITEM)))
                                .then(class_2170.method_9247("game").executes(ctx -> giveItem(ctx.getSource(), GAME_ITEM)))
                        )
                        .then(class_2170.method_9247("edit")

                                .then(class_2170.method_9247("save_game")
                                        .then(class_2170.method_9244("br", FloatArgumentType.floatArg())
                                                .then(class_2170.method_9244("pr", FloatArgumentType.floatArg())
                                                        .then(class_2170.method_9244("ps", IntegerArgumentType.integer())
                                                                .then(class_2170.method_9244("bs", FloatArgumentType.floatArg())
                                                                        .then(class_2170.method_9244("ms", IntegerArgumentType.integer())
                                                                                .then(class_2170.method_9244("ph", FloatArgumentType.floatArg())
                                                                                        .then(class_2170.method_9244("nt", BoolArgumentType.bool())
                                                                                                .then(class_2170.method_9244("td", BoolArgumentType.bool())
                                                                                                        .then(class_2170.method_9244("oi", BoolArgumentType.bool())
                                                                                                                .executes(ctx -> {
                                                                                                                    // The nine arguments are positional and all
                                                                                                                    // required, in this order. Each value goes straight
                                                                                                                    // into a GameManager static, and the end-of-tick
                                                                                                                    // handler applies those statics to every player on
                                                                                                                    // every tick, so a change takes effect on the next
                                                                                                                    // tick.
                                                                                                                    GameManager.breakReach = FloatArgumentType.getFloat(ctx, "br");
                                                                                                                    GameManager.placeReach = FloatArgumentType.getFloat(ctx, "pr");
                                                                                                                    GameManager.placeSpeed = IntegerArgumentType.getInteger(ctx, "ps");
                                                                                                                    GameManager.breakSpeed = FloatArgumentType.getFloat(ctx, "bs");
                                                                                                                    // The stack limit is clamped to 1–99, so 0 becomes 1
                                                                                                                    // and 150 becomes 99. The tick handler treats the
                                                                                                                    // value 64 as "use each item's own limit" rather
                                                                                                                    // than as a fixed limit.
                                                                                                                    GameManager.maxStack = Math.min(99, Math.max(1, IntegerArgumentType.getInteger(ctx, "ms")));
                                                                                                                    GameManager.playerHeight = FloatArgumentType.getFloat(ctx, "ph");
                                                                                                                    GameManager.notTarget = BoolArgumentType.getBool(ctx, "nt");
                                                                                                                    GameManager.takeDamage = BoolArgumentType.getBool(ctx, "td");
                                                                                                                    GameManager.openInventory = BoolArgumentType.getBool(ctx, "oi");
                                                                                                                    // Saving here stores the new rules at once, instead
                                                                                                                    // of waiting for the save made when the server
                                                                                                                    // stops.
                                                                                                                    GameManager.save(ctx.getSource().method_9211());
                                                                                                                    return 1;
                                                                                                                })
                                                                                                        )
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("save_measurement")
                                        .then(class_2170.method_9244("dim", StringArgumentType.string())
                                                .then(class_2170.method_9244("vanilla", BoolArgumentType.bool())
                                                        .then(class_2170.method_9244("chunksIdx", IntegerArgumentType.integer())
                                                                .executes(ctx -> {
                                                                    // method_9207 throws when the command source is not
                                                                    // a player. That exception, like any other, is
                                                                    // swallowed by the empty catch, so the command still
                                                                    // reports 1. Nothing is written unless the main hand
                                                                    // holds the measurement tool.
                                                                    try {
                                                                        class_1657 player = ctx.getSource().method_9207();
                                                                        class_1799 stack = player.method_6047();
                                                                        if (stack.method_31574(MEASUREMENT_ITEM)) {
                                                                            // The stack's custom data compound is read with an
                                                                            // empty default, so a fresh tool starts with no
                                                                            // keys. After the M_ keys are set, the compound is
                                                                            // wrapped again and stored with method_57379, which
                                                                            // is the step that puts the change on the stack.
                                                                            class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
                                                                            nbt.method_10582("M_Selected", StringArgumentType.getString(ctx, "dim"));
                                                                            nbt.method_10556("M_Vanilla", BoolArgumentType.getBool(ctx, "vanilla"));
                                                                            nbt.method_10569("M_ChunksIdx", IntegerArgumentType.getInteger(ctx, "chunksIdx"));
                                                                            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 1;
                                                                })
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("copy_dim")
                                        .then(class_2170.method_9244("dimId", StringArgumentType.string())
                                                .then(class_2170.method_9244("chunks", IntegerArgumentType.integer())
                                                        .executes(ctx -> {
                                                            // Starts a copy of the area around the player from
                                                            // the current world into the world named by dimId,
                                                            // done one chunk per server tick by CopyTask.
                                                            try {
                                                                class_1657 player = ctx.getSource().method_9207();
                                                                // Only one CopyTask is tracked, so a second request
                                                                // made while one is running is turned away with a
                                                                // message instead of replacing the first.
                                                                if (activeCopyTask != null) {
                                                                    player.method_7353(class_2561.method_43470("§cCopying is already in progress! Please wait for it to complete.."), true);
                                                                    return 1;
                                                                }
                                                                String dimId = StringArgumentType.getString(ctx, "dimId");
                                                                int totalChunks = IntegerArgumentType.getInteger(ctx, "chunks");

                                                                // The source world is the one the command source is
                                                                // in, and the copy is centred on the player's block
                                                                // position there.
                                                                class_3218 srcWorld = ctx.getSource().method_9225();
                                                                class_2338 srcPos = player.method_24515();

                                                                class_3218 tgtWorld = null;
                                                                // method_12829 returns null for a malformed id.
                                                                // Comparing each world's id with null then never
                                                                // matches, so tgtWorld stays null and the player
                                                                // gets the "unable to find" message.
                                                                class_2960 id = class_2960.method_12829(dimId);
                                                                for (class_3218 w : ctx.getSource().method_9211().method_3738()) {
                                                                    if (w.method_27983().method_29177().equals(id)) { tgtWorld = w; break; }
                                                                }

                                                                // Copying a world onto itself is refused with the
                                                                // same message as an unknown id.
                                                                if (tgtWorld != null && srcWorld != tgtWorld) {
                                                                    // The player is moved to the same block column in
                                                                    // the target world, centred on the block by the 0.5
                                                                    // offsets and keeping yaw and pitch. Blocks are then
                                                                    // filled in around that spot over the following
                                                                    // ticks.
                                                                    player.method_48105(tgtWorld, srcPos.method_10263() + 0.5, srcPos.method_10264(), srcPos.method_10260() + 0.5, Collections.emptySet(), player.method_36454(), player.method_36455());
                                                                    // The task is stored now, and its first chunk is
                                                                    // copied at the next end-of-tick.
                                                                    activeCopyTask = new CopyTask(srcWorld, tgtWorld, srcPos, srcPos, totalChunks, player);
                                                                    player.method_7353(class_2561.method_43470("§eCopying started " + totalChunks + " chunks... This will take time!"), true);
                                                                } else {
                                                                    player.method_7353(class_2561.method_43470("§cUnable to find or select dimension: " + dimId), true);
                                                                }
                                                            } catch (Exception e) { e.printStackTrace(); }
                                                            return 1;
                                                        })
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("save_deleter")
                                        .then(class_2170.method_9244("mode", IntegerArgumentType.integer())
                                                .then(class_2170.method_9244("allBlocks", BoolArgumentType.bool())
                                                        .then(class_2170.method_9244("targetBlock", StringArgumentType.string())
                                                                .then(class_2170.method_9244("replaceBlock", StringArgumentType.string())
                                                                        .then(class_2170.method_9244("radius", IntegerArgumentType.integer())
                                                                                .then(class_2170.method_9244("drop", BoolArgumentType.bool())
                                                                                        .then(class_2170.method_9244("shape", IntegerArgumentType.integer())
                                                                                                .executes(ctx -> {
                                                                                                    // Stores the deleter settings on the held deleter
                                                                                                    // tool under D_ keys, and execute_deleter reads them
                                                                                                    // back. There, mode 0 means delete and any other
                                                                                                    // mode means replace, and shape 0, 1 or 2 selects a
                                                                                                    // cube, sphere or pyramid. Block names are kept as
                                                                                                    // plain strings and are only resolved when the
                                                                                                    // deleter runs.
                                                                                                    try {
                                                                                                        class_1657 player = ctx.getSource().method_9207();
                                                                                                        class_1799 stack = player.method_6047();
                                                                                                        if (stack.method_31574(DELETER_ITEM)) {
                                                                                                            class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
                                                                                                            nbt.method_10569("D_Mode", IntegerArgumentType.getInteger(ctx, "mode"));
                                                                                                            nbt.method_10556("D_AllBlocks", BoolArgumentType.getBool(ctx, "allBlocks"));
                                                                                                            nbt.method_10582("D_TargetBlock", StringArgumentType.getString(ctx, "targetBlock"));
                                                                                                            nbt.method_10582("D_ReplaceBlock", StringArgumentType.getString(ctx, "replaceBlock"));
                                                                                                            nbt.method_10569("D_Radius", IntegerArgumentType.getInteger(ctx, "radius"));
                                                                                                            nbt.method_10556("D_Drop", BoolArgumentType.getBool(ctx, "drop"));
                                                                                                            nbt.method_10569("D_Shape", IntegerArgumentType.getInteger(ctx, "shape"));
                                                                                                            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                                                                                        }
                                                                                                    } catch (Exception e) {}
                                                                                                    return 1;
                                                                                                })
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("execute_deleter")
                                        .then(class_2170.method_9244("x", IntegerArgumentType.integer())
                                                .then(class_2170.method_9244("y", IntegerArgumentType.integer())
                                                        .then(class_2170.method_9244("z", IntegerArgumentType.integer())
                                                                .executes(ctx -> {
                                                                    // Runs the deleter around the given centre with the
                                                                    // settings saved on the held deleter tool. All the
                                                                    // work happens inside this one command call, and the
                                                                    // number of positions changed is reported at the
                                                                    // end.
                                                                    try {
                                                                        class_1657 player = ctx.getSource().method_9207();
                                                                        class_1799 stack = player.method_6047();
                                                                        if (stack.method_31574(DELETER_ITEM)) {
                                                                            class_3218 world = ctx.getSource().method_9225();
                                                                            class_2338 center = new class_2338(IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"), IntegerArgumentType.getInteger(ctx, "z"));

                                                                            class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
                                                                            // Missing keys fall back to defaults, so an
                                                                            // unconfigured tool deletes every non-air block in a
                                                                            // cube of radius 5 without drops: mode 0, allBlocks
                                                                            // true, target stone, replacement air and shape 0.
                                                                            int mode = nbt.method_10545("D_Mode") ? nbt.method_10550("D_Mode") : 0;
                                                                            // allBlocks is true when the key is absent and
                                                                            // otherwise takes the stored value. drop below works
                                                                            // the other way round: it is false unless stored as
                                                                            // true.
                                                                            boolean allBlocks = !nbt.method_10545("D_AllBlocks") || nbt.method_10577("D_AllBlocks");
                                                                            String targetBlockStr = nbt.method_10545("D_TargetBlock") ? nbt.method_10558("D_TargetBlock") : "minecraft:stone";
                                                                            String replaceBlockStr = nbt.method_10545("D_ReplaceBlock") ? nbt.method_10558("D_ReplaceBlock") : "minecraft:air";
                                                                            int radius = nbt.method_10545("D_Radius") ? nbt.method_10550("D_Radius") : 5;
                                                                            boolean drop = nbt.method_10545("D_Drop") && nbt.method_10577("D_Drop");
                                                                            int shape = nbt.method_10545("D_Shape") ? nbt.method_10550("D_Shape") : 0;

                                                                            // The loop runs on the server thread, so the radius stays small enough for one tick.
                                                                            if (radius > 32) radius = 32;

                                                                            // Both names are looked up in the block registry
                                                                            // from their string ids. When the replacement lookup
                                                                            // gives null, it falls back to the block that mode 0
                                                                            // uses for clearing.
                                                                            class_2248 targetBlock = class_7923.field_41175.method_10223(class_2960.method_12829(targetBlockStr));
                                                                            class_2248 replaceBlock = class_7923.field_41175.method_10223(class_2960.method_12829(replaceBlockStr));
                                                                            class_2680 replaceState = replaceBlock != null ? replaceBlock.method_9564() : class_2246.field_10124.method_9564();

                                                                            int count = 0;

                                                                            // Shapes: 0 = cube, 1 = sphere, 2 = pyramid
                                                                            for (int dx = -radius; dx <= radius; dx++) {
                                                                                for (int dy = -radius; dy <= radius; dy++) {
                                                                                    for (int dz = -radius; dz <= radius; dz++) {

                                                                                        boolean valid = false;
                                                                                        // Shape 1 keeps offsets within the Euclidean radius.
                                                                                        // With radius 5, (3, 4, 0) gives 9 + 16 = 25 and is
                                                                                        // inside, while (3, 4, 1) gives 26 and is outside.
                                                                                        if (shape == 0) valid = true;
                                                                                        else if (shape == 1) valid = (dx*dx + dy*dy + dz*dz) <= (radius * radius);
                                                                                        else if (shape == 2) {
                                                                                            // The pyramid sits on the centre's layer and rises
                                                                                            // from it. Each layer up shrinks the square's
                                                                                            // half-width by one, so with radius 3 the layers dy
                                                                                            // = 0, 1, 2 and 3 are 7 × 7, 5 × 5, 3 × 3 and a
                                                                                            // single apex block. Offsets below the centre are
                                                                                            // never part of it.
                                                                                            if (dy >= 0 && dy <= radius) valid = Math.max(Math.abs(dx), Math.abs(dz)) <= (radius - dy);
                                                                                        }

                                                                                        if (valid) {
                                                                                            class_2338 p = center.method_10069(dx, dy, dz);
                                                                                            class_2680 state = world.method_8320(p);

                                                                                            if (mode == 0) {
                                                                                                // Mode 0 skips air, then takes either every block or
                                                                                                // only those matching the target. With drop on,
                                                                                                // method_22352 breaks the block with its drops.
                                                                                                // Otherwise the block is set to air with flag 3,
                                                                                                // which includes neighbour updates, unlike the flag
                                                                                                // 18 used by CopyTask.
                                                                                                if (!state.method_26215() && (allBlocks || state.method_27852(targetBlock))) {
                                                                                                    if (drop) {
                                                                                                        world.method_22352(p, true);
                                                                                                    } else {
                                                                                                        world.method_8652(p, class_2246.field_10124.method_9564(), 3);
                                                                                                    }
                                                                                                    count++;
                                                                                                }
                                                                                            }
                                                                                            else {
                                                                                                // Any mode other than 0 replaces exact matches of
                                                                                                // the target block with the default state of the
                                                                                                // replacement. allBlocks, drop and the air check
                                                                                                // play no part here, so a target of air fills empty
                                                                                                // space within the shape.
                                                                                                if (state.method_27852(targetBlock)) {
                                                                                                    world.method_8652(p, replaceState, 3);
                                                                                                    count++;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // The count is shown to the player as an overlay
                                                                            // message. With any other item in the main hand the
                                                                            // command changes nothing and still returns 1.
                                                                            player.method_7353(class_2561.method_43470("§aBlocks changed: " + count), true);
                                                                        }
                                                                    } catch (Exception e) { ctx.getSource().method_9213(class_2561.method_43470(String.valueOf(e.getMessage()))); }
                                                                    return 1;
                                                                })
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("biome")
                                        .then(class_2170.method_9247("set_biome")
                                                .then(class_2170.method_9244("name", StringArgumentType.string())
                                                        .then(class_2170.method_9244("radius", IntegerArgumentType.integer())
                                                                .then(class_2170.method_9244("entire", BoolArgumentType.bool())
                                                                        .executes(ctx -> {
                                                                            // Changes the biome around the player's block
                                                                            // position. All three arguments go to changeBiome,
                                                                            // which records the original biome and the area, so
                                                                            // that "biome default" can later undo the change.
                                                                            try {
                                                                                String biome = StringArgumentType.getString(ctx, "name");
                                                                                int radius = IntegerArgumentType.getInteger(ctx, "radius");
                                                                                boolean entire = BoolArgumentType.getBool(ctx, "entire");
                                                                                changeBiome(ctx.getSource(), ctx.getSource().method_9207().method_24515(), biome, radius, entire);
                                                                            } catch (Exception e) {}
                                                                            return 1;
                                                                        })
                                                                )
                                                        )
                                                )
                                        )
                                        .then(class_2170.method_9247("default").executes(ctx -> {
                                            // Restoring only works from the exact block column
                                            // where the change was made, because the key is the
                                            // dimension id plus that column's x and z. A change
                                            // made at x 100, z 200 in the overworld is stored
                                            // under "minecraft:overworld;100;200", and standing
                                            // one block away finds no entry.
                                            try {
                                                class_3218 world = ctx.getSource().method_9225();
                                                class_2338 pos = ctx.getSource().method_9207().method_24515();
                                                String dim = world.method_27983().method_29177().toString();
                                                String key = dim + ";" + pos.method_10263() + ";" + pos.method_10260();
                                                if (BiomeManager.ORIGINAL_BIOMES.containsKey(key)) {
                                                    String origBiome = BiomeManager.ORIGINAL_BIOMES.get(key);
                                                    // The whole area of the last change here is filled back, as changeBiome filled it.
                                                    String area = BiomeManager.ORIGINAL_BIOMES.getOrDefault(key + ";radius", "0");
                                                    // A stored "entire" restores with entire set and
                                                    // radius 32; otherwise the stored number is used as
                                                    // the radius. With entire set, changeBiome fills
                                                    // only positions holding the biome now found at the
                                                    // player's column, so within radius 32 those go back
                                                    // to the original.
                                                    changeBiome(ctx.getSource().method_9217(), pos, origBiome, area.equals("entire") ? 32 : Integer.parseInt(area), area.equals("entire"));
                                                    ctx.getSource().method_45068(class_2561.method_43470("§aThe biome has been restored: " + origBiome));
                                                    // The entries are removed only after changeBiome has
                                                    // run, because changeBiome writes the ";radius"
                                                    // entry for this key again. Removing them first
                                                    // would leave that entry behind.
                                                    BiomeManager.ORIGINAL_BIOMES.remove(key);
                                                    BiomeManager.ORIGINAL_BIOMES.remove(key + ";radius");
                                                    BiomeManager.save(ctx.getSource().method_9211());
                                                } else {
                                                    ctx.getSource().method_45068(class_2561.method_43470("§cThe biome here has not changed.."));
                                                }
                                            } catch (Exception e) {}
                                            return 1;
                                        }))
                                        .then(class_2170.method_9247("random").executes(ctx -> {
                                            try {
                                                class_3218 world = ctx.getSource().method_9225();
                                                // Every id in the biome registry is a candidate, and
                                                // one is picked uniformly with the world's random
                                                // source. The radius of 0 makes changeBiome fill a
                                                // single block column from y -64 to 319.
                                                List<class_2960> biomes = new ArrayList<>(world.method_30349().method_30530(class_7924.field_41236).method_10235());
                                                String randomBiome = biomes.get(world.method_8409().method_43048(biomes.size())).toString();
                                                changeBiome(ctx.getSource(), ctx.getSource().method_9207().method_24515(), randomBiome, 0, false);
                                            } catch (Exception e) {}
                                            return 1;
                                        }))
                                        .then(class_2170.method_9244("x", IntegerArgumentType.integer())
                                                .then(class_2170.method_9244("y", IntegerArgumentType.integer())
                                                        .then(class_2170.method_9244("z", IntegerArgumentType.integer())
                                                                .then(class_2170.method_9244("name", StringArgumentType.string())
                                                                        .executes(ctx -> {
                                                                            // Changes one block column at explicit coordinates.
                                                                            // y only affects which biome is recorded as the
                                                                            // original, since the key uses x and z and the fill
                                                                            // spans y -64 to 319.
                                                                            try {
                                                                                int x = IntegerArgumentType.getInteger(ctx, "x");
                                                                                int y = IntegerArgumentType.getInteger(ctx, "y");
                                                                                int z = IntegerArgumentType.getInteger(ctx, "z");
                                                                                String biome = StringArgumentType.getString(ctx, "name");
                                                                                changeBiome(ctx.getSource(), new class_2338(x, y, z), biome, 0, false);
                                                                            } catch (Exception e) {}
                                                                            return 1;
                                                                        })
                                                                )
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("biome_tool_save")
                                        .then(class_2170.method_9244("biome_id", StringArgumentType.string())
                                                .then(class_2170.method_9244("friendly", BoolArgumentType.bool())
                                                        .then(class_2170.method_9244("entire", BoolArgumentType.bool())
                                                                .then(class_2170.method_9244("radius", IntegerArgumentType.integer())
                                                                        .executes(ctx -> {
                                                                            // Stores the biome tool's selected biome and its
                                                                            // options on the held biome tool; nothing in the
                                                                            // world is changed here.
                                                                            try {
                                                                                class_1657 player = ctx.getSource().method_9207();
                                                                                class_1799 stack = player.method_6047();
                                                                                if (stack.method_31574(BIOME_ITEM)) {
                                                                                    class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
                                                                                    class_2487 nbt = nbtComponent.method_57461();
                                                                                    nbt.method_10582("SelectedBiome", StringArgumentType.getString(ctx, "biome_id"));
                                                                                    nbt.method_10556("FriendlyNames", BoolArgumentType.getBool(ctx, "friendly"));
                                                                                    nbt.method_10556("EntireBiome", BoolArgumentType.getBool(ctx, "entire"));
                                                                                    nbt.method_10569("BiomeRadius", IntegerArgumentType.getInteger(ctx, "radius"));
                                                                                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                                                                }
                                                                            } catch (Exception e) {}
                                                                            return 1;
                                                                        })
                                                                )
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("apply_behaviour_item")
                                        .then(class_2170.method_9244("mode", IntegerArgumentType.integer())
                                                .then(class_2170.method_9244("damage", FloatArgumentType.floatArg())
                                                        .then(class_2170.method_9244("radius", FloatArgumentType.floatArg())
                                                                .then(class_2170.method_9244("targetType", IntegerArgumentType.integer())
                                                                        .then(class_2170.method_9244("targetName", StringArgumentType.string())
                                                                                .then(class_2170.method_9244("doors", BoolArgumentType.bool())
                                                                                        .then(class_2170.method_9244("canDamage", BoolArgumentType.bool())
                                                                                                .then(class_2170.method_9244("cond", IntegerArgumentType.integer())
                                                                                                        .then(class_2170.method_9244("flee", BoolArgumentType.bool())
                                                                                                                .then(class_2170.method_9244("regen", FloatArgumentType.floatArg())
                                                                                                                        .then(class_2170.method_9244("minSpeed", FloatArgumentType.floatArg())
                                                                                                                                .then(class_2170.method_9244("maxSpeed", FloatArgumentType.floatArg())
                                                                                                                                        .executes(ctx -> {
                                                                                                                                            // Stores the twelve behaviour settings on the held
                                                                                                                                            // behaviour tool under B_ keys. They take effect
                                                                                                                                            // only when the tool next hits a mob, in the
                                                                                                                                            // AttackEntityCallback below, which copies them into
                                                                                                                                            // a BehaviourData for that mob.
                                                                                                                                            try {
                                                                                                                                                class_1657 player = ctx.getSource().method_9207();
                                                                                                                                                class_1799 stack = player.method_6047();
                                                                                                                                                if (stack.method_31574(BEHAVIOUR_ITEM)) {
                                                                                                                                                    class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
                                                                                                                                                    nbt.method_10569("B_Mode", IntegerArgumentType.getInteger(ctx, "mode"));
                                                                                                                                                    nbt.method_10548("B_Damage", FloatArgumentType.getFloat(ctx, "damage"));
                                                                                                                                                    nbt.method_10548("B_Radius", FloatArgumentType.getFloat(ctx, "radius"));
                                                                                                                                                    nbt.method_10569("B_TargetType", IntegerArgumentType.getInteger(ctx, "targetType"));
                                                                                                                                                    String tName = StringArgumentType.getString(ctx, "targetName");
                                                                                                                                                    // A lone "-" is stored as an empty name, the same
                                                                                                                                                    // value the attack callback uses when B_TargetName
                                                                                                                                                    // is missing.
                                                                                                                                                    nbt.method_10582("B_TargetName", tName.equals("-") ? "" : tName);
                                                                                                                                                    nbt.method_10556("B_Doors", BoolArgumentType.getBool(ctx, "doors"));
                                                                                                                                                    nbt.method_10556("B_CanDamage", BoolArgumentType.getBool(ctx, "canDamage"));
                                                                                                                                                    nbt.method_10569("B_NeutralCond", IntegerArgumentType.getInteger(ctx, "cond"));
                                                                                                                                                    nbt.method_10556("B_Flee", BoolArgumentType.getBool(ctx, "flee"));
                                                                                                                                                    nbt.method_10548("B_Regen", FloatArgumentType.getFloat(ctx, "regen"));
                                                                                                                                                    nbt.method_10548("B_MinSpeed", FloatArgumentType.getFloat(ctx, "minSpeed"));
                                                                                                                                                    nbt.method_10548("B_MaxSpeed", FloatArgumentType.getFloat(ctx, "maxSpeed"));
                                                                                                                                                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                                                                                                                                }
                                                                                                                                            } catch (Exception e) {}
                                                                                                                                            return 1;
                                                                                                                                        })
                                                                                                                                )
                                                                                                                        )
                                                                                                                )
                                                                                                        )
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("spawn_structure")
                                        .then(class_2170.method_9244("x", IntegerArgumentType.integer())
                                                .then(class_2170.method_9244("y", IntegerArgumentType.integer())
                                                        .then(class_2170.method_9244("z", IntegerArgumentType.integer())
                                                                .executes(ctx -> {
                                                                    // Spawns the structure configured on the held
                                                                    // structures tool at the given coordinates by
                                                                    // running the game's place command. With another
                                                                    // item in hand, or with no StructureId stored, it
                                                                    // returns 1 without doing anything.
                                                                    try {
                                                                        class_1657 player = ctx.getSource().method_9207();
                                                                        class_1799 stack = player.method_6047();
                                                                        if (!stack.method_31574(STRUCTURES_ITEM)) return 1;
                                                                        class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
                                                                        class_2487 nbt = nbtComponent.method_57461();
                                                                        String structureId = nbt.method_10558("StructureId");
                                                                        boolean force = nbt.method_10577("ForceSpawn");
                                                                        String type = nbt.method_10545("SpawnType") ? nbt.method_10558("SpawnType") : "structure";
                                                                        // method_10558 gives an empty string for a missing
                                                                        // key, so a tool that was never configured stops
                                                                        // here.
                                                                        if (structureId == null || structureId.isEmpty()) return 1;
                                                                        int x = IntegerArgumentType.getInteger(ctx, "x"), y = IntegerArgumentType.getInteger(ctx, "y"), z = IntegerArgumentType.getInteger(ctx, "z");
                                                                        class_3218 world = ctx.getSource().method_9225();
                                                                        class_2338 p = new class_2338(x, y, z);
                                                                        // Without Force Spawn, only the single block at the
                                                                        // given position is checked for air; the rest of the
                                                                        // structure's area is not examined.
                                                                        if (force || world.method_8320(p).method_26215()) {
                                                                            // For example, type "structure", id
                                                                            // "minecraft:village_plains" and position 10 64 -5
                                                                            // build the command "place structure
                                                                            // minecraft:village_plains 10 64 -5".
                                                                            String cmd = "place " + type + " " + structureId + " " + x + " " + y + " " + z;
                                                                            // The command runs with the server's own command
                                                                            // source, not the player's.
                                                                            ctx.getSource().method_9211().method_3734().method_44252(ctx.getSource().method_9211().method_3739(), cmd);
                                                                            player.method_7353(class_2561.method_43470("§aSpawned (" + type + "): " + structureId), true);
                                                                        } else {
                                                                            player.method_7353(class_2561.method_43470("§cThe spot is taken! Turn on Force Spawn.."), true);
                                                                        }
                                                                    } catch (Exception e) { e.printStackTrace(); }
                                                                    return 1;
                                                                })
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("structure_tool")
                                        .then(class_2170.method_9244("structure_id", StringArgumentType.string())
                                                .then(class_2170.method_9244("preview", BoolArgumentType.bool())
                                                        .then(class_2170.method_9244("force", BoolArgumentType.bool())
                                                                .then(class_2170.method_9244("type", StringArgumentType.word())
                                                                        .executes(ctx -> {
                                                                            // Unlike the other setting commands, this one
                                                                            // returns 0 when the main hand does not hold the
                                                                            // structures tool or when an exception occurs. The
                                                                            // type argument is a single word, and
                                                                            // spawn_structure passes it unchanged into its place
                                                                            // command.
                                                                            try {
                                                                                class_1657 player = ctx.getSource().method_9207();
                                                                                class_1799 stack = player.method_6047();
                                                                                if (!stack.method_31574(STRUCTURES_ITEM)) return 0;
                                                                                class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
                                                                                class_2487 nbt = nbtComponent.method_57461();
                                                                                nbt.method_10582("StructureId", StringArgumentType.getString(ctx, "structure_id"));
                                                                                nbt.method_10556("Preview", BoolArgumentType.getBool(ctx, "preview"));
                                                                                nbt.method_10556("ForceSpawn", BoolArgumentType.getBool(ctx, "force"));
                                                                                nbt.method_10582("SpawnType", StringArgumentType.getString(ctx, "type"));
                                                                                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                                                                return 1;
                                                                            } catch (Exception e) { e.printStackTrace(); return 0; }
                                                                        })
                                                                )
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("placement")
                                        .then(class_2170.method_9247("clear_all").executes(ctx -> {
                                            // Scans every entity in every loaded world and removes
                                            // each one tagged "hammer_placed", the same tag the
                                            // placement callbacks below test for.
                                            try {
                                                int count = 0;
                                                for (class_3218 w : ctx.getSource().method_9211().method_3738()) {
                                                    for (class_1297 e : w.method_27909()) {
                                                        if (e.method_5752().contains("hammer_placed")) {
                                                            e.method_31472();
                                                            count++;
                                                        }
                                                    }
                                                }
                                                ctx.getSource().method_45068(class_2561.method_43470("§aУдалено " + count + " объектов."));
                                            } catch (Exception e) {}
                                            return 1;
                                        }))
                                        .then(class_2170.method_9247("clear_radius")
                                                .then(class_2170.method_9244("radius", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            try {
                                                                // The search box is the executor's own bounding box
                                                                // grown by r on every side, so it is a cube rather
                                                                // than a sphere, and it only covers the executor's
                                                                // current world. From a source without an entity,
                                                                // such as the console, nothing is removed and the
                                                                // count is 0.
                                                                int r = IntegerArgumentType.getInteger(ctx, "radius");
                                                                int count = 0;
                                                                class_2168 src = ctx.getSource();
                                                                if (src.method_9228() != null) {
                                                                    class_238 box = src.method_9228().method_5829().method_1014(r);
                                                                    for (class_1297 e : src.method_9225().method_8333(null, box, ent -> ent.method_5752().contains("hammer_placed"))) {
                                                                        e.method_31472();
                                                                        count++;
                                                                    }
                                                                }
                                                                src.method_45068(class_2561.method_43470("§aУдалено " + count + " объектов в радиусе " + r + "."));
                                                            } catch (Exception e) {}
                                                            return 1;
                                                        })
                                                )
                                        )
                                        .then(class_2170.method_9247("rotation")
                                                .then(class_2170.method_9244("state", BoolArgumentType.bool())
                                                        .executes(ctx -> {
                                                            try {
                                                                // Each placement subcommand sets one Placement key
                                                                // on the held placement tool and echoes the new
                                                                // value to the player; with another item in hand,
                                                                // nothing is written.
                                                                class_1657 player = ctx.getSource().method_9207();
                                                                class_1799 stack = player.method_6047();
                                                                if (stack.method_31574(PLACEMENT_ITEM)) {
                                                                    class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
                                                                    class_2487 nbt = nbtComponent.method_57461();
                                                                    nbt.method_10556("PlacementRotation", BoolArgumentType.getBool(ctx, "state"));
                                                                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                                                    player.method_7353(class_2561.method_43470("§aTurn: " + BoolArgumentType.getBool(ctx, "state")), true);
                                                                }
                                                            } catch (Exception e) {}
                                                            return 1;
                                                        })
                                                )
                                        )
                                        .then(class_2170.method_9247("illumination")
                                                .then(class_2170.method_9244("value", IntegerArgumentType.integer(0, 15))
                                                        .executes(ctx -> {
                                                            try {
                                                                class_1657 player = ctx.getSource().method_9207();
                                                                class_1799 stack = player.method_6047();
                                                                if (stack.method_31574(PLACEMENT_ITEM)) {
                                                                    class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
                                                                    class_2487 nbt = nbtComponent.method_57461();
                                                                    nbt.method_10569("PlacementIllumination", IntegerArgumentType.getInteger(ctx, "value"));
                                                                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                                                    player.method_7353(class_2561.method_43470("§aLighting: " + IntegerArgumentType.getInteger(ctx, "value")), true);
                                                                }
                                                            } catch (Exception e) {}
                                                            return 1;
                                                        })
                                                )
                                        )
                                        .then(class_2170.method_9247("collider")
                                                .then(class_2170.method_9244("state", BoolArgumentType.bool())
                                                        .executes(ctx -> {
                                                            try {
                                                                class_1657 player = ctx.getSource().method_9207();
                                                                class_1799 stack = player.method_6047();
                                                                if (stack.method_31574(PLACEMENT_ITEM)) {
                                                                    class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
                                                                    class_2487 nbt = nbtComponent.method_57461();
                                                                    nbt.method_10556("PlacementCollider", BoolArgumentType.getBool(ctx, "state"));
                                                                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                                                    player.method_7353(class_2561.method_43470("§aCollider: " + BoolArgumentType.getBool(ctx, "state")), true);
                                                                }
                                                            } catch (Exception e) {}
                                                            return 1;
                                                        })
                                                )
                                        )
                                        .then(class_2170.method_9247("size")
                                                .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0.1f))
                                                        .executes(ctx -> {
                                                            try {
                                                                class_1657 player = ctx.getSource().method_9207();
                                                                class_1799 stack = player.method_6047();
                                                                if (stack.method_31574(PLACEMENT_ITEM)) {
                                                                    class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
                                                                    class_2487 nbt = nbtComponent.method_57461();
                                                                    nbt.method_10548("PlacementSize", FloatArgumentType.getFloat(ctx, "value"));
                                                                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                                                    player.method_7353(class_2561.method_43470("§aSize: " + FloatArgumentType.getFloat(ctx, "value")), true);
                                                                }
                                                            } catch (Exception e) {}
                                                            return 1;
                                                        })
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("audio")
                                        .then(class_2170.method_9244("nameAudio", StringArgumentType.word())
                                                .then(class_2170.method_9247("play").executes(ctx -> {
                                                    // Only the first entry with this name is changed.
                                                    // For type 0, the sound is played straight away
                                                    // through the playsound command for every player at
                                                    // the stored position. A non-looping entry then has
                                                    // isPlaying cleared again, while a looping entry, or
                                                    // an entry of any other type, keeps isPlaying set.
                                                    // Returns 0 when no entry has the name.
                                                    try {
                                                        String name = StringArgumentType.getString(ctx, "nameAudio");
                                                        for (AudioManager.AudioData data : AudioManager.AUDIOS) {
                                                            if (data.name.equals(name)) {
                                                                data.isPlaying = true;
                                                                if (data.typeIndex == 0) {
                                                                    // The command takes the form "playsound <soundPath>
                                                                    // master @a <x> <y> <z> <volume>", run through the
                                                                    // server's command source like spawn_structure.
                                                                    ctx.getSource().method_9211().method_3734().method_44252(ctx.getSource().method_9211().method_3739(), "playsound " + data.soundPath + " master @a " + data.x + " " + data.y + " " + data.z + " " + data.volume);
                                                                    if (!data.loop) data.isPlaying = false;
                                                                }
                                                                AudioManager.save(ctx.getSource().method_9211());
                                                                return 1;
                                                            }
                                                        }
                                                    } catch (Exception e) {}
                                                    return 0;
                                                }))
                                                .then(class_2170.method_9247("stop").executes(ctx -> {
                                                    // Clears isPlaying on the first entry with this name
                                                    // and saves; returns 0 when no entry matches.
                                                    try {
                                                        String name = StringArgumentType.getString(ctx, "nameAudio");
                                                        for (AudioManager.AudioData data : AudioManager.AUDIOS) {
                                                            if (data.name.equals(name)) {
                                                                data.isPlaying = false;
                                                                AudioManager.save(ctx.getSource().method_9211());
                                                                return 1;
                                                            }
                                                        }
                                                    } catch (Exception e) {}
                                                    return 0;
                                                }))
                                                .then(class_2170.method_9247("set_name")
                                                        .then(class_2170.method_9244("newName", StringArgumentType.word())
                                                                .executes(ctx -> {
                                                                    // The new name is not compared with existing names,
                                                                    // so a rename can leave two entries with the same
                                                                    // name. After that, these first-match lookups only
                                                                    // ever reach the earlier of the two.
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameAudio");
                                                                        String newName = StringArgumentType.getString(ctx, "newName");
                                                                        for (AudioManager.AudioData data : AudioManager.AUDIOS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.name = newName;
                                                                                AudioManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("condition")
                                                        .then(class_2170.method_9244("state", BoolArgumentType.bool())
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameAudio");
                                                                        boolean state = BoolArgumentType.getBool(ctx, "state");
                                                                        for (AudioManager.AudioData data : AudioManager.AUDIOS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.isActive = state;
                                                                                AudioManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("loop")
                                                        .then(class_2170.method_9244("loopState", BoolArgumentType.bool())
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameAudio");
                                                                        boolean state = BoolArgumentType.getBool(ctx, "loopState");
                                                                        for (AudioManager.AudioData data : AudioManager.AUDIOS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.loop = state;
                                                                                AudioManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("volume")
                                                        .then(class_2170.method_9244("vol", FloatArgumentType.floatArg(0.0f, 1.0f))
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameAudio");
                                                                        float vol = FloatArgumentType.getFloat(ctx, "vol");
                                                                        for (AudioManager.AudioData data : AudioManager.AUDIOS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.volume = vol;
                                                                                AudioManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("destroyer")
                                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                                .then(class_2170.method_9247("start_destroy").executes(ctx -> {
                                                    // Starts the named destroyer's countdown.
                                                    // currentTicks is set to the delay in game ticks, at
                                                    // 20 ticks per second, so a delay of 5 seconds gives
                                                    // 100 ticks.
                                                    try {
                                                        String name = StringArgumentType.getString(ctx, "name");
                                                        for (DestroyerManager.DestroyerData data : DestroyerManager.DESTROYERS) {
                                                            if (data.name.equals(name)) {
                                                                data.isCounting = true;
                                                                data.currentTicks = data.delaySeconds * 20;
                                                                return 1;
                                                            }
                                                        }
                                                    } catch (Exception e) {}
                                                    return 0;
                                                }))
                                                .then(class_2170.method_9247("set_block")
                                                        .then(class_2170.method_9244("blockName", StringArgumentType.word())
                                                                .executes(ctx -> {
                                                                    // The block name is stored exactly as typed, as a
                                                                    // single word, and is not checked against the block
                                                                    // registry here.
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "name");
                                                                        String block = StringArgumentType.getString(ctx, "blockName");
                                                                        for (DestroyerManager.DestroyerData data : DestroyerManager.DESTROYERS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.replaceBlock = block;
                                                                                DestroyerManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("set_timer")
                                                        .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(0))
                                                                .executes(ctx -> {
                                                                    // The argument parser rejects negative delays; a
                                                                    // delay of 0 makes start_destroy begin with
                                                                    // currentTicks at 0.
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "name");
                                                                        int sec = IntegerArgumentType.getInteger(ctx, "seconds");
                                                                        for (DestroyerManager.DestroyerData data : DestroyerManager.DESTROYERS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.delaySeconds = sec;
                                                                                DestroyerManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("text")
                                        .then(class_2170.method_9244("nameText", StringArgumentType.word())
                                                .then(class_2170.method_9247("text")
                                                        .then(class_2170.method_9244("newText", StringArgumentType.greedyString())
                                                                .executes(ctx -> {
                                                                    // The greedy argument takes the rest of the command
                                                                    // line, spaces included, which is why newText has to
                                                                    // be the last argument of this branch.
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameText");
                                                                        String text = StringArgumentType.getString(ctx, "newText");
                                                                        for (TextManager.TextData data : TextManager.TEXTS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.text = text;
                                                                                TextManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("color")
                                                        .then(class_2170.method_9244("colorName", StringArgumentType.word())
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameText");
                                                                        String color = StringArgumentType.getString(ctx, "colorName");
                                                                        for (TextManager.TextData data : TextManager.TEXTS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.colorName = color;
                                                                                TextManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("condition")
                                                        .then(class_2170.method_9244("state", BoolArgumentType.bool())
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameText");
                                                                        boolean state = BoolArgumentType.getBool(ctx, "state");
                                                                        for (TextManager.TextData data : TextManager.TEXTS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.isActive = state;
                                                                                TextManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("new_name")
                                                        .then(class_2170.method_9244("newName", StringArgumentType.word())
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameText");
                                                                        String nName = StringArgumentType.getString(ctx, "newName");
                                                                        for (TextManager.TextData data : TextManager.TEXTS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.name = nName;
                                                                                TextManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("size_text")
                                                        .then(class_2170.method_9244("sizeText", FloatArgumentType.floatArg(0.1f))
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameText");
                                                                        float sz = FloatArgumentType.getFloat(ctx, "sizeText");
                                                                        for (TextManager.TextData data : TextManager.TEXTS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.size = sz;
                                                                                TextManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("trigger")
                                        .then(class_2170.method_9244("nameTrigger", StringArgumentType.word())
                                                .then(class_2170.method_9247("condition")
                                                        .then(class_2170.method_9244("state", BoolArgumentType.bool())
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameTrigger");
                                                                        boolean state = BoolArgumentType.getBool(ctx, "state");
                                                                        for (TriggerManager.TriggerData data : TriggerManager.TRIGGERS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.isActive = state;
                                                                                TriggerManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("delete")
                                                        .executes(ctx -> {
                                                            try {
                                                                String name = StringArgumentType.getString(ctx, "nameTrigger");
                                                                // removeIf deletes every trigger with this name, not
                                                                // only the first. The manager is saved only when
                                                                // something was removed, which is also the only case
                                                                // that returns 1.
                                                                boolean removed = TriggerManager.TRIGGERS.removeIf(data -> data.name.equals(name));
                                                                if (removed) { TriggerManager.save(ctx.getSource().method_9211()); return 1; }
                                                            } catch (Exception e) {}
                                                            return 0;
                                                        })
                                                )
                                                .then(class_2170.method_9247("new_name")
                                                        .then(class_2170.method_9244("newName", StringArgumentType.word())
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameTrigger");
                                                                        String nName = StringArgumentType.getString(ctx, "newName");
                                                                        for (TriggerManager.TriggerData data : TriggerManager.TRIGGERS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.name = nName;
                                                                                TriggerManager.save(ctx.getSource().method_9211());
                                                                                return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                        )
                                )

                                .then(class_2170.method_9247("npc_clip")
                                        .then(class_2170.method_9244("nameClip", StringArgumentType.word())
                                                .then(class_2170.method_9247("condition")
                                                        .then(class_2170.method_9244("state", BoolArgumentType.bool())
                                                                .executes(ctx -> {
                                                                    // Unlike the other named edits, this one updates
                                                                    // every NPC clip with the name, saves the clip
                                                                    // manager even when none matched, and always returns
                                                                    // 1.
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameClip");
                                                                        boolean state = BoolArgumentType.getBool(ctx, "state");
                                                                        for (ClipManager.ClipData data : ClipManager.NPC_CLIPS) {
                                                                            if (data.name.equals(name)) { data.isActive = state; }
                                                                        }
                                                                        ClipManager.save(ctx.getSource().method_9211());
                                                                    } catch (Exception e) {}
                                                                    return 1;
                                                                })
                                                        )
                                                )
                                        )
                                )
                                .then(class_2170.method_9247("player_clip")
                                        .then(class_2170.method_9244("nameClip", StringArgumentType.word())
                                                .then(class_2170.method_9247("condition")
                                                        .then(class_2170.method_9244("state", BoolArgumentType.bool())
                                                                .executes(ctx -> {
                                                                    // The same rule as for the NPC clip condition
                                                                    // applies here, to PLAYER_CLIPS.
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameClip");
                                                                        boolean state = BoolArgumentType.getBool(ctx, "state");
                                                                        for (ClipManager.ClipData data : ClipManager.PLAYER_CLIPS) {
                                                                            if (data.name.equals(name)) { data.isActive = state; }
                                                                        }
                                                                        ClipManager.save(ctx.getSource().method_9211());
                                                                    } catch (Exception e) {}
                                                                    return 1;
                                                                })
                                                        )
                                                )
                                        )
                                )
                                .then(class_2170.method_9247("spawner")
                                        .then(class_2170.method_9244("nameSpawner", StringArgumentType.word())
                                                .then(class_2170.method_9247("set_name")
                                                        .then(class_2170.method_9244("newName", StringArgumentType.word())
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameSpawner");
                                                                        String nName = StringArgumentType.getString(ctx, "newName");
                                                                        for (SpawnerManager.SpawnerData data : SpawnerManager.SPAWNERS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.name = nName;
                                                                                SpawnerManager.save(ctx.getSource().method_9211()); return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("condition")
                                                        .then(class_2170.method_9244("state", BoolArgumentType.bool())
                                                                .executes(ctx -> {
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameSpawner");
                                                                        boolean state = BoolArgumentType.getBool(ctx, "state");
                                                                        for (SpawnerManager.SpawnerData data : SpawnerManager.SPAWNERS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.isActive = state; SpawnerManager.save(ctx.getSource().method_9211()); return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("speed_spawn")
                                                        .then(class_2170.method_9244("seconds", FloatArgumentType.floatArg(0.1f))
                                                                .executes(ctx -> {
                                                                    // The argument parser requires at least 0.1 seconds
                                                                    // between spawns.
                                                                    try {
                                                                        String name = StringArgumentType.getString(ctx, "nameSpawner");
                                                                        float sec = FloatArgumentType.getFloat(ctx, "seconds");
                                                                        for (SpawnerManager.SpawnerData data : SpawnerManager.SPAWNERS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.spawnSpeedSec = sec; SpawnerManager.save(ctx.getSource().method_9211()); return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                                .then(class_2170.method_9247("item_spawn")
                                                        .then(class_2170.method_9244("itemName", StringArgumentType.word())
                                                                .executes(ctx -> {
                                                                    try {
                                                                        // The item name is stored as typed, a single word,
                                                                        // and is not checked against the item registry here.
                                                                        String name = StringArgumentType.getString(ctx, "nameSpawner");
                                                                        String item = StringArgumentType.getString(ctx, "itemName");
                                                                        for (SpawnerManager.SpawnerData data : SpawnerManager.SPAWNERS) {
                                                                            if (data.name.equals(name)) {
                                                                                data.itemToSpawn = item; SpawnerManager.save(ctx.getSource().method_9211()); return 1;
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {}
                                                                    return 0;
                                                                })
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );

        // All loads share one try block, so an exception in one manager's load skips every manager
        // listed after it. The order here therefore decides which state is still loaded when one
        // of them fails.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            try {
                TriggerManager.load(server);
                TextManager.load(server);
                ClipManager.load(server);
                DestroyerManager.load(server);
                RulesWorldManager.load(server);
                PhysicsManager.load(server);
                SpawnerManager.load(server);
                AudioManager.load(server);
                BiomeManager.load(server);
                BehaviourManager.load(server);
                GameManager.load(server);
            } catch (Exception e) {}
        });

        // Saving shares one try block in the same way, so a failing save stops all the saves
        // listed after it.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            try {
                TriggerManager.save(server);
                TextManager.save(server);
                ClipManager.save(server);
                DestroyerManager.save(server);
                RulesWorldManager.save(server);
                PhysicsManager.save(server);
                SpawnerManager.save(server);
                AudioManager.save(server);
                BiomeManager.save(server);
                BehaviourManager.save(server);
                GameManager.save(server);
            } catch (Exception e) {}
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {

            // Each manager tick has its own try block, so an exception in one does not stop the
            // managers after it or the rest of this tick's work.
            try { TriggerManager.tick(server); } catch (Exception e) {}
            try { DestroyerManager.tick(server); } catch (Exception e) {}
            try { PhysicsManager.tick(server); } catch (Exception e) {}
            try { SpawnerManager.tick(server); } catch (Exception e) {}
            try { AudioManager.tick(server); } catch (Exception e) {}
            try { BehaviourManager.tick(server); } catch (Exception e) {}

            // One chunk of the pending copy is done per server tick. A finished task messages its
            // initiator and is cleared; a task that throws is cleared without a message, so that a
            // new copy can be started.
            if (activeCopyTask != null) {
                try {
                    if (activeCopyTask.tick()) {
                        if (activeCopyTask.initiator != null) activeCopyTask.initiator.method_7353(class_2561.method_43470("§aCopying completed successfully!"), true);
                        activeCopyTask = null;
                    }
                } catch (Exception e) { activeCopyTask = null; }
            }

            // All of the per-world work below shares one try block, so an exception in one world
            // skips the remaining worlds for this tick.
            try {
                for (class_3218 world : server.method_3738()) {
                    // Clip entries are not filtered by world here, so every active clip is applied
                    // in every world. Mobs are only fetched from the box grown by one block, so
                    // applyCollision only receives mobs inside the box or close to its edge.
                    for (ClipManager.ClipData data : ClipManager.NPC_CLIPS) {
                        if (!data.isActive) continue;
                        for (class_1308 mob : world.method_8390(class_1308.class, data.getBox().method_1014(1.0), e -> true)) {
                            ClipManager.applyCollision(mob, data.getBox());
                        }
                    }
                    for (ClipManager.ClipData data : ClipManager.PLAYER_CLIPS) {
                        if (!data.isActive) continue;
                        // Player clips test every player in the world against each active box,
                        // with no distance filter before applyCollision.
                        for (class_1657 player : world.method_18456()) {
                            ClipManager.applyCollision(player, data.getBox());
                        }
                    }

                    for (class_3222 player : world.method_18456()) {
                        // When inventories are disabled, any open screen handler other than the
                        // player's own inventory handler is closed on every tick, so containers
                        // close again on the next tick after they open.
                        if (!GameManager.openInventory && player.field_7512 != player.field_7498) {
                            player.method_7346();
                        }
                        // Every slot of every player is checked on every tick. Only non-empty
                        // stacks whose current limit differs are written, so each stack gets the
                        // component once rather than on every tick.
                        for (int i = 0; i < player.method_31548().method_5439(); i++) {
                            class_1799 s = player.method_31548().method_5438(i);
                            // At 64, the default, each item goes back to its own limit.
                            int max = GameManager.maxStack != 64 ? GameManager.maxStack : s.method_7909().method_7882();
                            if (!s.method_7960() && s.method_7914() != max) {
                                // The limit is written as a component on the stack itself, so it
                                // travels with that stack.
                                s.method_57379(class_9334.field_50071, max);
                            }
                        }
                        // Each attribute base value follows a GameManager float, and a missing
                        // attribute is skipped. The float is widened to double both in the
                        // comparison and when it is set, so once a value is applied the next tick
                        // compares equal and does not set it again.
                        class_1324 breakAttr = player.method_5996(class_5134.field_47758);
                        if (breakAttr != null && breakAttr.method_6201() != GameManager.breakReach) breakAttr.method_6192(GameManager.breakReach);

                        class_1324 placeAttr = player.method_5996(class_5134.field_47759);
                        if (placeAttr != null && placeAttr.method_6201() != GameManager.placeReach) placeAttr.method_6192(GameManager.placeReach);

                        class_1324 bsAttr = player.method_5996(class_5134.field_49076);
                        if (bsAttr != null && bsAttr.method_6201() != GameManager.breakSpeed) bsAttr.method_6192(GameManager.breakSpeed);

                        class_1324 scaleAttr = player.method_5996(class_5134.field_47760);
                        if (scaleAttr != null && scaleAttr.method_6201() != GameManager.playerHeight) scaleAttr.method_6192(GameManager.playerHeight);
                    }

                    // The whole world, border to border, for the scans below.
                    class_238 wholeWorld = new class_238(-3.0E7, world.method_31607(), -3.0E7, 3.0E7, world.method_31600(), 3.0E7);
                    // With notTarget on, every mob in the world whose current target is a player
                    // has its target cleared. Because this runs on every tick, no mob keeps a
                    // player target for longer than one tick.
                    if (GameManager.notTarget) {
                        for (class_1308 mob : world.method_8390(class_1308.class, wholeWorld, e -> e.method_5968() instanceof class_1657)) {
                            mob.method_5980(null);
                        }
                    }

                    // Entities of class_8150 tagged "hammer_collider" act as solid boxes.
                    // ClipManager.applyCollision pushes each player in the world, and each mob
                    // within one block of the box, against the entity's bounding box.
                    for (class_8150 interaction : world.method_8390(class_8150.class, wholeWorld, e -> e.method_5752().contains("hammer_collider"))) {
                        class_238 box = interaction.method_5829();
                        for (class_1657 p : world.method_18456()) {
                            ClipManager.applyCollision(p, box);
                        }
                        for (class_1308 mob : world.method_8390(class_1308.class, box.method_1014(1.0), e -> true)) {
                            ClipManager.applyCollision(mob, box);
                        }
                    }
                }
            } catch (Exception e) {}
        });

        // Returning false cancels the damage. When takeDamage is off, players are made immune
        // here, before any trigger or behaviour bookkeeping runs. Any exception falls through to
        // allowing the damage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            try {
                if (entity instanceof class_1657 && !GameManager.takeDamage) return false;
                // Every damage event that gets this far notifies TriggerManager, whatever the
                // entity and whoever the attacker.
                TriggerManager.onEntityDamage(entity);
                if (BehaviourManager.DATA.containsKey(entity.method_5667())) {
                    BehaviourManager.BehaviourData bData = BehaviourManager.DATA.get(entity.method_5667());
                    // A mob whose behaviour has canDamage off cannot be damaged by players. Damage
                    // from any other source goes ahead and adds to hitCount.
                    if (!bData.canDamage && source.method_5529() instanceof class_1657) return false;
                    bData.hitCount++;
                    // An attacker is only stored when it is a class_1309; otherwise the previously
                    // stored attacker stays.
                    if (source.method_5529() instanceof class_1309) bData.currentAttacker = (class_1309) source.method_5529();
                }
            } catch (Exception e) {}
            return true;
        });

        // Left-clicking a block with the placement tool saves that block's state onto the stack on
        // the server side. It returns field_5812 on both sides, so the block is not broken.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            try {
                class_1799 stack = player.method_5998(hand);
                if (stack.method_31574(PLACEMENT_ITEM)) {
                    if (!world.field_9236) {
                        ((PlacementItem)PLACEMENT_ITEM).saveBlock(stack, world.method_8320(pos), player);
                    }
                    return class_1269.field_5812;
                }

                // The other tools are checked in the main hand, not the hand passed to the
                // callback. Returning field_5814 ends the attack before the block is broken, while
                // any other item passes with field_5811 to normal handling.
                if (player.method_6047().method_31574(TRIGGER_ITEM) || player.method_6047().method_31574(TEXT_ITEM) || player.method_6047().method_31574(NPC_CLIP_ITEM) || player.method_6047().method_31574(PLAYER_CLIP_ITEM) || player.method_6047().method_31574(DESTROYER_ITEM) || player.method_6047().method_31574(RULES_WORLD_ITEM) || player.method_6047().method_31574(SET_PHYSICS_ITEM) || player.method_6047().method_31574(SPAWNER_ITEM) || player.method_6047().method_31574(AUDIO_ITEM) || player.method_6047().method_31574(STRUCTURES_ITEM) || player.method_6047().method_31574(BIOME_ITEM) || player.method_6047().method_31574(BEHAVIOUR_ITEM) || player.method_6047().method_31574(DELETER_ITEM) || player.method_6047().method_31574(MEASUREMENT_ITEM) || player.method_6047().method_31574(GAME_ITEM)) return class_1269.field_5814;
            } catch (Exception e) {}
            return class_1269.field_5811;
        });

        // With the placement tool, hitting a placed object removes it on the server, while hitting
        // any other entity saves a copy of it onto the stack. Both cases return field_5812, so
        // normal attack handling does not follow.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            try {
                class_1799 stack = player.method_5998(hand);
                if (stack.method_31574(PLACEMENT_ITEM)) {
                    if (!world.field_9236) {
                        if (entity.method_5752().contains("hammer_placed")) {
                            entity.method_31472();
                            // The 0.1 lift picks the block that holds the entity's base even when
                            // its y is just below a whole number. For example, y = 63.95 becomes
                            // 64.05 and floors to block 64, as y = 64.0 does.
                            class_2338 lightPos = class_2338.method_49637(entity.method_23317(), entity.method_23318() + 0.1, entity.method_23321());
                            // The light block is looked up by its id on each hit, and it is only
                            // removed when that exact block is at the spot, so other blocks there
                            // are left alone.
                            if (world.method_8320(lightPos).method_27852(class_7923.field_41175.method_10223(class_2960.method_60655("minecraft", "light")))) {
                                world.method_8501(lightPos, class_2246.field_10124.method_9564());
                            }
                            // When the removed object is an interaction entity, entities of
                            // class_8113.class_8115 tagged "hammer_placed" within half a block of
                            // its box are removed along with it.
                            if (entity instanceof class_8150) {
                                class_238 box = entity.method_5829().method_1014(0.5);
                                for (class_8113.class_8115 display : world.method_8390(class_8113.class_8115.class, box, e -> e.method_5752().contains("hammer_placed"))) {
                                    display.method_31472();
                                }
                            }
                            player.method_5783(class_3417.field_15075, 1f, 1f);
                        } else {
                            ((PlacementItem)PLACEMENT_ITEM).saveEntity(stack, entity, player);
                        }
                    }
                    return class_1269.field_5812;
                }
                // Hitting a mob with the behaviour tool builds a fresh BehaviourData from the
                // tool's B_ settings, replaces any earlier entry for that mob's UUID, and saves
                // BehaviourManager. Hitting a non-mob entity with the tool is still answered with
                // field_5812, which ends the attack.
                if (stack.method_31574(BEHAVIOUR_ITEM) && !world.field_9236) {
                    if (entity instanceof class_1308 mob) {
                        class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
                        BehaviourManager.BehaviourData data = new BehaviourManager.BehaviourData();
                        // These are the defaults for unset keys: mode 0, damage 2, radius 16,
                        // target type 0, an empty target name, doors and damage allowed, neutral
                        // condition 0, no fleeing, regen 0, and speed 1.0 to 1.2.
                        data.mode = nbt.method_10545("B_Mode") ? nbt.method_10550("B_Mode") : 0;
                        data.damage = nbt.method_10545("B_Damage") ? nbt.method_10583("B_Damage") : 2.0f;
                        data.radius = nbt.method_10545("B_Radius") ? nbt.method_10583("B_Radius") : 16.0f;
                        data.targetType = nbt.method_10545("B_TargetType") ? nbt.method_10550("B_TargetType") : 0;
                        data.targetName = nbt.method_10545("B_TargetName") ? nbt.method_10558("B_TargetName") : "";
                        data.canUseDoors = !nbt.method_10545("B_Doors") || nbt.method_10577("B_Doors");
                        data.canDamage = !nbt.method_10545("B_CanDamage") || nbt.method_10577("B_CanDamage");
                        data.neutralCond = nbt.method_10545("B_NeutralCond") ? nbt.method_10550("B_NeutralCond") : 0;
                        data.flee = nbt.method_10545("B_Flee") && nbt.method_10577("B_Flee");
                        data.regen = nbt.method_10545("B_Regen") ? nbt.method_10583("B_Regen") : 0.0f;
                        data.minSpeed = nbt.method_10545("B_MinSpeed") ? nbt.method_10583("B_MinSpeed") : 1.0f;
                        data.maxSpeed = nbt.method_10545("B_MaxSpeed") ? nbt.method_10583("B_MaxSpeed") : 1.2f;

                        class_1324 attr = mob.method_5996(class_5134.field_23719);
                        // The base movement speed becomes 0.25 times minSpeed; for example, a
                        // minSpeed of 1.2 gives 0.3.
                        if (attr != null) attr.method_6192(0.25f * data.minSpeed);

                        BehaviourManager.DATA.put(mob.method_5667(), data);
                        BehaviourManager.save(world.method_8503());
                        player.method_7353(class_2561.method_43470("§aПоведение применено к " + mob.method_5477().getString()), true);
                    }
                    return class_1269.field_5812;
                }
            } catch (Exception e) {}
            return class_1269.field_5811;
        });

        // Right-clicking a placed object with the placement tool places the saved copy against it.
        // While the tool is on cooldown, the callback returns field_21466 without placing
        // anything.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            try {
                class_1799 stack = player.method_5998(hand);
                if (stack.method_31574(PLACEMENT_ITEM) && entity.method_5752().contains("hammer_placed")) {
                    if (player.method_7357().method_7904(stack.method_7909())) return class_1269.field_21466;
                    if (!world.field_9236) {
                        // Without a hit result, the entity's own position is used and the side
                        // stays at field_11036.
                        class_243 hitPos = hitResult != null ? hitResult.method_17784() : entity.method_19538();
                        class_2350 side = class_2350.field_11036;
                        class_2338 targetBlock = class_2338.method_49638(hitPos);

                        if (hitResult != null) {
                            double dx = hitPos.field_1352 - entity.method_23317();
                            double dy = hitPos.field_1351 - (entity.method_23318() + 0.5);
                            double dz = hitPos.field_1350 - entity.method_23321();
                            // method_10142 picks the direction closest to the vector from the
                            // entity's centre, taken half a block above its base, to the hit
                            // point. For example, a hit at dx 0.5, dy 0.1, dz 0 gives the +x
                            // direction.
                            side = class_2350.method_10142(dx, dy, dz);
                        }

                        ((PlacementItem)PLACEMENT_ITEM).placeSaved(stack, world, player, hitPos, side, targetBlock);
                    }
                    return class_1269.field_5812;
                }
            } catch (Exception e) {}
            return class_1269.field_5811;
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Spectators always pass; for everyone else, checkInteraction decides between claiming
            // the click and passing it on.
            if (player.method_7325()) return class_1269.field_5811;
            return checkInteraction(player, hand);
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (player.method_7325()) return class_1271.method_22430(player.method_5998(hand));
            class_1269 result = checkInteraction(player, hand);
            // The same check guards item use. A claimed interaction becomes method_22427 on the
            // held stack, and anything else becomes method_22430.
            if (result != class_1269.field_5811) return class_1271.method_22427(player.method_5998(hand));
            return class_1271.method_22430(player.method_5998(hand));
        });
    }

    /**
     * Records the original biome at pos the first time that column is changed, so repeated changes
     * keep the earliest biome, then fills the area in squares of 8 × 8 columns with fillbiome. In
     * entire mode the radius is fixed at 32, and the fill only replaces the biome currently found
     * at pos. Any exception, such as a biome with no registry key at pos, ends the whole change
     * without a message.
     */
    private void changeBiome(class_2168 source, class_2338 pos, String newBiome, int radius, boolean entire) {
        try {
            class_3218 world = source.method_9225();
            String dim = world.method_27983().method_29177().toString();
            // The key has the same dimension;x;z form that "biome default" builds, so the y of pos
            // plays no part in it.
            String key = dim + ";" + pos.method_10263() + ";" + pos.method_10260();

            if (!BiomeManager.ORIGINAL_BIOMES.containsKey(key)) {
                // method_40230().get() throws when the biome entry has no registry key; the catch
                // below then ends the method before anything is filled.
                world.method_30349().method_30530(class_7924.field_41236).method_40264(world.method_23753(pos).method_40230().get()).ifPresent(entry -> {
                    BiomeManager.ORIGINAL_BIOMES.put(key, entry.method_40230().get().method_29177().toString());
                });
            }

            String targetBiome = "";
            if (entire) {
                targetBiome = world.method_30349().method_30530(class_7924.field_41236).method_40264(world.method_23753(pos).method_40230().get())
                        .map(entry -> entry.method_40230().get().method_29177().toString()).orElse("");
                // In entire mode, the radius passed in is ignored.
                radius = 32;
            }
            // Kept beside the original biome, so that "biome default" restores the whole area.
            BiomeManager.ORIGINAL_BIOMES.put(key + ";radius", entire ? "entire" : String.valueOf(radius));

            // Squares are 8 blocks wide, and the last one in each row is clipped to the edge of
            // the area. With radius 10, x1 is x-10, x-2 and x+6 and endX is x-3, x+5 and x+10,
            // giving 8, 8 and 5 columns; the 3 × 3 grid means nine fillbiome commands, and radius
            // 32 gives 9 × 9 = 81.
            int step = 8;
            for (int x2 = -radius; x2 <= radius; x2 += step) {
                for (int z2 = -radius; z2 <= radius; z2 += step) {
                    int x1 = pos.method_10263() + x2;
                    int z1 = pos.method_10260() + z2;
                    int endX = Math.min(pos.method_10263() + radius, x1 + step - 1);
                    int endZ = Math.min(pos.method_10260() + radius, z1 + step - 1);

                    // The height span is always -64 to 319, whatever the world's own height range.
                    String cmd = "fillbiome " + x1 + " -64 " + z1 + " " + endX + " 319 " + endZ + " " + newBiome;
                    // In entire mode, "replace" with the biome found at pos limits the fill to
                    // positions still holding that biome. If no biome id was found, the whole
                    // square is filled.
                    if (entire && !targetBiome.isEmpty()) cmd += " replace " + targetBiome;
                    source.method_9211().method_3734().method_44252(source.method_9217(), cmd);
                }
            }
            source.method_45068(class_2561.method_43470("§aБиом изменен на: " + newBiome));
            BiomeManager.save(source.method_9211());
        } catch (Exception e) {}
    }

    /**
     * Decides whether a right-click with a tool is claimed. It returns field_5812 when the held
     * tool claims every click, or when the view ray hits one of that tool's stored objects. It
     * returns field_5811 otherwise, including for an empty hand and on any exception.
     */
    private class_1269 checkInteraction(class_1657 player, class_1268 hand) {
        try {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7960()) return class_1269.field_5811;

            // The ray reaches 100 blocks for the structures and deleter tools and 10 blocks for
            // every other tool.
            double distance = (stack.method_31574(STRUCTURES_ITEM) || stack.method_31574(DELETER_ITEM)) ? 100.0D : 10.0D;
            // The ray starts at the eye position and runs along the look direction, both taken
            // with a partial tick of 1.0.
            class_243 camera = player.method_5836(1.0f);
            class_243 rotation = player.method_5828(1.0f);
            class_243 end = camera.method_1019(rotation.method_1021(distance));

            String currentDim = player.method_37908().method_27983().method_29177().toString();

            // These tools claim every right-click, whether or not anything is aimed at.
            if (stack.method_31574(STRUCTURES_ITEM) || stack.method_31574(BIOME_ITEM) || stack.method_31574(BEHAVIOUR_ITEM) || stack.method_31574(DELETER_ITEM) || stack.method_31574(MEASUREMENT_ITEM) || stack.method_31574(GAME_ITEM) || stack.method_31574(RULES_WORLD_ITEM)) return class_1269.field_5812;

            if (stack.method_31574(TRIGGER_ITEM)) {
                for (TriggerManager.TriggerData data : TriggerManager.TRIGGERS) {
                    // method_992 returns a point only when the segment from camera to end crosses
                    // the box, so a trigger behind the player or beyond the ray's reach is not
                    // claimed.
                    if (data.getBox().method_992(camera, end).isPresent()) return class_1269.field_5812;
                }
            }
            else if (stack.method_31574(NPC_CLIP_ITEM)) {
                for (ClipManager.ClipData data : ClipManager.NPC_CLIPS) {
                    if (data.getBox().method_992(camera, end).isPresent()) return class_1269.field_5812;
                }
            }
            else if (stack.method_31574(PLAYER_CLIP_ITEM)) {
                for (ClipManager.ClipData data : ClipManager.PLAYER_CLIPS) {
                    if (data.getBox().method_992(camera, end).isPresent()) return class_1269.field_5812;
                }
            }
            else if (stack.method_31574(DESTROYER_ITEM)) {
                for (DestroyerManager.DestroyerData data : DestroyerManager.DESTROYERS) {
                    if (data.getBox().method_992(camera, end).isPresent()) return class_1269.field_5812;
                }
            }
            else if (stack.method_31574(SPAWNER_ITEM)) {
                for (SpawnerManager.SpawnerData data : SpawnerManager.SPAWNERS) {
                    // Spawner and audio entries are filtered by dimension id; the other lists are
                    // tested against the ray whatever world their entries belong to.
                    if (!data.dimension.equals(currentDim)) continue;
                    if (data.getBox().method_992(camera, end).isPresent()) return class_1269.field_5812;
                }
            }
            else if (stack.method_31574(AUDIO_ITEM)) {
                for (AudioManager.AudioData data : AudioManager.AUDIOS) {
                    if (!data.dimension.equals(currentDim)) continue;
                    if (data.getBox().method_992(camera, end).isPresent()) return class_1269.field_5812;
                }
            }
            else if (stack.method_31574(TEXT_ITEM)) {
                for (TextManager.TextData data : TextManager.TEXTS) {
                    class_243 textPos = new class_243(data.x, data.y, data.z);
                    // Text entries have no box. An entry qualifies when it is within 10 blocks of
                    // the eye, and isLookingAt then tests the viewing angle.
                    if (camera.method_1022(textPos) < 10.0D) {
                        if (isLookingAt(camera, end, textPos)) return class_1269.field_5812;
                    }
                }
            }
        } catch (Exception e) {}
        return class_1269.field_5811;
    }

    /**
     * Compares the look direction with the direction to the target, both as unit vectors. A dot
     * product above 0.99 means the angle between them is under about 8.1 degrees, at any distance.
     */
    private boolean isLookingAt(class_243 camera, class_243 end, class_243 target) {
        class_243 line = end.method_1020(camera).method_1029();
        class_243 toTarget = target.method_1020(camera).method_1029();
        return line.method_1026(toTarget) > 0.99;
    }

    /**
     * Puts one new stack of the item into the executing player's inventory and returns 1 as the
     * command result. method_9207 throws for a non-player source, and in "give all" that stops the
     * command at the first item.
     */
    private int giveItem(class_2168 source, class_1792 item) throws CommandSyntaxException {
        source.method_9207().method_31548().method_7398(new class_1799(item));
        return 1;
    }
}
