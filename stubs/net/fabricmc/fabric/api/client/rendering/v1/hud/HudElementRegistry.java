// Stand-in for Fabric API's HUD element registry.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

import java.util.ArrayList;
import java.util.List;

public final class HudElementRegistry {
    public static final List<HudElement> ELEMENTS = new ArrayList<>();

    /**
     * Drops the id, which Fabric API keeps for replacing or removing elements.
     */
    public static void addLast(Identifier id, HudElement element) { ELEMENTS.add(element); }
}
