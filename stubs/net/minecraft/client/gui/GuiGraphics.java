// Stand-in for Minecraft's GuiGraphics: no screen, each call prints a line.
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        System.out.printf("fill %d,%d %d,%d #%08X%n", x1, y1, x2, y2, argb);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" at %d,%d #%06X%s%n", text, x, y, color, shadow ? " shadow" : "");
        return x + font.m_92895_(text);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        String path = "assets/" + texture.toString().replace(':', '/');
        // Throws on a missing texture, where the game logs it and draws its missing-texture
        // pattern.
        if (GuiGraphics.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing texture " + path);
        System.out.printf("blit %s at %d,%d %dx%d%n", texture, x, y, w, h);
    }
}
