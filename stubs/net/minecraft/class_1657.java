package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerEntity, the base of the server player.
 */
public class class_1657 {
}
