// Stand-in, not the real class.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();
}
