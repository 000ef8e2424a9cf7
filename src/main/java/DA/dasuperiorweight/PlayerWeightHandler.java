/*
 * Client weight HUD. One key toggles a move mode, during which the HUD follows the cursor, and a
 * left click stores that position. A second key switches between a bar style and a minimal text
 * style. Each overlay render sums the player's inventory weight, using the server overrides cached
 * in ClientConfigCache and otherwise fixed rules. The colour and bar fill come from the thresholds
 * and bar maximum in that same cache. The editionHud flag is state shared by the key, mouse and
 * render handlers.
 */
package DA.dasuperiorweight;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = Dasuperiorweight.MODID, value = Dist.CLIENT)
public class PlayerWeightHandler {

    public static KeyMapping toucheDeplacementHud;
    public static KeyMapping toucheChangementStyle;
    /**
     * True while the HUD follows the cursor; the move key toggles it and a left click clears it.
     */
    public static boolean editionHud = false;

    @SubscribeEvent
    public static void onRegisterKeyMapping(RegisterKeyMappingsEvent event) {
        toucheDeplacementHud = new KeyMapping(
                "key.dasuperiorweight.movehud",
                GLFW.GLFW_KEY_H,
                "key.categories.misc"
        );
        toucheChangementStyle = new KeyMapping(
                "key.dasuperiorweight.changestyle",
                GLFW.GLFW_KEY_J,
                "key.categories.misc"
        );
        event.register(toucheDeplacementHud);
        event.register(toucheChangementStyle);
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // The null checks cover input that arrives before the key mappings have been created by
        // registration.
        if (toucheDeplacementHud != null && toucheDeplacementHud.m_90859_()) {
            // A second press leaves move mode without storing a new position.
            editionHud = !editionHud;
            Minecraft.m_91087_().f_91074_.m_5661_(
                    Component.m_237113_(editionHud ? "§e[DasuperiorWeight] MoveMode HUD On !" : "§a[DasuperiorWeight] HUD Moved !"), true
            );
        }
        if (toucheChangementStyle != null && toucheChangementStyle.m_90859_()) {
            // The style alternates 0, 1, 0. Style 1 draws the bar, and any other value draws the
            // minimal text.
            int style = (ClientHudConfig.get().style + 1) % 2;
            ClientHudConfig.setHudStyle(style);
            String nom = style == 1 ? "Barre" : "Minimal";
            Minecraft.m_91087_().f_91074_.m_5661_(
                    Component.m_237113_("§b[DasuperiorWeight] Style HUD : " + nom), true
            );
        }
    }

    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseButton.Pre event) {
        if (editionHud && event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT
                && event.getAction() == GLFW.GLFW_PRESS) {
            Minecraft mc = Minecraft.m_91087_();
            // The cursor position is divided by the window scale value to get drawing coordinates;
            // e.g. 600 with a scale of 3 stores 200.
            int mouseX = (int)(mc.f_91067_.m_91589_() / mc.m_91268_().m_85449_());
            int mouseY = (int)(mc.f_91067_.m_91594_() / mc.m_91268_().m_85449_());
            ClientHudConfig.setHudPos(mouseX, mouseY);
            // Move mode ends here, so one click places the HUD and later clicks act normally.
            editionHud = false;
            mc.f_91074_.m_5661_(Component.m_237113_("§a[DasuperiorWeight] HUD Move on (" + mouseX + ", " + mouseY + ")"), true);
        }
    }

    // ===== HUD : utilise les seuils/maxBar RÉSEAU (ClientConfigCache) =====
    @SubscribeEvent
    public static void onHudRender(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        int poidsTotal = getTotalWeight(mc.f_91074_);
        int x = ClientHudConfig.get().posX, y = ClientHudConfig.get().posY;
        // While moving, the HUD is drawn at the cursor, which previews where the click will place
        // it.
        if (editionHud) {
            x = (int)(mc.f_91067_.m_91589_() / mc.m_91268_().m_85449_());
            y = (int)(mc.f_91067_.m_91594_() / mc.m_91268_().m_85449_());
        }

        // Seuils effectifs (serveur) + couleur
        int orange = ClientConfigCache.getOrangeThreshold();
        int rouge  = ClientConfigCache.getRedThreshold();
        int maxBar = ClientConfigCache.getMaxBar();

        int couleur = 0x55FF55;
        // Only values strictly above a threshold count. With orange 234 and red 456, 300 kg is
        // orange and exactly 456 kg is still orange.
        if (poidsTotal > rouge) couleur = 0xFF5555;
        else if (poidsTotal > orange) couleur = 0xFFAA00;

        int style = ClientHudConfig.get().style;
        if (style == 1) {
            // Style barre
            int largeurBarre = 100, hauteurBarre = 10;
            // The fill is the weight, capped at maxBar, as a share of 100 px; e.g. 250 of 500
            // fills 50, and 500 or more fills all 100. maxBar must not be 0; the command keeps it
            // between 50 and 5000.
            int rempli = (int)((float)Math.min(poidsTotal, maxBar) / maxBar * largeurBarre);
            // Converts kilograms to pounds for the label; e.g. 100 kg gives 220.5, shown as 221
            // lbs.
            int lbs = Math.round(poidsTotal * 2.205f);
            // The order matters: the translucent background first, then the coloured fill, then
            // four one-pixel black borders drawn over both.
            event.getGuiGraphics().m_280509_(x, y, x + largeurBarre, y + hauteurBarre, 0x88000000);
            event.getGuiGraphics().m_280509_(x, y, x + rempli, y + hauteurBarre, 0xFF000000 | couleur);
            event.getGuiGraphics().m_280509_(x, y, x + largeurBarre, y + 1, 0xFF000000);
            event.getGuiGraphics().m_280509_(x, y + hauteurBarre - 1, x + largeurBarre, y + hauteurBarre, 0xFF000000);
            event.getGuiGraphics().m_280509_(x, y, x + 1, y + hauteurBarre, 0xFF000000);
            event.getGuiGraphics().m_280509_(x + largeurBarre - 1, y, x + largeurBarre, y + hauteurBarre, 0xFF000000);

            String txt = lbs + " lbs";
            int largeurTxt = mc.f_91062_.m_92895_(txt);
            // Centres the label by moving half its width left of the bar's midpoint.
            event.getGuiGraphics().m_280056_(mc.f_91062_, txt, x + largeurBarre/2 - largeurTxt/2, y + 1, 0xFFFFFFFF, false);

            // The 16 px icon drawn at x - 18 ends 2 px before the bar's left edge.
            event.getGuiGraphics().m_280163_(Dasuperiorweight.ICON_LOCATION, x - 18, y - 3, 0.0F, 0.0F, 16, 16, 16, 16);
        } else {
            // Style minimal
            event.getGuiGraphics().m_280163_(Dasuperiorweight.ICON_LOCATION, x, y, 0.0F, 0.0F, 16, 16, 16, 16);
            event.getGuiGraphics().m_280056_(mc.f_91062_, poidsTotal + " kg", x + 20, y + 4, couleur, true);
        }

        if (editionHud) {
            event.getGuiGraphics().m_280056_(mc.f_91062_, "[Move HUD]", x, y - 12, 0xFFFF00, true);
        }
    }

    // ===== Calculateurs (client sync) =====
    public static int getTotalWeight(Player joueur) {
        int total = 0;
        // Adds item weight times stack count for each stack; e.g. 10 blocks with the fallback
        // weight 1 add 10.
        for (ItemStack stack : joueur.m_150109_().f_35974_) {
            total += getWeight(stack) * stack.m_41613_();
        }
        return total;
    }

    /**
     * Same rules as ServerWeight.getWeight, but the overrides come from the synced cache, so
     * client and server totals match only after a sync.
     */
    public static int getWeight(ItemStack stack) {
        if (stack.m_41619_()) return 0;
        Item item = stack.m_41720_();

        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(item);
        Integer override = ClientConfigCache.getItemWeight(key);
        // An override wins even when it is 0, since only a missing entry falls through to the
        // rules.
        if (override != null) return override;

        // Fallback "smart"
        if (item == Items.f_41913_ || item == Items.f_41912_ || item == Items.f_151000_) return 5;
        // Items whose max damage is above 1 and whose stack size is 1 weigh 2. Otherwise a
        // BlockItem weighs 1 and anything else 0.
        if (item.getMaxDamage(item.m_7968_()) > 1 && stack.m_41741_() == 1) return 2;
        if (item instanceof BlockItem) return 1;
        return 0;
    }
}
