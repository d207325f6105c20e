// Stand-in for the game's renderer: text goes to standard output.
package net.minecraft.client.gui;

public class GuiGraphics {
    public void drawString(Font font, String text, int x, int y, int color) {
        System.out.println("HUD " + text);
    }
}
