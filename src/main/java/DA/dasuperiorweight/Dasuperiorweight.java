/*
 * Mod entry point. The constructor wires the event handlers and the network channel. The server
 * lifecycle hooks load the server weight config when a server starts and save it when it stops.
 * The HUD and key handlers are attached only on the client distribution, while commands, server
 * events and the channel are set up on both sides.
 */
package DA.dasuperiorweight;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(Dasuperiorweight.MODID)
public class Dasuperiorweight {
    public static final String MODID = "dasuperiorweight";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final ResourceLocation ICON_LOCATION = new ResourceLocation(MODID, "textures/gui/poids.png");

    public Dasuperiorweight() {
        // Client-only events: a dedicated server has no client classes to load them with
        if (FMLEnvironment.dist == Dist.CLIENT) {
            FMLJavaModLoadingContext.get().getModEventBus().addListener(PlayerWeightHandler::onRegisterKeyMapping);
            FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
            // Registering the class itself sends game-bus events, such as key input and overlay
            // rendering, to its static @SubscribeEvent methods.
            MinecraftForge.EVENT_BUS.register(PlayerWeightHandler.class);
        }

        // Events généraux mod
        MinecraftForge.EVENT_BUS.register(this);

        // Server-side / communs
        MinecraftForge.EVENT_BUS.register(WeightCommands.class);
        MinecraftForge.EVENT_BUS.register(WeightServerEvents.class);

        // Network
        WeightNetwork.init();
    }

    private void clientSetup(FMLClientSetupEvent event) {
        LOGGER.info("[dasuperiorweight] init client side.");
    }

    // ===== Server lifecycle: charge/sauve la config serveur =====
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("[dasuperiorweight] Server starting – loading server config...");
        // Loads the config for the server instance being started; /weight reload calls the same
        // method later to reread it.
        WeightServerConfig.loadForServer(event.getServer());
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        LOGGER.info("[dasuperiorweight] Server stopping – saving server config...");
        // Each editing /weight command already saves at once, so this is the last write of
        // anything changed since then.
        WeightServerConfig.save();
    }
}
