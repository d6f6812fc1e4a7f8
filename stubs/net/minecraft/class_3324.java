package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's PlayerManager: the online players by UUID, and broadcasts.
 */
public class class_3324 {
    public final Map<UUID, class_3222> players = new LinkedHashMap<>();
    private final MinecraftServer server;

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public class_3222 method_14602(UUID uuid) {
        return players.get(uuid);
    }

    public List<class_3222> method_14571() {
        return List.copyOf(players.values());
    }

    /**
     * Prints one line, where Minecraft sends the message to each online player.
     */
    public void method_43514(class_2561 message, boolean actionBar) {
        server.print(actionBar ? "broadcast, action bar" : "broadcast", message);
    }
}
