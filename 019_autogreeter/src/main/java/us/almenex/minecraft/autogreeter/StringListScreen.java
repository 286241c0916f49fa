/*
 * List editor that works on a copy of a caller's list and, when Done is pressed, replaces that
 * list's contents in place after dropping blank entries. Cancel and onClose return to the parent
 * without touching the list. Scrolling moves no widgets. Instead, init rebuilds them with every
 * row offset by scrollY and skips rows outside the content area between the title divider and the
 * footer. Adding, removing and scrolling all end in rebuildWidgets.
 */
package us.almenex.minecraft.autogreeter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Scrollable list editor. Each row = one EditBox + one ✕ Remove button.
 * A "+ Add" row follows the items; a fixed footer holds "Done" and "Cancel".
 */
public class StringListScreen extends Screen {

    private static final int ITEM_H = 24;  // height of one row (EditBox h=18 + 6px spacing)
    private static final int CONTENT_TOP = 30;
    private static final int FOOTER_H = 36;

    private final Screen parent;
    private final String listTitle;
    /**
     * Kept by reference, so the parent sees the edited contents through its own list after Done.
     */
    private final List<String> target;
    private final String placeholder;

    private List<String> working;
    private int scrollY = 0;
    private int maxScrollY = 0;

    public StringListScreen(Screen parent, String listTitle, List<String> target, String placeholder) {
        super(Component.literal(listTitle));
        this.parent = parent;
        this.listTitle = listTitle;
        this.target = target;
        this.placeholder = placeholder;
        this.working = new ArrayList<>(target);
    }

    private int contentBottom() { return this.height - FOOTER_H; }
    private int contentH()      { return contentBottom() - CONTENT_TOP; }

    @Override
    protected void init() {
        // Clamp scroll after rebuild
        int totalH = (working.size() + 1) * ITEM_H + 4;
        // The total height counts one extra row for "+ Add". For example, with 10 items and a
        // height of 240, contentH is 174 and totalH is 268, so maxScrollY is 94.
        maxScrollY = Math.max(0, totalH - contentH());
        // This clamp also turns the Integer.MAX_VALUE set by "+ Add" into the bottom of the list.
        scrollY = Math.max(0, Math.min(scrollY, maxScrollY));

        // Each row is 288 + 4 + 22 = 314px wide, centred on the screen.
        int cx = this.width / 2 - 155;
        int editW = 288;
        int removeW = 22;
        int y = CONTENT_TOP + 4;

        for (int i = 0; i < working.size(); i++) {
            final int idx = i;
            int ry = y - scrollY;

            // Cull off-screen items
            if (ry + ITEM_H < CONTENT_TOP || ry > contentBottom()) {
                // y still moves past hidden rows, so later rows keep their positions and indices.
                y += ITEM_H;
                continue;
            }

            EditBox eb = new EditBox(font, cx, ry + 2, editW, 18, Component.empty());
            eb.setMaxLength(255);
            eb.setValue(working.get(i));
            // Typed text goes straight into the working copy. Because every removal rebuilds the
            // widgets, idx always matches the current position.
            eb.setResponder(text -> working.set(idx, text));
            addRenderableWidget(eb);

            addRenderableWidget(Button.builder(Component.literal("✕"), btn -> {
                // idx is an int, so the entry is removed by position rather than by value.
                working.remove(idx);
                rebuildWidgets();
            }).bounds(cx + editW + 4, ry + 2, removeW, 18).build());

            y += ITEM_H;
        }

        // + Add row
        int addY = y - scrollY;
        // The add row gets a button only when part of it lies inside the content area.
        if (addY + 18 >= CONTENT_TOP && addY <= contentBottom()) {
            addRenderableWidget(Button.builder(Component.literal("+ Add"), btn -> {
                working.add(placeholder);
                scrollY = Integer.MAX_VALUE; // jump to bottom to reveal new item
                rebuildWidgets();
            }).bounds(cx, addY, editW + removeW + 4, 18).build());
        }

        // Footer buttons
        int fy = this.height - FOOTER_H + 8;
        addRenderableWidget(Button.builder(Component.literal("Done"), btn -> {
            target.clear();
            target.addAll(working.stream().filter(s -> !s.isBlank()).toList());
            minecraft.setScreen(parent);
        }).bounds(this.width / 2 - 105, fy, 100, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Cancel"), btn ->
                minecraft.setScreen(parent))
                .bounds(this.width / 2 + 5, fy, 100, 20).build());
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Child widgets get the scroll event first. Otherwise one unit of wheel scroll moves the
        // list 10px, and scrolling up lowers scrollY.
        if (super.mouseScrolled(mouseX, mouseY, deltaX, deltaY)) return true;
        scrollY = Math.max(0, Math.min(maxScrollY, scrollY - (int)(deltaY * 10)));
        rebuildWidgets();
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ggx, int mouseX, int mouseY, float delta) {
        super.extractRenderState(ggx, mouseX, mouseY, delta);

        // Title
        ggx.centeredText(this.font, listTitle, this.width / 2, 10, 0xFFFFFFFF);

        // Divider under title / above footer
        ggx.fill(10, CONTENT_TOP - 2, this.width - 10, CONTENT_TOP - 1, 0x60FFFFFF);
        ggx.fill(10, contentBottom() + 1, this.width - 10, contentBottom() + 2, 0x60FFFFFF);

        // Scrollbar
        if (maxScrollY > 0) {
            int sbX = this.width - 7;
            int visH = contentH();
            int totalH = (working.size() + 1) * ITEM_H + 4;
            // Thumb height is the visible share of the track, at least 20px. In the example above
            // it is 174*174/268 = 112, and at scrollY 94 the thumb top is 30 + 62 = 92, so it ends
            // at the content bottom, 204.
            int thumbH = Math.max(20, visH * visH / Math.max(1, totalH));
            int thumbY = CONTENT_TOP + (visH - thumbH) * scrollY / Math.max(1, maxScrollY);

            ggx.fill(sbX, CONTENT_TOP, sbX + 5, contentBottom(), 0x30FFFFFF);
            ggx.fill(sbX + 1, thumbY, sbX + 4, thumbY + thumbH, 0xBBAAAAAA);
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor ggx, int mouseX, int mouseY, float delta) {
        extractMenuBackground(ggx);
    }

    @Override
    public void onClose() {
        // Escape closes the screen without applying the working copy.
        minecraft.setScreen(parent);
    }
}
