/*
 * Registers the client-side /timer command, whose six subcommands each bind one TimerState mutator
 * to a feedback word. Every subcommand goes through run, which applies the change, stores it at
 * once and echoes the word to the player's chat.
 */
package de.tallebex.timer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.network.chat.Component;

public final class TimerCommand {

    private TimerCommand() {}

    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(ClientCommands.literal("timer")
                .then(ClientCommands.literal("start").executes(ctx -> run(ctx, TimerState::start, "started")))
                .then(ClientCommands.literal("pause").executes(ctx -> run(ctx, TimerState::pause, "paused")))
                .then(ClientCommands.literal("unpause").executes(ctx -> run(ctx, TimerState::unpause, "resumed")))
                .then(ClientCommands.literal("reset").executes(ctx -> run(ctx, TimerState::reset, "reset")))
                .then(ClientCommands.literal("hide").executes(ctx -> run(ctx, TimerState::hide, "hidden")))
                .then(ClientCommands.literal("show").executes(ctx -> run(ctx, TimerState::show, "shown")))
        );
    }

    private static int run(CommandContext<FabricClientCommandSource> ctx,
                           Runnable action, String message) {
        // The state changes before saving, so saveNow writes the new values; saveNow writes
        // nothing while no world key is set.
        action.run();
        TimerMod.saveNow();
        ctx.getSource().sendFeedback(Component.literal("[Timer] " + message));
        // Brigadier reads 1 as one successful execution.
        return 1;
    }
}
