// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    public Item m_41720_() { return item; }
    public int m_41613_() { return count; }

    /** Items with durability stack to 1, the rest to 64. */
    public int m_41741_() { return item.getMaxDamage(this) > 0 ? 1 : 64; }
}
