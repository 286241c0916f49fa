// Stand-in for Minecraft's sign text: four lines, a colour and whether the text glows; each change makes a new text.
package net.minecraft.world.level.block.entity;

import com.mojang.serialization.Codec;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SignText {
    public static final Codec<SignText> DIRECT_CODEC = Codec.of(text -> {
        Map<String, Object> tree = new LinkedHashMap<>();
        // Lines are saved as plain strings, dropping the styling that Minecraft's codec keeps.
        tree.put("messages", Arrays.stream(text.messages).map(Component::getString).toList());
        tree.put("color", text.color.getSerializedName());
        tree.put("has_glowing_text", text.glowing);
        return tree;
    }, tree -> {
        Map<?, ?> map = (Map<?, ?>) tree;
        Component[] messages = ((List<?>) map.get("messages")).stream().map(line -> (Component) Component.literal((String) line)).toArray(Component[]::new);
        return new SignText(messages, DyeColor.valueOf(((String) map.get("color")).toUpperCase()), (Boolean) map.get("has_glowing_text"));
    });

    private final Component[] messages;
    private final DyeColor color;
    private final boolean glowing;

    public SignText() {
        this(new Component[] {Component.empty(), Component.empty(), Component.empty(), Component.empty()}, DyeColor.BLACK, false);
    }

    public SignText(Component[] messages, DyeColor color, boolean glowing) {
        this.messages = messages;
        this.color = color;
        this.glowing = glowing;
    }

    public Component getMessage(int line, boolean filtered) {
        // The filtered flag is ignored here, while Minecraft returns the filtered line when it is
        // true.
        return messages[line];
    }

    public SignText setMessage(int line, Component message) {
        Component[] changed = messages.clone();
        changed[line] = message;
        return new SignText(changed, color, glowing);
    }

    public DyeColor getColor() {
        return color;
    }

    public boolean hasGlowingText() {
        return glowing;
    }
}
