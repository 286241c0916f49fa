// Stand-in for Minecraft's TrackedData (intermediary class_2940): the key of one tracked value.
package net.minecraft;

public final class class_2940<T> {
}
