// Stand-in for Minecraft's mutable component: a component over its contents, with a style and the components appended to it.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    @Override
    public ComponentContents getContents() {
        return contents;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    /**
     * Every formatting becomes the colour here, bold or reset too; Minecraft's withStyle sets bold
     * and the like as style flags.
     */
    public MutableComponent withStyle(ChatFormatting formatting) {
        return setStyle(style.withColor(TextColor.fromLegacyFormat(formatting)));
    }

    public Style getStyle() {
        return style;
    }

    /** The text of the contents and then of each appended component. */
    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(contents.getString());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    /** The text, each coloured part after its colour in brackets. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        if (style.getColor() != null && !contents.getString().isEmpty()) {
            text.append('[').append(style.getColor()).append(']');
        }
        text.append(contents.getString());
        siblings.forEach(text::append);
        return text.toString();
    }
}
