// Stand-in, not the real class.
package net.minecraft.commands;

public record CommandSourceStack(String name, int permission, boolean silent) {
    public CommandSourceStack withPermission(int level) { return new CommandSourceStack(name, level, silent); }

    public CommandSourceStack withSuppressedOutput() { return new CommandSourceStack(name, permission, true); }
}
