// Stand-in, not the real class.
package net.minecraft;

public enum ChatFormatting { DARK_AQUA }
