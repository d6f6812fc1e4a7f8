package net.minecraft;

/**
 * Stand-in for Minecraft's ServerWorld: an overworld whose blocks run from -64 to 319.
 */
public class class_3218 {
    /** One above the highest block. */
    public int method_31600() {
        // Fixed here; Minecraft takes it from the dimension.
        return 320;
    }
}
