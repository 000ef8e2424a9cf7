// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    /** The text without its § formatting codes, as a console shows it. */
    @Override
    public String toString() { return text.replaceAll("§.", ""); }
}
