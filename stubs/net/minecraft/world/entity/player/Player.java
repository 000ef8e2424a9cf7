// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class Player {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Level level;
    private final GameProfile profile;
    private final Inventory inventory;

    public Player(Level level, GameProfile profile, Inventory inventory) {
        this.level = level;
        this.profile = profile;
        this.inventory = inventory;
    }

    public Inventory m_150109_() { return inventory; }
    public UUID m_20148_() { return profile.id(); }
    public Level m_9236_() { return level; }
    public GameProfile m_36316_() { return profile; }

    /** Replaces the same effect. */
    public boolean m_7292_(MobEffectInstance effect) {
        // Minecraft instead merges a new effect into an existing one, keeping the stronger or
        // longer effect.
        activeEffects.put(effect.effect(), effect);
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    public void m_5661_(Component message, boolean actionBar) {
        // Printed to standard output here; the game shows it in chat or on the action bar.
        System.out.println((actionBar ? "[action bar " : "[chat ") + profile.getName() + "] " + message);
    }
}
