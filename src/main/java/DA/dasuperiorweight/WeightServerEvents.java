/*
 * Sends the server settings to each server player who logs in. On ticks that pass the early check,
 * it recomputes the player's carried weight, scales it by their multiplier and compares it with
 * both thresholds raised by their capacity bonus. Above red the stronger slowdown applies, above
 * orange the milder one, and otherwise the mod's own slowdown is removed.
 */
package DA.dasuperiorweight;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Dasuperiorweight.MODID)
public class WeightServerEvents {

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Отправляем серверный конфиг клиенту при входе
            WeightNetwork.sendConfigTo(sp);
        }
    }

    // ===== Effet de lenteur : applique selon seuils de la config serveur =====
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.player.m_9236_().f_46443_) return;
        Player joueur = event.player;

        int total = ServerWeight.computeTotalWeight(joueur);
        float mult = WeightServerConfig.get().getWeightMultiplier(joueur.m_20148_());
        int bonus  = WeightServerConfig.get().getCapacityBonus(joueur.m_20148_());

        int orange = WeightServerConfig.get().getOrangeThreshold() + bonus;
        int rouge  = WeightServerConfig.get().getRedThreshold() + bonus;

        // With defaults, bonus 100 and multiplier 1.5, a carried weight of 400 becomes 600, above
        // red 456+100=556, so amplifier 4 applies.
        int poidsTotal = Math.round(total * mult);

        if (poidsTotal > rouge) {
            // Lasting 40 ticks and reapplied every such tick, the effect never runs out while
            // overloaded; the flags make it ambient with no particles or icon.
            joueur.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 4, true, false, false));
        } else if (poidsTotal > orange) {
            joueur.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, true, false, false));
        } else {
            // Only this mod's slowness (ambient) is removed; one from a potion or a mob stays.
            MobEffectInstance lenteur = joueur.m_21124_(MobEffects.f_19597_);
            if (lenteur != null && lenteur.m_19571_()) joueur.m_21195_(MobEffects.f_19597_);
        }
    }
}
