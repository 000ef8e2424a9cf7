// Stand-in for Minecraft's MouseHandler.
package net.minecraft.client;

public class MouseHandler {
    /**
     * These fields are public here and set directly; Minecraft's are private.
     */
    public double xpos, ypos;

    public double m_91589_() { return xpos; }
    public double m_91594_() { return ypos; }
}
