// Stand-in for the game and Fabric Loader: loads client mods, then plays from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;

public class Main {
    public static void main(String[] args) throws Exception {
        // Does Fabric Loader's part: every client entrypoint class named in each fabric.mod.json
        // is built with its no-argument constructor and run.
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            for (JsonElement name : JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        Minecraft client = Minecraft.getInstance();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Input lines take the place of the game's screens: join or connect enters a world after
        // leaving any current one, disconnect leaves, a leading slash runs a command, and quit or
        // end of input stops.
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            String name = line.substring(line.indexOf(' ') + 1);
            boolean entering = line.matches("(join|connect) .+");
            if ((entering || line.equals("disconnect"))
                    && (client.singleplayerServer != null || client.currentServer != null)) {
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, client);
                client.singleplayerServer = null;
                client.currentServer = null;
            }
            if (line.startsWith("join ")) client.singleplayerServer = new IntegratedServer(() -> name);
            if (line.startsWith("connect ")) client.currentServer = new ServerData(name);
            if (entering) {
                ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
            } else if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), message -> System.out.println(message.getString()));
                } catch (IllegalArgumentException e) {
                    System.out.println("Error: " + e.getMessage());
                }
            }
            HudElementRegistry.ELEMENTS.forEach(element -> element.render(new GuiGraphics(), null));
        }
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
    }
}
