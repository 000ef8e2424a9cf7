// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(GameProfile profile, Inventory inventory) {
        // Real players create their own inventory instead.
        super(new Level(true), profile, inventory);
    }
}
