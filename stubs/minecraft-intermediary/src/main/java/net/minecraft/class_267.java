// Stand-in for Minecraft's score of one holder in one objective (intermediary class_267).
package net.minecraft;

public class class_267 {
    private int score;

    public int method_1126() {
        return score;
    }

    public void method_1128(int score) {
        this.score = score;
    }
}
