// Stand-in for Minecraft's ActionResult (intermediary class_1269).
package net.minecraft;

public enum class_1269 {
    field_5812, field_21466, field_5814, field_5811;

    /** Success on the client, where the hand swings; consumed on the server. */
    public static class_1269 method_29236(boolean client) {
        return client ? field_5812 : field_21466;
    }

    public boolean method_23665() {
        return this == field_5812 || this == field_21466;
    }
}
