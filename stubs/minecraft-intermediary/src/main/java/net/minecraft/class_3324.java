// Stand-in for Minecraft's player manager (intermediary class_3324): the players on the server and chat broadcast.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    /** A player joins (see the server's connect). */
    public void add(class_3222 player) {
        players.add(player);
    }

    /** Host step: the player leaves. */
    public void remove(class_3222 player) {
        players.remove(player);
    }

    /** Sends the message to every player. */
    public void method_43514(class_2561 message, boolean overlay) {
        players.forEach(player -> player.method_43502(message, overlay));
    }
}
