package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Brigadier: a tree of literal and argument nodes. A line is parsed from the root;
 * where the next word names a literal child only that child is tried, otherwise every argument
 * child; a node that the source may not use is passed over; the parse that reads the whole line and
 * ends on a node with a command is run.
 */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() { return root; }

    /** One way through the tree: the node reached, the arguments read, and how far the line was read. */
    private record Parse<S>(CommandNode<S> node, Map<String, Object> arguments, int cursor, CommandSyntaxException error) {}

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Parse<S> parse = parse(root, reader, new HashMap<>(), source);
        if (parse.error() != null && parse.cursor() < input.length()) throw parse.error();
        if (parse.cursor() < input.length()) {
            throw new CommandSyntaxException(parse.node() == root ? "Unknown command" : "Incorrect argument for command", input, parse.cursor());
        }
        Command<S> command = parse.node().getCommand();
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, input.length());
        return command.run(new CommandContext<>(source, input, parse.arguments()));
    }

    private Parse<S> parse(CommandNode<S> node, StringReader reader, Map<String, Object> arguments, S source) {
        int start = reader.getCursor();
        Parse<S> best = new Parse<>(node, arguments, start, null);
        for (CommandNode<S> child : node.getRelevantNodes(reader)) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArguments = new HashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw reader.error("Expected whitespace to end one argument, but found trailing data");
                }
            } catch (CommandSyntaxException e) {
                if (best.error() == null || e.getCursor() > best.error().getCursor()) best = new Parse<>(best.node(), best.arguments(), best.cursor(), e);
                continue;
            }
            Parse<S> candidate = new Parse<>(child, childArguments, reader.getCursor(), null);
            if (reader.canRead()) {
                reader.skip();
                if (!child.getChildren().isEmpty()) candidate = parse(child, reader, childArguments, source);
            }
            if (better(candidate, best, reader.getString().length())) {
                CommandSyntaxException error = candidate.error() != null ? candidate.error() : best.error();
                best = new Parse<>(candidate.node(), candidate.arguments(), candidate.cursor(), error);
            } else if (candidate.error() != null && (best.error() == null || candidate.error().getCursor() > best.error().getCursor())) {
                best = new Parse<>(best.node(), best.arguments(), best.cursor(), candidate.error());
            }
        }
        reader.setCursor(best.cursor());
        return best;
    }

    private boolean better(Parse<S> a, Parse<S> b, int length) {
        boolean aDone = a.cursor() >= length && a.node().getCommand() != null;
        boolean bDone = b.cursor() >= length && b.node().getCommand() != null;
        if (aDone != bDone) return aDone;
        return a.cursor() > b.cursor();
    }
}
