// Stand-in, not the real class.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {}
