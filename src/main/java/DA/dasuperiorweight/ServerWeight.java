package DA.dasuperiorweight;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Server-side twin of PlayerWeightHandler's calculators. Keep the fallback rules identical so the
 * HUD matches the effect.
 */
public class ServerWeight {

    /** Étant données les configs serveur, calcule le poids total effectif. */
    public static int computeTotalWeight(Player joueur) {
        int total = 0;
        for (ItemStack stack : joueur.m_150109_().f_35974_) {
            total += getWeight(stack) * stack.m_41613_();
        }
        return total;
    }

    /**
     * Récupère le poids d'une stack.
     * 1) Override de la config serveur (via /weight item)
     * 2) Fallback règles "smart" (items particuliers, objets à durabilité non empilables, blocs)
     */
    public static int getWeight(ItemStack stack) {
        if (stack.m_41619_()) return 0;
        Item item = stack.m_41720_();

        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(item);
        Integer override = WeightServerConfig.get().getItemWeight(key);
        // Overrides are set by /weight item. A value of 0 is honoured and skips the fallback.
        if (override != null) return override;

        // Fallback "smart"
        if (item == Items.f_41913_ || item == Items.f_41912_ || item == Items.f_151000_) return 5;
        // Order matters: the listed items are caught before this durability rule and the block
        // rule.
        if (item.getMaxDamage(item.m_7968_()) > 1 && stack.m_41741_() == 1) return 2;
        if (item instanceof BlockItem) return 1;
        return 0;
    }
}
