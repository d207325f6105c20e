// Stand-in for the game's font; the terminal needs none.
package net.minecraft.client.gui;

public class Font {}
