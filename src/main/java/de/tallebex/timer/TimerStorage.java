/*
 * Each load or save reads the whole file into a key-to-Entry map; a save replaces only the current
 * key's entry and rewrites the full file, keeping other worlds' entries. A missing, empty or
 * unreadable file reads as an empty map, so the next save writes only the current key, and
 * IOExceptions on write are dropped.
 */
package de.tallebex.timer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Persists timer state to {@code <configDir>/exc_timer.json}, keyed by a
 * per-world identifier (singleplayer level name or multiplayer
 * server IP). Each entry stores the running flag plus the raw elapsed millis,
 * so live timers resume correctly across reconnects.
 */
public final class TimerStorage {

    private TimerStorage() {}

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type MAP_TYPE = new TypeToken<HashMap<String, Entry>>() {}.getType();

    /**
     * Gson fills these fields through the implicit no-arg constructor, so a stored entry without
     * visible keeps true.
     */
    public static final class Entry {
        long elapsed;
        boolean running;
        boolean visible = true;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(TimerMod.MOD_ID + ".json");
    }

    private static Map<String, Entry> readAll() {
        Path path = file();
        if (!Files.exists(path)) return new HashMap<>();
        try {
            Map<String, Entry> map = GSON.fromJson(Files.readString(path), MAP_TYPE);
            return map != null ? map : new HashMap<>();
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    private static void writeAll(Map<String, Entry> map) {
        try {
            Path path = file();
            // Creating the config directory first keeps a missing parent directory from failing
            // the write.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(map, MAP_TYPE));
        } catch (IOException ignored) {
        }
    }

    public static void loadForWorld(String key) {
        Entry entry = readAll().get(key);
        if (entry != null) {
            TimerState.loadFrom(entry.elapsed, entry.running, entry.visible);
        } else {
            // An unknown key starts a fresh timer: zero, stopped and visible.
            TimerState.loadFrom(0L, false, true);
        }
    }

    public static void saveForWorld(String key) {
        Map<String, Entry> map = readAll();
        Entry entry = new Entry();
        // This includes the live span, so a running timer stores its current total.
        entry.elapsed = TimerState.snapshotElapsed();
        entry.running = TimerState.isRunning();
        entry.visible = TimerState.isVisible();
        map.put(key, entry);
        writeAll(map);
    }
}
