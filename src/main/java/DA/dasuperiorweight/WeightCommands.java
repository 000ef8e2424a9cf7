/*
 * Registers the /weight command tree, limited to operators; its branches edit the server weight
 * config. Thresholds, bar maximum and item overrides are saved and then resent to every online
 * player. A capacity bonus is resent only to the players it targets, and a multiplier is saved
 * with no sync at all. The show branches only read the config, and reload rereads it and sends it
 * to everyone. Each editing branch keeps the same order: change the config, save, sync, then
 * report back to the source.
 */
package DA.dasuperiorweight;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Dasuperiorweight.MODID)
public class WeightCommands {

    @SubscribeEvent
    public static void onRegister(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(
            Commands.m_82127_("weight")
                .requires(src -> src.m_6761_(2)) // OP niveau 2

                // /weight thresholds <orange> <red>
                .then(Commands.m_82127_("thresholds")
                    .then(Commands.m_82129_("orange", IntegerArgumentType.integer(0))
                        .then(Commands.m_82129_("red", IntegerArgumentType.integer(0))
                            .executes(ctx -> {
                                int orange = IntegerArgumentType.getInteger(ctx, "orange");
                                int red    = IntegerArgumentType.getInteger(ctx, "red");
                                WeightServerConfig cfg = WeightServerConfig.get();
                                cfg.orange = orange;
                                cfg.red    = red;
                                // Saving straight away keeps the change in the file even if the
                                // server does not stop cleanly.
                                WeightServerConfig.save();
                                // Each online player gets their own effective thresholds again,
                                // which include their personal bonus.
                                broadcastConfig(ctx.getSource());
                                ctx.getSource().m_288197_(() -> Component.m_237113_("§aSeuils mis à jour: orange=" + orange + ", rouge=" + red), true);
                                return 1;
                            })
                        )
                    )
                )

                // /weight maxbar <value>
                .then(Commands.m_82127_("maxbar")
                    .then(Commands.m_82129_("value", IntegerArgumentType.integer(50, 5000))
                        .executes(ctx -> {
                            int v = IntegerArgumentType.getInteger(ctx, "value");
                            WeightServerConfig.get().maxBar = v;
                            WeightServerConfig.save();
                            broadcastConfig(ctx.getSource());
                            ctx.getSource().m_288197_(() -> Component.m_237113_("§aMaxBar mis à " + v), true);
                            return 1;
                        })
                    )
                )

                // /weight item <item> <kg>
                .then(Commands.m_82127_("item")
                    .then(Commands.m_82129_("item", ItemArgument.m_235279_(event.getBuildContext()))
                        .then(Commands.m_82129_("kg", IntegerArgumentType.integer(0, 9999))
                            .executes(ctx -> {
                                Item item = ItemArgument.m_120963_(ctx, "item").m_120979_();
                                int kg = IntegerArgumentType.getInteger(ctx, "kg");

                                // The item's registry key becomes the override key, the same key
                                // both weight lookups search for.
                                ResourceLocation key = item.m_204114_().m_205785_().m_135782_();
                                WeightServerConfig.get().setItemWeight(key, kg);
                                WeightServerConfig.save();
                                broadcastConfig(ctx.getSource());
                                ctx.getSource().m_288197_(() -> Component.m_237113_("§aPoids défini: " + key + " = " + kg + "kg"), true);
                                return 1;
                            })
                        )
                    )
                )

                // /weight bonus <player> <kg>
                .then(Commands.m_82127_("bonus")
                    .then(Commands.m_82129_("player", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("kg", IntegerArgumentType.integer(-10000, 10000))
                            .executes(ctx -> {
                                Collection<ServerPlayer> targets = EntityArgument.m_91477_(ctx, "player");
                                int kg = IntegerArgumentType.getInteger(ctx, "kg");
                                // The bonus is stored under each player's id and later added to
                                // both of that player's thresholds.
                                targets.forEach(p -> WeightServerConfig.get().setCapacityBonus(p.m_20148_(), kg));
                                WeightServerConfig.save();
                                // Only the targeted players are resent the config, since a bonus
                                // changes only their own effective thresholds.
                                targets.forEach(WeightNetwork::sendConfigTo);
                                ctx.getSource().m_288197_(() -> Component.m_237113_("§aBonus capacité appliqué à " + targets.size() + " joueur(s): " + kg + "kg"), true);
                                // The command result is the number of players changed.
                                return targets.size();
                            })
                        )
                    )
                )

                // /weight multiplier <player> <mult>
                .then(Commands.m_82127_("multiplier")
                    .then(Commands.m_82129_("player", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("mult", FloatArgumentType.floatArg(0.1f, 10f))
                            .executes(ctx -> {
                                Collection<ServerPlayer> targets = EntityArgument.m_91477_(ctx, "player");
                                float mult = FloatArgumentType.getFloat(ctx, "mult");
                                // Stored per player id. No sync follows because the client message
                                // carries no multiplier.
                                targets.forEach(p -> WeightServerConfig.get().setWeightMultiplier(p.m_20148_(), mult));
                                WeightServerConfig.save();
                                ctx.getSource().m_288197_(() -> Component.m_237113_("§aMultiplicateur de poids appliqué à " + targets.size() + " joueur(s): x" + mult), true);
                                return targets.size();
                            })
                        )
                    )
                )

                // /weight show  (affiche globaux)
                .then(Commands.m_82127_("show")
                    .executes(ctx -> {
                        // Shows only the global values; globalMultiplier is printed, but no branch
                        // in this tree sets it.
                        WeightServerConfig cfg = WeightServerConfig.get();
                        ctx.getSource().m_288197_(() -> Component.m_237113_(
                                String.format("§bSeuils: orange=%d, rouge=%d, maxBar=%d, globalMult=%.2f",
                                        cfg.orange, cfg.red, cfg.maxBar, cfg.globalMultiplier)), false);
                        return 1;
                    })
                    // /weight show <player>  (affiche bonus+mult+seuils « effectifs »)
                    .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(ctx -> {
                            ServerPlayer p = EntityArgument.m_91474_(ctx, "player");
                            WeightServerConfig cfg = WeightServerConfig.get();
                            int bonus = cfg.getCapacityBonus(p.m_20148_());
                            float mult = cfg.getWeightMultiplier(p.m_20148_());
                            ctx.getSource().m_288197_(() -> Component.m_237113_(
                                    String.format("§b%s -> bonus=%dkg, mult=%.2f, orangeEff=%d, redEff=%d",
                                        p.m_36316_().getName(), bonus, mult,
                                        cfg.orange + bonus, cfg.red + bonus)), false);
                            return 1;
                        })
                    )
                )

                // /weight reload → recharge la config et l'envoie aux clients
                .then(Commands.m_82127_("reload")
                    .executes(ctx -> {
                        // Rereads the config for the running server, so in-memory edits not yet
                        // saved are replaced, then sends the result to everyone.
                        WeightServerConfig.loadForServer(ctx.getSource().m_81377_());
                        broadcastConfig(ctx.getSource());
                        ctx.getSource().m_288197_(() -> Component.m_237113_("§aConfig rechargée."), true);
                        return 1;
                    })
                )
        );
    }

    /** Envoie la config serveur aux clients connectés (après changement). */
    private static void broadcastConfig(CommandSourceStack source) {
        // Each player is sent a separate message because the thresholds in it include that
        // player's own bonus.
        for (ServerPlayer sp : source.m_81377_().m_6846_().m_11314_()) {
            WeightNetwork.sendConfigTo(sp);
        }
    }
}
