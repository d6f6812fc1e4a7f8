package gravity_changer.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_2350;

/**
 * Stand-in for the Gravity Changer mod's API: keeps each player's gravity direction, down until
 * set. The physics of falling that way is the game's and is not modelled.
 */
public final class GravityChangerAPI {
    private static final Map<class_1657, class_2350> DIRECTIONS = new WeakHashMap<>();

    public static class_2350 getGravityDirection(class_1657 entity) {
        return DIRECTIONS.getOrDefault(entity, class_2350.field_11033);
    }

    public static void setBaseGravityDirection(class_1657 entity, class_2350 direction) {
        DIRECTIONS.put(entity, direction);
    }
}
