/*
 * Tests the timer mod end to end. The mod is initialised once against a temporary game folder, and
 * its client commands are registered on one shared dispatcher. Each test then feeds it world
 * joins, disconnects and timer commands, and checks the replies, TimerState, the HUD text and the
 * saved JSON file. TimerState, the client and the dispatcher are static and shared, so the setup
 * in leave is what separates one test from the next.
 */
package de.tallebex.timer;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.*;
import java.util.*;

class TimerModTest {
    /**
     * Static so that initialise can use it, which means one folder serves the whole class.
     */
    @TempDir static Path gameDir;
    static Path file;
    static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    static final Minecraft CLIENT = Minecraft.getInstance();
    /**
     * Holds the last feedback text. Each test gets a fresh instance, so it starts at null, and run
     * returns a stale value if a command sends no feedback.
     */
    String feedback;

    @BeforeAll static void initialise() {
        // Set before the mod starts so that its config folder, gameDir/config, resolves inside the
        // temporary folder.
        FabricLoader.gameDir = gameDir;
        file = gameDir.resolve("config/exc_timer.json");
        new TimerMod().onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
    }

    @BeforeEach void leave() throws Exception {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, CLIENT);
        Files.deleteIfExists(file);
    }

    String run(String command) {
        // The lambda is the command source, and its one method keeps the message text.
        DISPATCHER.execute("timer " + command, message -> feedback = message.getString());
        return feedback;
    }

    void join(String level, String address) {
        // A null argument leaves that kind of world unset, and the lambda is the world data whose
        // level name is the given string.
        CLIENT.singleplayerServer = level == null ? null : new IntegratedServer(() -> level);
        CLIENT.currentServer = address == null ? null : new ServerData(address);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, CLIENT);
    }

    String state() { return TimerState.getElapsedMs() + " " + TimerState.isRunning() + " " + TimerState.isVisible(); }

    @Test void subcommandsAnswerAndChangeTheTimer() throws Exception {
        // Running from 60 s, so the 20 ms sleep counts before the pause.
        TimerState.loadFrom(60_000, true, false);
        Thread.sleep(20);
        run("pause");
        long paused = TimerState.getElapsedMs();
        assertEquals("[Timer] paused", run("pause"));
        Thread.sleep(300);
        // The second pause keeps the time frozen through the 300 ms sleep.
        assertTrue(paused >= 60_020 && paused == TimerState.getElapsedMs());
        run("unpause");
        Thread.sleep(20);
        assertEquals("[Timer] resumed", run("unpause"));
        Thread.sleep(20);
        long ran = TimerState.getElapsedMs() - paused;
        // Both 20 ms sleeps count because a repeated unpause does not reset the timer, and the
        // upper bound shows the paused 300 ms were not counted.
        assertTrue(ran >= 40 && ran < 300);
        assertEquals("[Timer] started", run("start"));
        // Start begins again near zero: at most four digits of ms, running and shown.
        assertTrue(state().matches("\\d{1,4} true true"));
        assertEquals("[Timer] hidden", run("hide"));
        assertEquals("[Timer] reset", run("reset"));
        // Reset zeroes and stops the timer and keeps it hidden.
        assertEquals("0 false false", state());
        assertEquals("[Timer] shown", run("show"));
        assertEquals("0 false true", state());
    }

    @Test void hudDrawsElapsedTimeUnlessHidden() {
        List<String> drawn = new ArrayList<>();
        GuiGraphics graphics = new GuiGraphics() {
            @Override public void drawString(Font font, String text, int x, int y, int color) { drawn.add(text); }
        };
        // 360,123,000 ms is 360,123 s, which is 100 h 2 min 3 s; the timer is not running, so the
        // text stays fixed.
        TimerState.loadFrom(360_123_000, false, true);
        // Renders once after show and once after hide, so exactly one string is expected.
        for (String command : new String[] {"show", "hide"}) {
            run(command);
            HudElementRegistry.ELEMENTS.forEach(element -> element.render(graphics, null));
        }
        assertEquals(List.of("100:02:03"), drawn);
    }

    @Test void timersAreSavedPerWorld() throws Exception {
        join("A", null);
        run("start");
        Thread.sleep(20);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, CLIENT);
        join("B", null);
        run("hide");
        // Joining A straight from B, with no disconnect, still switches worlds.
        join("A", null);
        assertTrue(TimerState.getElapsedMs() >= 20 && TimerState.isRunning());
        join("B", null);
        // B kept its hide and never ran.
        assertEquals("0 false false", state());
        join(null, "Play.Example.org:25565");
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(CLIENT);
        // Multiplayer keys are mp/ followed by the address as typed, read from the file after the
        // stop event.
        assertTrue(Files.readString(file).contains("\"mp/Play.Example.org:25565\""));
    }

    @Test void storageRules() throws Exception {
        run("start");
        // Starting with no world joined writes no file.
        assertFalse(Files.exists(file));
        // A missing file, an empty one and unparsable JSON each give world A a fresh timer, and
        // the next save writes a readable file.
        for (String content : new String[] {null, "", "{broken"}) {
            if (content != null) Files.writeString(file, content);
            TimerState.loadFrom(5000, true, false);
            join("A", null);
            assertEquals("0 false true", state());
            run("pause");
            assertTrue(Files.readString(file).contains("\"sp/A\""));
        }
        // An entry with only elapsed loads stopped and shown.
        Files.writeString(file, "{\"sp/A\": {\"elapsed\": 5000}}");
        join("A", null);
        assertEquals("5000 false true", state());
    }
}
