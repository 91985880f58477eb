// Stand-in, not the real class.
package net.minecraft.client.player;

/** Movement input: strafe and forward impulse, jump and sneak. */
public class Input {
    public float f_108566_, f_108567_;
    public boolean f_108572_, f_108573_;

    @Override public String toString() { return f_108566_ + "/" + f_108567_ + (f_108572_ ? " jump" : "") + (f_108573_ ? " sneak" : ""); }
}
