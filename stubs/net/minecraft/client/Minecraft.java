// Stand-in for the game client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
    /**
     * Exists from class load, where the game sets its instance only once the client is built.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public IntegratedServer singleplayerServer;
    public ServerData currentServer;

    public static Minecraft getInstance() { return INSTANCE; }

    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }

    public ServerData getCurrentServer() { return currentServer; }
}
