/*
 * Hooks the /belnezo command tree into Fabric's command registration callback and passes each
 * subcommand on to ChallengeManager. start and stop return 1 on success, or reply with a message
 * and return 0 when the challenge is already in the requested phase. status always replies and
 * returns 1.
 */
package com.belnezo.command;

import com.belnezo.challenge.ChallengeManager;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Defines /belnezo with start, stop and status subcommands, all gated behind permission
 * level 2.
 */
public final class BelneZoCommands {
    private BelneZoCommands() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("belnezo")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("start")
                                .executes(context -> {
                                    // On success, start broadcasts the countdown itself, so no
                                    // reply is needed here. On failure, statusText gives "starting
                                    // in 2 seconds" or "active", for example "already starting in
                                    // 2 seconds.".
                                    boolean started = ChallengeManager.start(context.getSource().method_9211());
                                    if (!started) {
                                        context.getSource().method_9213(class_2561.method_43470("Break My Gravity is already " + ChallengeManager.statusText() + "."));
                                        return 0;
                                    }

                                    return 1;
                                }))
                        .then(class_2170.method_9247("stop")
                                .executes(context -> {
                                    // stop fails only when the challenge is inactive; it succeeds
                                    // both during the countdown and while the challenge is active.
                                    boolean stopped = ChallengeManager.stop(context.getSource().method_9211());
                                    if (!stopped) {
                                        context.getSource().method_9213(class_2561.method_43470("Break My Gravity is not running."));
                                        return 0;
                                    }

                                    return 1;
                                }))
                        .then(class_2170.method_9247("status")
                                .executes(context -> {
                                    // The text is built inside the supplier, so statusText is read
                                    // at the moment the supplier is called.
                                    context.getSource().method_9226(() -> class_2561.method_43470("Break My Gravity is " + ChallengeManager.statusText() + "."), false);
                                    return 1;
                                }))
        ));
    }
}
