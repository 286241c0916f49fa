// Stand-in for Minecraft's packet: handled by the listener of the side it is sent to.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
