// Stand-in for Brigadier's command dispatcher: literal nodes only.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // Replaces a root with the same literal, where Brigadier merges the two.
        roots.put(command.literal, command);
    }

    public int execute(String input, S source) {
        Map<String, LiteralArgumentBuilder<S>> nodes = roots;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split(" +")) {
            node = nodes.get(word);
            if (node == null) break;
            nodes = node.children;
        }
        // Throws IllegalArgumentException here, where Brigadier throws its checked
        // CommandSyntaxException.
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source));
    }
}
