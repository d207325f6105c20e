/*
 * Client entry point that adds the timer HUD element, registers the command and ties persistence
 * to the connection lifecycle. Joining derives a per-world key and loads that world's state into
 * TimerState; disconnecting and client shutdown save under the same key. currentKey links these
 * handlers: saves happen only while it is set, and disconnect clears it after saving.
 */
package de.tallebex.timer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.Identifier;

public class TimerMod implements ClientModInitializer {

    public static final String MOD_ID = "exc_timer";

    private static String currentKey = null;

    @Override
    public void onInitializeClient() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(MOD_ID, "timer"), new TimerHudElement());

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                TimerCommand.register(dispatcher));

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            currentKey = worldKey(client);
            TimerStorage.loadForWorld(currentKey);
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            if (currentKey != null) {
                TimerStorage.saveForWorld(currentKey);
                currentKey = null;
            }
        });

        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            // This saves without clearing the key; if a disconnect already ran, the key is null
            // and nothing is written.
            if (currentKey != null) TimerStorage.saveForWorld(currentKey);
        });
    }

    public static void saveNow() {
        if (currentKey != null) TimerStorage.saveForWorld(currentKey);
    }

    /**
     * In singleplayer the key is "sp/" plus the level name, e.g. "sp/Survival", or "sp/unknown" if
     * reading the name throws; otherwise a server gives "mp/" plus its ip field, and with neither
     * the key is "default".
     */
    private static String worldKey(Minecraft client) {
        IntegratedServer singleplayer = client.getSingleplayerServer();
        if (singleplayer != null) {
            try {
                return "sp/" + singleplayer.getWorldData().getLevelName();
            } catch (Exception e) {
                return "sp/unknown";
            }
        }
        ServerData server = client.getCurrentServer();
        if (server != null) return "mp/" + server.ip;
        return "default";
    }
}
