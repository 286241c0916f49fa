// Stand-in for Minecraft's ItemPlacementContext (intermediary class_1750): the clicked block if it can be replaced, else the one beside the face.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placePos;

    public class_1750(class_1838 context) {
        super(context);
        class_2338 clicked = context.method_8037();
        placePos = replaceable(clicked) ? clicked : clicked.method_10093(context.method_8038());
    }

    private boolean replaceable(class_2338 pos) {
        return method_8045().method_8320(pos).method_26204() instanceof class_2246.Shapeless;
    }

    public boolean canPlace() {
        return replaceable(placePos);
    }

    @Override
    public class_2338 method_8037() {
        return placePos;
    }
}
