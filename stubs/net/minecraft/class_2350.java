package net.minecraft;

/**
 * Stand-in for Minecraft's Direction: down, up, north, south, west, east, in that order.
 */
public enum class_2350 {
    field_11033, field_11036, field_11043, field_11035, field_11039, field_11034;

    private static final String[] NAMES = {"down", "up", "north", "south", "west", "east"};

    public String method_10151() {
        return NAMES[ordinal()];
    }
}
