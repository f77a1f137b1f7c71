/*
 * A command line goes straight to the Brigadier dispatcher once its first word is found among the
 * root commands.
 */
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's CommandManager: the server's Brigadier dispatcher. Of the game's own
 * commands it holds the two whose effect the mods read back, gamerule and fillbiome; the mods add
 * theirs through CommandRegistrationCallback. A line the dispatcher does not hold is written to
 * the server log, as the game reports an unknown command.
 */
public class class_2170 {
    private final MinecraftServer server;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(MinecraftServer server) {
        this.server = server;
        registerGamerule();
        registerFillbiome();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, () -> class_5455.INSTANCE, class_5364.field_25421);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

    /** Runs a command line (with or without its slash) as the source; errors are answered to it. */
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        String name = line.split(" ", 2)[0];
        if (dispatcher.getRoot().getChild(name) == null) {
            server.log("Unknown or incomplete command: " + line);
            return;
        }
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            server.log("Command exception: /" + line + ": " + e);
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
    }

    private void registerGamerule() {
        // No permission requirement is attached, so any source may run gamerule here; the game
        // requires level 2.
        LiteralArgumentBuilder<class_2168> gamerule = method_9247("gamerule");
        for (class_1928.class_4313<?> key : class_1928.keys().values()) {
            String name = key.method_20771();
            @SuppressWarnings("unchecked")
            ArgumentType<Object> value = (ArgumentType<Object>) (key.isInteger() ? IntegerArgumentType.integer() : (ArgumentType<?>) BoolArgumentType.bool());
            gamerule.then(method_9247(name)
                    .executes(ctx -> {
                        ctx.getSource().method_45068(class_2561.method_43470("Gamerule " + name + " is currently set to: " + rule(ctx, key)));
                        return 1;
                    })
                    .then(method_9244("value", value)
                            .executes(ctx -> {
                                rule(ctx, key).set(String.valueOf(ctx.getArgument("value", Object.class)));
                                ctx.getSource().method_45068(class_2561.method_43470("Gamerule " + name + " is now set to: " + rule(ctx, key)));
                                return 1;
                            })));
        }
        dispatcher.register(gamerule);
    }

    private static class_1928.class_4315<?> rule(CommandContext<class_2168> ctx, class_1928.class_4313<?> key) {
        return ctx.getSource().method_9225().method_8450().method_20746(key);
    }

    /** fillbiome x1 y1 z1 x2 y2 z2 biome [replace filter]: sets the biome of every column in the area. */
    private void registerFillbiome() {
        ArgumentType<String> id = reader -> {
            int start = reader.getCursor();
            while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':' || reader.peek() == '/')) reader.skip();
            String text = reader.getString().substring(start, reader.getCursor());
            if (class_2960.method_12829(text) == null) throw reader.error("Invalid resource location '" + text + "'");
            return text;
        };
        // The game's level 2 requirement is absent here too, and the filter takes only a plain id,
        // where the game also accepts a biome tag.
        dispatcher.register(method_9247("fillbiome")
                .then(method_9244("x1", IntegerArgumentType.integer()).then(method_9244("y1", IntegerArgumentType.integer()).then(method_9244("z1", IntegerArgumentType.integer())
                .then(method_9244("x2", IntegerArgumentType.integer()).then(method_9244("y2", IntegerArgumentType.integer()).then(method_9244("z2", IntegerArgumentType.integer())
                .then(method_9244("biome", id)
                        .executes(ctx -> fillbiome(ctx, null))
                        .then(method_9247("replace").then(method_9244("filter", id).executes(ctx -> fillbiome(ctx, ctx.getArgument("filter", String.class)))))))))))));
    }

    private static int fillbiome(CommandContext<class_2168> ctx, String filter) throws CommandSyntaxException {
        class_3218 world = ctx.getSource().method_9225();
        class_2378<class_1959> biomes = world.method_30349().method_30530(class_7924.field_41236);
        class_6880<class_1959> biome = entry(biomes, ctx.getArgument("biome", String.class));
        class_6880<class_1959> replaced = filter == null ? null : entry(biomes, filter);
        int x1 = IntegerArgumentType.getInteger(ctx, "x1"), x2 = IntegerArgumentType.getInteger(ctx, "x2");
        int z1 = IntegerArgumentType.getInteger(ctx, "z1"), z2 = IntegerArgumentType.getInteger(ctx, "z2");
        // y1 and y2 are parsed but never read, so every column from x1,z1 to x2,z2 is set whole;
        // the game fills only the 4x4x4 biome cells inside the box and reports y in its message.
        int count = 0;
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
            for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                class_2338 pos = new class_2338(x, 0, z);
                if (replaced != null && !world.method_23753(pos).method_40230().equals(replaced.method_40230())) continue;
                world.setBiome(x, z, biome);
                count++;
            }
        }
        ctx.getSource().method_45068(class_2561.method_43470(count + " biome columns set between " + x1 + ", " + z1 + " and " + x2 + ", " + z2));
        return count;
    }

    private static class_6880<class_1959> entry(class_2378<class_1959> biomes, String id) throws CommandSyntaxException {
        return biomes.method_40264(class_5321.method_29179(class_7924.field_41236, class_2960.method_12829(id)))
                .orElseThrow(() -> new CommandSyntaxException("Can't find element '" + id + "' of type 'minecraft:worldgen/biome'", null, -1));
    }

    /** Stand-in for CommandManager.RegistrationEnvironment. */
    public enum class_5364 {
        field_25419,
        field_25420,
        field_25421
    }
}
