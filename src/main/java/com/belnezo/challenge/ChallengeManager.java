/*
 * Holds the server-wide challenge phase as static state, moving from inactive through a
 * three-second countdown to active. start and stop switch the phase and announce it to the server.
 * tick, hooked to the end of every server tick by register, counts 20 ticks per second and
 * switches to active when the count reaches zero. Other code reads the phase only through isActive
 * and statusText.
 */
package com.belnezo.challenge;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public final class ChallengeManager {
    private static final int COUNTDOWN_SECONDS = 3;
    private static final int TICKS_PER_SECOND = 20;

    private static State state = State.INACTIVE;
    private static int ticksUntilNextSecond;
    private static int secondsRemaining;

    private ChallengeManager() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ChallengeManager::tick);
    }

    public static boolean start(MinecraftServer server) {
        // Returns false and changes nothing when a countdown is already running or the challenge
        // is active, so a repeated start cannot restart the countdown.
        if (state != State.INACTIVE) {
            return false;
        }

        state = State.COUNTING_DOWN;
        secondsRemaining = COUNTDOWN_SECONDS;
        ticksUntilNextSecond = TICKS_PER_SECOND;
        broadcast(server, "Break My Gravity starts in " + secondsRemaining + "...");
        return true;
    }

    public static boolean stop(MinecraftServer server) {
        if (state == State.INACTIVE) {
            return false;
        }

        // This also cancels a countdown in progress; the counters keep stale values, but start
        // resets both before they are read again.
        state = State.INACTIVE;
        broadcast(server, "Break My Gravity stopped.");
        return true;
    }

    public static boolean isActive() {
        return state == State.ACTIVE;
    }

    public static String statusText() {
        return switch (state) {
            case INACTIVE -> "inactive";
            case COUNTING_DOWN -> "starting in " + secondsRemaining + " second" + (secondsRemaining == 1 ? "" : "s");
            case ACTIVE -> "active";
        };
    }

    private static void tick(MinecraftServer server) {
        // The pre-decrement makes each second last exactly 20 ticks: start sets 20, ticks 1 to 19
        // leave 19 down to 1 and return, and tick 20 reaches 0 and falls through.
        if (state != State.COUNTING_DOWN || --ticksUntilNextSecond > 0) {
            return;
        }

        secondsRemaining--;
        // From start, the count runs 3, 2, 1, 0, so "2..." and "1..." appear in between and GO
        // arrives about 60 ticks after start.
        if (secondsRemaining == 0) {
            state = State.ACTIVE;
            broadcast(server, "GO! Break blocks to change gravity.");
            return;
        }

        ticksUntilNextSecond = TICKS_PER_SECOND;
        broadcast(server, secondsRemaining + "...");
    }

    private static void broadcast(MinecraftServer server, String message) {
        server.method_3760().method_43514(class_2561.method_43470(message), false);
    }

    private enum State {
        INACTIVE,
        COUNTING_DOWN,
        ACTIVE
    }
}
