package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/**
 * Stand-in for Brigadier's Command: what a node runs; 1 is success, 0 failure.
 */
@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context);
}
