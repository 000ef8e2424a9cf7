package DA.dasuperiorweight;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dasuperiorweight")
public class WeightServerEvents {

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are sent the config, so each client uses the server's values
        // from login on.
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Отправляем серверный конфиг клиенту при входе
            WeightNetwork.sendConfigTo(sp);
        }
    }
}
