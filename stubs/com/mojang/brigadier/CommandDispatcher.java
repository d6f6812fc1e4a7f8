package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/**
 * Stand-in for Brigadier's CommandDispatcher: walks a typed line word by word down the registered
 * literals and runs the command of the node it ends on.
 */
public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";

    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Throws IllegalArgumentException when a word matches no child, the source fails a node's
     * requirement, or the line ends on a node without a command.
     */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            node = node.children.get(word);
            if (node == null || !node.requirement.test(source)) {
                // Brigadier throws a CommandSyntaxException here, not IllegalArgumentException.
                throw new IllegalArgumentException(UNKNOWN);
            }
        }
        if (node.command == null) {
            throw new IllegalArgumentException(UNKNOWN);
        }
        return node.command.run(new CommandContext<>(source));
    }
}
