// Stand-in for the game and Forge's mod loader (host program): loads the mod, runs a server with
// players, commands and ticks, draws HUD frames and presses keys, one console line at a time.
package host;

import DA.dasuperiorweight.Dasuperiorweight;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.core.NonNullList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import org.lwjgl.glfw.GLFW;

public class ConsoleHost {
    private static final IEventBus GAME_BUS = MinecraftForge.EVENT_BUS;

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Path game = Path.of(args.length > 0 ? args[0] : "run");
        FMLPaths.gameDir = game;
        if (args.length > 1 && args[1].equals("dedicated")) FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        Objects.requireNonNull(Items.f_41913_); // bootstrap: registers the items

        // Mod loading, as Forge does it
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        new Dasuperiorweight();
        // Posted even in dedicated mode, unlike Forge, which fires client setup and key-mapping
        // registration only on the physical client.
        modBus.post(new FMLClientSetupEvent());
        List<KeyMapping> keys = new ArrayList<>();
        modBus.post(new RegisterKeyMappingsEvent(keys));
        System.out.println("dasuperiorweight loaded: " + keys.size() + " key mappings");

        // Server start
        MinecraftServer server = new MinecraftServer(game.resolve("world"));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        GAME_BUS.post(new RegisterCommandsEvent(dispatcher, new CommandBuildContext() { }));
        GAME_BUS.post(new ServerStartingEvent(server));
        System.out.println("server started in " + server.m_129843_(LevelResource.f_78182_));

        Minecraft mc = Minecraft.m_91087_();
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "" -> { }
                    case "join" -> {
                        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + w[1]).getBytes(StandardCharsets.UTF_8)), w[1]);
                        ServerPlayer player = new ServerPlayer(profile);
                        // Only the first joiner becomes the local player, and it shares the server
                        // player's inventory object; the game keeps a separate client inventory
                        // synced by packets.
                        if (mc.f_91074_ == null) mc.f_91074_ = new LocalPlayer(profile, player.m_150109_());
                        players.add(player);
                        System.out.println(w[1] + " joined");
                        GAME_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                    }
                    case "give" -> {
                        Item item = ItemArgument.m_235279_(null).parse(w[2]).m_120979_();
                        NonNullList<ItemStack> slots = player(players, w[1]).m_150109_().f_35974_;
                        int slot = 0;
                        while (!slots.get(slot).m_41619_()) slot++;
                        // The whole count goes into one stack, so 300 stone fill one slot, where
                        // the game caps stone stacks at 64.
                        slots.set(slot, new ItemStack(item, w.length > 3 ? Integer.parseInt(w[3]) : 1));
                        System.out.println("gave " + slots.get(slot).m_41613_() + " " + w[2] + " to " + w[1] + " (slot " + slot + ")");
                    }
                    case "tick" -> {
                        for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                            // Only player ticks are posted; the game also posts server and level
                            // tick events.
                            players.forEach(p -> GAME_BUS.post(new TickEvent.PlayerTickEvent(p)));
                        }
                        for (ServerPlayer p : players) {
                            MobEffectInstance slowness = p.m_21124_(MobEffects.f_19597_);
                            System.out.println(p.m_36316_().getName() + ": slowness " + (slowness == null ? "none" : slowness.amplifier()));
                        }
                    }
                    case "potion" -> player(players, w[1]).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 600, 0, false, true, true));
                    // One Post event per frame here; Forge posts one for each GUI overlay it
                    // draws.
                    case "hud" -> GAME_BUS.post(new RenderGuiOverlayEvent.Post(new GuiGraphics()));
                    case "mouse" -> {
                        mc.f_91067_.xpos = Double.parseDouble(w[1]);
                        mc.f_91067_.ypos = Double.parseDouble(w[2]);
                    }
                    case "key" -> {
                        // The game hands keys to the mappings only while a player is in the world.
                        if (mc.f_91074_ == null) throw new IllegalStateException("no player in the world yet");
                        keys.forEach(k -> k.press(Character.toUpperCase(w[1].charAt(0))));
                        GAME_BUS.post(new InputEvent.Key());
                    }
                    case "click" -> GAME_BUS.post(new InputEvent.MouseButton.Pre(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS));
                    case "as" -> {
                        player(players, w[1]);
                        // The command runs at level 0 but its source holds no player, unlike the
                        // game's source for a player command.
                        System.out.println("-> " + dispatcher.execute(line.trim().split("\\s+", 3)[2], new CommandSourceStack(server, 0)));
                    }
                    default -> System.out.println("-> " + dispatcher.execute(line, new CommandSourceStack(server, 4)));
                }
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println("error: " + (e instanceof CommandSyntaxException ? e.getMessage() : e));
            }
        }
        GAME_BUS.post(new ServerStoppingEvent(server));
        System.out.println("server stopped");
    }

    private static ServerPlayer player(List<ServerPlayer> players, String name) {
        return players.stream().filter(p -> p.m_36316_().getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player named " + name));
    }
}
