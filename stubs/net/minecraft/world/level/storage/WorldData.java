// Stand-in for the game's world data.
package net.minecraft.world.level.storage;

public interface WorldData {
    String getLevelName();
}
