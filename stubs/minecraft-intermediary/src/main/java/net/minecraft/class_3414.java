// Stand-in for Minecraft's SoundEvent (intermediary class_3414): only its id, since sounds are recorded and not played.
package net.minecraft;

public record class_3414(class_2960 id) {
}
