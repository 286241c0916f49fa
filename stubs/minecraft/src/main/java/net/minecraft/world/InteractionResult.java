// Stand-in for Minecraft's interaction result: success (with who swings the arm), pass or fail.
package net.minecraft.world;

public sealed interface InteractionResult {
    Success SUCCESS = new Success(SwingSource.CLIENT);
    Success CONSUME = new Success(SwingSource.NONE);
    Pass PASS = new Pass();
    Fail FAIL = new Fail();

    default boolean consumesAction() {
        return false;
    }

    enum SwingSource {
        NONE,
        CLIENT,
        SERVER
    }

    record Success(SwingSource swingSource) implements InteractionResult {
        @Override
        public boolean consumesAction() {
            return true;
        }
    }

    record Pass() implements InteractionResult {
    }

    record Fail() implements InteractionResult {
    }
}
