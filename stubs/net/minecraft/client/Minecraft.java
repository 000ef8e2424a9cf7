// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    /**
     * Present even on dedicated servers, unlike the game's.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public final MouseHandler f_91067_ = new MouseHandler();
    public final Font f_91062_ = new Font();
    private final Window window = new Window();

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }
}
