// Stand-in for Minecraft's client play network handler (intermediary class_634): the client end of a connection.
package net.minecraft;

public class class_634 {
    /** The server end of the connection. */
    public final class_3244 server;

    public class_634(class_3244 server) {
        this.server = server;
        server.client = this;
    }
}
