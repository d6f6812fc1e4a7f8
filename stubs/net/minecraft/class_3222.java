package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerPlayerEntity: a name, a permission level, a height and a
 * spectator flag. It joins at height 64 and respawns there when killed.
 */
public class class_3222 extends class_1657 {
    public final String name;
    public final int level;
    public double y = 64;
    public boolean spectator;
    private final UUID uuid = UUID.randomUUID();
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, String name, int level) {
        this.server = server;
        this.name = name;
        this.level = level;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_7325() {
        return spectator;
    }

    public class_3218 method_51469() {
        return server.world;
    }

    public double method_23318() {
        return y;
    }

    public void method_5768() {
        // Respawns at once; a Minecraft player stays dead until respawning.
        server.out.accept(name + " died");
        y = 64;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        server.print("to " + name + (actionBar ? ", action bar" : ""), message);
    }
}
