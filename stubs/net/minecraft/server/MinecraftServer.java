package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

/**
 * Stand-in for a Minecraft dedicated server with Fabric Loader, so that the mod can run here: it
 * loads the mods that fabric.mod.json names, ticks 20 times a second and takes console lines
 * between ticks, printing each message with whom it goes to.
 */
public class MinecraftServer {
    public Consumer<String> out = System.out::println;
    public final class_3218 world = new class_3218();
    private final class_3324 playerManager = new class_3324(this);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Calls each entrypoints.main class of fabric.mod.json, then fires CommandRegistrationCallback. */
    public MinecraftServer() throws ReflectiveOperationException {
        // Here the server reads fabric.mod.json and calls the entrypoints itself, a job that
        // Fabric Loader does in a real game.
        var json = new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"));
        for (JsonElement entrypoint : JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        CommandRegistrationCallback.EVENT.invoke(listener -> listener.register(dispatcher, null, null));
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        ScheduledExecutorService ticks = Executors.newSingleThreadScheduledExecutor();
        ticks.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            server.handle(line);
        }
        ticks.shutdownNow();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /**
     * Only fires END_SERVER_TICK, whereas the real server also ticks its worlds and players and
     * fires START_SERVER_TICK.
     */
    public synchronized void tick() {
        ServerTickEvents.END_SERVER_TICK.invoke(listener -> listener.onEndTick(this));
    }

    /** Takes "/COMMAND", "join NAME [LEVEL]", "NAME /COMMAND", "break NAME", "tp NAME Y" or "leave NAME". */
    public synchronized void handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (words[0].startsWith("/")) {
                execute(new class_2168(this, "Server", 4), line.trim().substring(1));
            } else if (words.length > 1 && words[1].startsWith("/")) {
                class_3222 player = player(words[0]);
                execute(new class_2168(this, player.name, player.level), line.substring(line.indexOf('/') + 1));
            } else if (words[0].equals("join") && (words.length == 2 || words.length == 3)) {
                class_3222 player = new class_3222(this, words[1], words.length == 3 ? Integer.parseInt(words[2]) : 0);
                playerManager.players.put(player.method_5667(), player);
            } else if (words[0].equals("break") && words.length == 2) {
                class_3222 player = player(words[1]);
                PlayerBlockBreakEvents.AFTER.invoke(listener -> listener.afterBlockBreak(world, player, null, null, null));
            } else if (words[0].equals("tp") && words.length == 3) {
                player(words[1]).y = Double.parseDouble(words[2]);
            } else if (words[0].equals("leave") && words.length == 2) {
                playerManager.players.remove(player(words[1]).method_5667());
            } else {
                throw new IllegalArgumentException("Can't read: " + line);
            }
        } catch (IllegalArgumentException e) {
            out.accept("Error: " + e.getMessage());
        }
    }

    public void print(String to, class_2561 message) {
        out.accept("[" + to + "] " + message.string());
    }

    public class_3222 player(String name) {
        return playerManager.method_14571().stream().filter(player -> player.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    private void execute(class_2168 source, String command) {
        try {
            // Failures here are IllegalArgumentException and go back to the sender as an error
            // line, where real Brigadier throws CommandSyntaxException.
            dispatcher.execute(command, source);
        } catch (IllegalArgumentException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}
