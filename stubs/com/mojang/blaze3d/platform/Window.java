// Stand-in for Mojang's Window.
package com.mojang.blaze3d.platform;

public class Window {
    public double m_85449_() { return 2.0; }
}
