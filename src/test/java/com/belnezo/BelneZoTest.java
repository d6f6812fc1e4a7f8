/*
 * Drives the mod through a MinecraftServer fed console lines and ticks, checking each printed
 * line: the start countdown, stop and status replies, the permission gate, the gravity countdowns
 * that block breaks start, and the kill at the sky limit. Each test passes lines to run, which
 * returns and clears what was captured, so each assertion sees only what that call printed. The
 * mod's state is shared by all tests, so reset stops the challenge and removes A and B after each
 * one; its own error lines are thrown away when that run call clears OUT.
 */
package com.belnezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gravity_changer.api.GravityChangerAPI;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job through the mod as the stand-in server loads it, by ticks and console lines. The mod's
 * state is static, so the server is made once.
 */
class BelneZoTest {
    private static final String GO = "[broadcast] GO! Break blocks to change gravity.";
    /**
     * Filled through server.out; run empties it, so lines never carry over from one call to the
     * next.
     */
    private static final List<String> OUT = new ArrayList<>();
    private static MinecraftServer server;

    @BeforeAll
    static void load() throws Exception {
        server = new MinecraftServer();
        server.out = OUT::add;
    }

    @AfterEach
    void reset() {
        run(1, "/belnezo stop", "leave A", "leave B");
    }

    /** Handles the lines, runs the ticks and returns what was printed. */
    private static List<String> run(int ticks, String... lines) {
        // All lines are handled before any tick runs, so commands given in one call take effect at
        // the same tick.
        for (String line : lines) {
            server.handle(line);
        }
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
        List<String> printed = List.copyOf(OUT);
        OUT.clear();
        return printed;
    }

    private static String countdown(String name, int seconds) {
        return "[to " + name + ", action bar] Gravity changes in " + seconds + "...";
    }

    @Test
    void startCountsDownASecondApartAndCannotRestart() {
        // Start prints 3 at once; nothing follows in 19 ticks, and the 20th prints 2, so the steps
        // are 20 ticks apart.
        assertEquals(List.of("[broadcast] Break My Gravity starts in 3..."), run(19, "/belnezo start"));
        assertEquals(List.of("[broadcast] 2..."), run(1));
        // A second start is refused with the time left, and the countdown goes on: 1 prints at
        // tick 40 and GO at tick 60.
        assertEquals(List.of("[to Server, error] Break My Gravity is already starting in 2 seconds.", "[broadcast] 1..."),
                run(20, "/belnezo start"));
        assertEquals(List.of(GO), run(20));
        assertEquals(List.of("[to Server, error] Break My Gravity is already active."), run(60, "/belnezo start"));
    }

    @Test
    void stopAndStatus() {
        String stopped = "[broadcast] Break My Gravity stopped.";
        String is = "[to Server] Break My Gravity is ";
        assertEquals(List.of("[to Server, error] Break My Gravity is not running.", is + "inactive."), run(0, "/belnezo stop", "/belnezo status"));
        run(0, "/belnezo start");
        // Status is read before the 40 ticks run, so it still says 3 seconds; the next call reads
        // it at tick 40 and says 1 second, singular.
        assertEquals(is + "starting in 3 seconds.", run(40, "/belnezo status").get(0));
        assertEquals(List.of(is + "starting in 1 second.", stopped), run(60, "/belnezo status", "/belnezo stop"));
        run(60, "join A", "/belnezo start");
        assertEquals(List.of(is + "active.", countdown("A", 3), stopped), run(60, "/belnezo status", "break A", "/belnezo stop"));
    }

    @Test
    void onlyLevelTwoMayUseTheCommand() {
        // A joins at level 0 and is refused with the same reply as an unknown command, while B at
        // level 2 may use it.
        assertEquals(List.of("[to A, error] Unknown or incomplete command"), run(0, "join A", "A /belnezo status"));
        assertEquals(List.of("[to B] Break My Gravity is inactive."), run(0, "join B 2", "B /belnezo status"));
    }

    @Test
    void breakingABlockCountsDownEachPlayerOnceToANewDirection() {
        assertEquals(List.of(), run(60, "join A", "join B", "break A"));
        run(60, "/belnezo start");
        assertEquals(List.of(countdown("A", 3)), run(10, "break A"));
        // A broke at tick 0, so a second break at tick 10 does not restart A; B starts at 3, and
        // the two countdowns step 10 ticks apart (A at 20 and 40, B at 30 and 50) until A's
        // gravity changes at tick 60.
        assertEquals(List.of(countdown("B", 3), countdown("A", 2), countdown("B", 2), countdown("A", 1), countdown("B", 1)),
                run(49, "break A", "break B"));
        List<String> printed = run(1);
        String before = "[to A, action bar] Gravity: Down";
        for (int i = 0; i < 40; i++) {
            String now = printed.get(printed.size() - 1);
            // The direction name is lowercase while the action bar capitalises it, as the initial
            // Down shows.
            assertTrue(now.equalsIgnoreCase("[to A, action bar] Gravity: " + GravityChangerAPI.getGravityDirection(server.player("A")).method_10151()), now);
            assertNotEquals(before, now);
            before = now;
            printed = run(60, "break A");
        }

        run(10, "break A", "break B");
        server.player("A").spectator = true;
        // With A a spectator and B gone, 60 ticks print nothing, so neither countdown that was
        // left running finishes.
        assertEquals(List.of(), run(60, "leave B"));
    }

    @Test
    void upwardGravityKillsAtTheSkyLimitOnlyWhileActive() {
        run(0, "join A", "join B");
        GravityChangerAPI.setBaseGravityDirection(server.player("A"), class_2350.field_11036);
        assertEquals(List.of(), run(1, "tp A 319", "tp B 400"));
        // Within 59 ticks start prints 3, 2 and 1; the next tick prints GO and kills A, whose
        // gravity points up at 319, but not B, whose gravity is still down.
        assertEquals(3, run(59, "/belnezo start").size());
        assertEquals(List.of(GO, "A died"), run(1));
        // A respawned at 64 and, placed at 318.9, is below the limit.
        assertEquals(List.of(), run(1, "tp A 318.9"));
        server.player("A").spectator = true;
        assertEquals(List.of(), run(1, "tp A 319"));
    }
}
