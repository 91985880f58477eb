// Stand-in, not the real class.
package net.minecraft;

public final class Util {
    private static long nanos;

    public static long m_137550_() { return nanos / 1_000_000L; }

    public static long m_137569_() { return nanos; }

    /** The host moves the clock on, 50 ms a frame, so runs repeat exactly. */
    public static void advance(long ms) { nanos += ms * 1_000_000L; }

    private Util() {}
}
