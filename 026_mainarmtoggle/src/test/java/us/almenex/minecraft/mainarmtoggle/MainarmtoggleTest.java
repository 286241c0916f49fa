/*
 * Presses the toggle key, bound to code 77, on ticks 1 and 2, and records the main arm after each
 * of six ticks as L or R. The first press flips the arm and saves mainArm:left at once. The second
 * press only takes effect at tick 6, which flips the arm back and saves again, giving LLLLLR.
 */
package us.almenex.minecraft.mainarmtoggle;

import net.minecraft.class_1306;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MainarmtoggleTest {
    @Test
    void pressFlipsArmAndSavesSecondPressWaitsForCooldown() throws Exception {
        Path optionsFile = Path.of("options.txt");
        Files.deleteIfExists(optionsFile);
        class_310 client = new class_310();
        client.loadOptions();
        class_3675.Key key = class_3675.class_307.field_1668.getOrCreate(77);
        class_304.get("key.mainarmtoggle.toggle").setKey(key);

        StringBuilder arms = new StringBuilder();
        for (int tick = 1; tick <= 6; tick++) {
            class_304.set(key, tick <= 2);
            client.tick();
            // Releasing after each tick makes every press last a single tick.
            class_304.set(key, false);
            // Any value other than class_1306.field_6182 is recorded as R.
            arms.append(client.field_1690.method_42552().method_41753() == class_1306.field_6182 ? 'L' : 'R');
            if (tick == 1) {
                assertEquals("mainArm:left", Files.readString(optionsFile).trim());
            }
        }
        assertEquals("LLLLLR", arms.toString());
        assertEquals("mainArm:right", Files.readString(optionsFile).trim());
    }
}
