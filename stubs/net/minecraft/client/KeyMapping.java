// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

public class KeyMapping {
    private final int key;
    private int clicks;

    public KeyMapping(String name, int glfwKey, String category) {
        this.key = glfwKey;
    }

    /** The console host's key press. */
    public void press(int glfwKey) {
        if (glfwKey == key) clicks++;
    }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
