package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;

/**
 * Stand-in for Fabric API's PlayerBlockBreakEvents: AFTER fires once a player has broken a block.
 * The world, position, block state and block entity are not modelled.
 */
public final class PlayerBlockBreakEvents {
    public static final Event<After> AFTER = new Event<>();

    public interface After {
        void afterBlockBreak(Object world, class_1657 player, Object pos, Object state, Object blockEntity);
    }
}
