// Stand-in for the game's frame timing; nothing reads it.
package net.minecraft.client;

public interface DeltaTracker {}
