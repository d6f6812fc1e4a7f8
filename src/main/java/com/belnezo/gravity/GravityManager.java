/*
 * Gives each player a personal three-second countdown that ends in a random new gravity direction,
 * driven from the end of every server tick. startCountdown queues a player by UUID and ignores
 * players already queued. On each tick, players falling upward are first killed at the sky limit,
 * and then every pending countdown advances, showing the remaining seconds and applying the change
 * at zero. All of this depends on ChallengeManager reporting the challenge as active; otherwise
 * pending entries are dropped and the sky check is skipped.
 */
package com.belnezo.gravity;

import com.belnezo.challenge.ChallengeManager;

import gravity_changer.api.GravityChangerAPI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class GravityManager {
    private static final class_2350[] DIRECTIONS = class_2350.values();
    private static final int COUNTDOWN_SECONDS = 3;
    private static final int TICKS_PER_SECOND = 20;

    /**
     * Keyed by player UUID, so startCountdown's containsKey check keeps each player to at most one
     * pending change.
     */
    private static final Map<UUID, PendingGravityChange> PENDING_CHANGES = new HashMap<>();

    private GravityManager() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(GravityManager::tick);
    }

    public static void startCountdown(class_3222 player) {
        // A second trigger while a countdown is running is ignored instead of resetting it, so
        // repeated triggers cannot postpone the change.
        if (PENDING_CHANGES.containsKey(player.method_5667())) {
            return;
        }

        PENDING_CHANGES.put(player.method_5667(), new PendingGravityChange(COUNTDOWN_SECONDS, TICKS_PER_SECOND));
        showCountdown(player, COUNTDOWN_SECONDS);
    }

    private static void tick(MinecraftServer server) {
        enforceUpwardSkyLimit(server);

        Iterator<Map.Entry<UUID, PendingGravityChange>> iterator = PENDING_CHANGES.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, PendingGravityChange> entry = iterator.next();
            // Players who left or became spectators, or all once stopped, are dropped so their
            // countdown never fires.
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            if (player == null || player.method_7325() || !ChallengeManager.isActive()) {
                // Entries are removed through the iterator, which is the only way to drop them
                // during this loop without a ConcurrentModificationException.
                iterator.remove();
                continue;
            }

            PendingGravityChange countdown = entry.getValue();
            // Uses the same pre-decrement as the challenge countdown: 20 ticks for each displayed
            // second, so the change lands about 60 ticks after startCountdown.
            if (--countdown.ticksUntilNextSecond > 0) {
                continue;
            }

            countdown.secondsRemaining--;
            if (countdown.secondsRemaining == 0) {
                applyGravityChange(player);
                iterator.remove();
                continue;
            }

            countdown.ticksUntilNextSecond = TICKS_PER_SECOND;
            showCountdown(player, countdown.secondsRemaining);
        }
    }

    // Kills players falling upward once they reach the top of the world.
    private static void enforceUpwardSkyLimit(MinecraftServer server) {
        if (!ChallengeManager.isActive()) {
            return;
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            // Spectators are skipped, and so is any player whose gravity is anything other than
            // field_11036.
            if (player.method_7325() || GravityChangerAPI.getGravityDirection(player) != class_2350.field_11036) {
                continue;
            }

            // The limit is one below the value from method_31600; for example, if that returns
            // 320, a player at y 319 or higher is killed.
            int skyLimit = player.method_51469().method_31600() - 1;
            if (player.method_23318() >= skyLimit) {
                player.method_5768();
            }
        }
    }

    private static void applyGravityChange(class_3222 player) {
        if (player.method_7325()) {
            return;
        }

        // Excluding the current direction means every change actually alters gravity.
        class_2350 nextDirection = randomDirectionOtherThan(GravityChangerAPI.getGravityDirection(player));
        GravityChangerAPI.setBaseGravityDirection(player, nextDirection);
        player.method_7353(class_2561.method_43470("Gravity: " + prettify(nextDirection)), true);
    }

    private static void showCountdown(class_3222 player, int secondsRemaining) {
        player.method_7353(class_2561.method_43470("Gravity changes in " + secondsRemaining + "..."), true);
    }

    /**
     * Draws uniformly from DIRECTIONS and rerolls on a match, so the result is uniform over the
     * remaining directions.
     */
    private static class_2350 randomDirectionOtherThan(class_2350 currentDirection) {
        class_2350 nextDirection;
        do {
            nextDirection = DIRECTIONS[ThreadLocalRandom.current().nextInt(DIRECTIONS.length)];
        } while (nextDirection == currentDirection);
        return nextDirection;
    }

    private static String prettify(class_2350 direction) {
        String name = direction.method_10151();
        // Only the first character is upper-cased, so for example a name "east" becomes "East".
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * A mutable per-player counter that tick updates in place, so the map entry never needs
     * replacing.
     */
    private static final class PendingGravityChange {
        private int secondsRemaining;
        private int ticksUntilNextSecond;

        private PendingGravityChange(int secondsRemaining, int ticksUntilNextSecond) {
            this.secondsRemaining = secondsRemaining;
            this.ticksUntilNextSecond = ticksUntilNextSecond;
        }
    }
}
