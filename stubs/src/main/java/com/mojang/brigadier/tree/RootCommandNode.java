package com.mojang.brigadier.tree;

import com.mojang.brigadier.StringReader;

import java.util.Map;

/** Stand-in for Brigadier: the root of the tree; every registered command is its child. */
public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null); }

    @Override public String getName() { return ""; }

    @Override public void parse(StringReader reader, Map<String, Object> arguments) {}
}
