package com.belnezo.event;

import com.belnezo.challenge.ChallengeManager;
import com.belnezo.gravity.GravityManager;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_3222;

/**
 * Starts a player's gravity countdown when they break a block while the challenge is active.
 */
public final class BlockBreakHandler {
    private BlockBreakHandler() {
    }

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only a server player is counted down, and only while the challenge is active; other
            // block breaks are ignored.
            if (ChallengeManager.isActive() && player instanceof class_3222 serverPlayer) {
                GravityManager.startCountdown(serverPlayer);
            }
        });
    }
}
