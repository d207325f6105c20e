/*
 * Draws TimerState's elapsed time as hours:minutes:seconds in opaque white at the top-left corner,
 * and draws nothing while the timer is hidden.
 */
package de.tallebex.timer;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class TimerHudElement implements HudElement {

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (!TimerState.isVisible()) return;
        long seconds = TimerState.getElapsedMs() / 1000;
        // Hours do not wrap at 24, so 360,123,000 ms gives 360,123 s and draws as 100:02:03.
        String text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        graphics.drawString(Minecraft.getInstance().font, text, 4, 4, 0xFFFFFFFF);
    }
}
