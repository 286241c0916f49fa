/*
 * Config screen with three tabs (General, Greetings, Special Greetings) that edits working copies
 * of the config values and writes them back only through Save & Close. Switching tabs, adding or
 * removing entries and returning from a StringListScreen all re-run init, which rebuilds every
 * widget from the fields; the working fields survive because they live on the screen object. Some
 * edits skip the working copies: the Debug button flips the live config directly, and adding a
 * special person or editing their greetings changes the live SpecialGreeting map. Cancel therefore
 * leaves those in-memory changes in place, though it does not save them.
 */
package us.almenex.minecraft.autogreeter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AutoGreeterConfigScreen extends Screen {

    /**
     * Vertical layout in pixels: the title row, the tab bar, where tab content starts, and the
     * footer height measured up from the bottom edge.
     */
    private static final int TITLE_Y = 8;
    private static final int TAB_Y = 22;
    private static final int TAB_H = 18;
    private static final int CONTENT_Y = 46;
    private static final int FOOTER_H = 32;

    private static final String[] TAB_NAMES = {"General", "Greetings", "Special Greetings"};

    private final Screen parent;
    /**
     * Index into TAB_NAMES. init switches on it to choose the content builder, and the accent bar
     * in extractRenderState is drawn from it.
     */
    private int tab = 0;

    // Working copies — only written to config on Save & Close
    private boolean workEnabled;
    private int workMinSec;
    private int workMaxSec;
    private int workLastSeen;
    private int workChance;
    private int workSendMode;
    private boolean workPreventRepeats;
    /**
     * These lists are passed to StringListScreen, which replaces their contents in place when Done
     * is pressed.
     */
    private final List<String> workGreetings;
    private final List<String> workBlacklist;
    private final List<String> workSpecialPeople;

    // Pending text for the "add special person" box
    private String pendingPersonName = "";

    public AutoGreeterConfigScreen(Screen parent) {
        super(Component.literal("Auto Greeter"));
        this.parent = parent;
        // Copies every editable value out of the live config. The arrays are copied into new
        // ArrayLists so edits do not reach the config before Save.
        Values cfg = AutoGreeterConfig.getInstance().getConfig();
        workEnabled = cfg.mod_enabled;
        workMinSec = cfg.min_seconds_to_wait;
        workMaxSec = cfg.max_seconds_to_wait;
        workLastSeen = cfg.last_seen_in_minutes_delay;
        workChance = cfg.chance_to_send;
        workSendMode = cfg.sending_mode;
        workPreventRepeats = cfg.prevent_repeats;
        workGreetings = new ArrayList<>(List.of(cfg.greetings));
        workBlacklist = new ArrayList<>(List.of(cfg.greet_blacklist));
        workSpecialPeople = new ArrayList<>(List.of(cfg.special_people_to_greet));
    }

    @Override
    protected void init() {
        // ── Tab bar ──────────────────────────────────────────────────────────
        int tabW = (this.width - 22) / 3;
        for (int i = 0; i < 3; i++) {
            final int idx = i;
            addRenderableWidget(Button.builder(Component.literal(TAB_NAMES[i]), btn -> {
                tab = idx;
                // Rebuilding re-runs init, so the new tab's content replaces the old.
                rebuildWidgets();
            }).bounds(10 + i * (tabW + 1), TAB_Y, tabW, TAB_H).build());
        }

        // ── Footer ───────────────────────────────────────────────────────────
        int fy = this.height - FOOTER_H + 6;
        addRenderableWidget(Button.builder(Component.literal("Save & Close"), btn -> {
            // Values are applied and saved before onClose hands control back to the parent screen.
            applyAndSave();
            onClose();
        }).bounds(this.width / 2 - 105, fy, 100, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Cancel"), btn -> onClose())
                .bounds(this.width / 2 + 5, fy, 100, 20).build());

        // The Debug button works on the live config rather than a working copy. The new state is
        // written to disk only if Save & Close is used later.
        final Values liveCfg = AutoGreeterConfig.getInstance().getConfig();
        addRenderableWidget(Button.builder(
                Component.literal("Debug: " + (liveCfg.debug_mode ? "ON" : "OFF")),
                btn -> {
                    liveCfg.debug_mode = !liveCfg.debug_mode;
                    rebuildWidgets();
                }
        ).bounds(10, fy, 70, 20).build());

        // ── Tab content ──────────────────────────────────────────────────────
        switch (tab) {
            case 0 -> buildGeneralTab();
            case 1 -> buildGreetingsTab();
            case 2 -> buildSpecialTab();
        }
    }

    // ── General tab ──────────────────────────────────────────────────────────

    private void buildGeneralTab() {
        // The content column is at most 310px wide and centred. cw splits it into two columns with
        // a 10px gap: at width 400, fw is 310, cx is 45 and cw is 150.
        int fw = Math.min(310, this.width - 20);
        int cx = (this.width - fw) / 2;
        int cw = (fw - 10) / 2;
        int y = CONTENT_Y;
        int h = 20;

        // 2-column toggle row
        addRenderableWidget(CycleButton.onOffBuilder(workEnabled)
                .create(cx, y, cw, h, Component.literal("Mod Enabled"),
                        (btn, val) -> workEnabled = val));
        addRenderableWidget(CycleButton.onOffBuilder(workPreventRepeats)
                .create(cx + cw + 10, y, cw, h, Component.literal("Prevent Repeats"),
                        (btn, val) -> workPreventRepeats = val));
        y += 24;

        addRenderableWidget(new IntSlider(cx, y, fw, h,
                "Min Greeting Delay", workMinSec, 0, 60, v -> workMinSec = v, v -> v + "s"));
        y += 24;

        // The min and max delays have separate sliders, and nothing here forces min to stay at or
        // below max.
        addRenderableWidget(new IntSlider(cx, y, fw, h,
                "Max Greeting Delay", workMaxSec, 0, 60, v -> workMaxSec = v, v -> v + "s"));
        y += 24;

        addRenderableWidget(new IntSlider(cx, y, fw, h,
                "Re-greet Cooldown", workLastSeen, 0, 60, v -> workLastSeen = v, v -> v + " min"));
        y += 24;

        addRenderableWidget(new IntSlider(cx, y, fw, h,
                "Chance to Greet", workChance, 0, 100, v -> workChance = v, pct -> pct + "%"));
        y += 24;

        final String[] modeLabels = {"Auto", "Manual", "Combined"};
        // Modes are stored as 0, 1 and 2, and each value is also its index into modeLabels.
        addRenderableWidget(CycleButton.<Integer>builder(v -> Component.literal(modeLabels[v]), workSendMode)
                .withValues(List.of(0, 1, 2))
                .create(cx, y, cw, h, Component.literal("Sending Mode"),
                        (btn, val) -> workSendMode = val));
    }

    // ── Greetings tab ────────────────────────────────────────────────────────

    private void buildGreetingsTab() {
        int fw = Math.min(310, this.width - 20);
        int cx = (this.width - fw) / 2;
        int y = CONTENT_Y + 8;

        // The size in the label is read when the widgets are built. Returning from the list editor
        // re-runs init, so the count updates after Done.
        addRenderableWidget(Button.builder(
                Component.literal("Edit Greetings  (" + workGreetings.size() + " messages)  →"),
                btn -> minecraft.setScreen(new StringListScreen(
                        this, "Edit Greetings", workGreetings, "Welcome back PLAYER_NAME!"))
        ).bounds(cx, y, fw, 20).build());
        y += 28;

        addRenderableWidget(Button.builder(
                Component.literal("Edit Blacklist  (" + workBlacklist.size() + " players)  →"),
                btn -> minecraft.setScreen(new StringListScreen(
                        this, "Edit Greet Blacklist", workBlacklist, "PlayerName"))
        ).bounds(cx, y, fw, 20).build());
    }

    // ── Special Greetings tab ─────────────────────────────────────────────────

    private void buildSpecialTab() {
        int fw = Math.min(310, this.width - 20);
        int cx = (this.width - fw) / 2;
        int y = CONTENT_Y + 6;
        // Leaves 72px on the right: a 68px button plus a 4px gap.
        int addW = fw - 72;

        SpecialGreeting sg = SpecialGreeting.getInstance();

        // Add player row
        EditBox addBox = new EditBox(font, cx, y, addW, 18, Component.empty());
        addBox.setHint(Component.literal("Player name..."));
        addBox.setMaxLength(50);
        addBox.setValue(pendingPersonName);
        addBox.setResponder(text -> pendingPersonName = text);
        addRenderableWidget(addBox);

        addRenderableWidget(Button.builder(Component.literal("+ Add"), btn -> {
            String name = pendingPersonName.trim();
            if (!name.isEmpty() && !workSpecialPeople.contains(name)) {
                workSpecialPeople.add(name);
                // A newly added person gets a default greeting in the live map straight away. If
                // the person is dropped before saving, applyAndSave removes that entry again.
                sg.special_greetings.computeIfAbsent(name,
                        k -> new ArrayList<>(List.of("Wb PLAYER_NAME!")));
                pendingPersonName = "";
                rebuildWidgets();
            }
        }).bounds(cx + addW + 4, y, 68, 18).build());
        y += 26;

        // One row per special person.
        // Clicking the label opens StringListScreen to edit their greetings.
        // The ✕ button removes them from the list.
        for (int i = 0; i < workSpecialPeople.size(); i++, y += 22) {
            // Rows stop once one would overlap the footer. This tab cannot scroll, so people past
            // that point are not shown.
            if (y + 20 > this.height - FOOTER_H) break;
            final String person = workSpecialPeople.get(i);
            final int personIdx = i;
            // computeIfAbsent means every listed person has a greetings list, which is also handed
            // to StringListScreen for editing in place.
            List<String> greets = sg.special_greetings.computeIfAbsent(person,
                    k -> new ArrayList<>(List.of("Wb PLAYER_NAME!")));

            int rowW = fw - 72;
            addRenderableWidget(Button.builder(
                    Component.literal("  " + person + "  (" + greets.size() + " greetings)  →"),
                    btn -> minecraft.setScreen(new StringListScreen(
                            this, "Greetings for " + person, greets, "Wb PLAYER_NAME!"))
            ).bounds(cx, y, rowW, 18).build());

            addRenderableWidget(Button.builder(Component.literal("✕ Remove"), btn -> {
                // Only the working list changes here. The person's map entry is pruned by
                // retainAll when the user saves.
                workSpecialPeople.remove(personIdx);
                rebuildWidgets();
            }).bounds(cx + rowW + 4, y, 68, 18).build());
        }
    }

    // ── Apply + Save ─────────────────────────────────────────────────────────

    private void applyAndSave() {
        Values cfg = AutoGreeterConfig.getInstance().getConfig();
        cfg.mod_enabled = workEnabled;
        cfg.min_seconds_to_wait = workMinSec;
        cfg.max_seconds_to_wait = workMaxSec;
        cfg.last_seen_in_minutes_delay = workLastSeen;
        cfg.chance_to_send = workChance;
        cfg.sending_mode = workSendMode;
        cfg.prevent_repeats = workPreventRepeats;
        // Blank entries are dropped on save. Special people need no filter because the add button
        // accepts only trimmed, non-empty names.
        cfg.greetings = workGreetings.stream().filter(s -> !s.isBlank()).toArray(String[]::new);
        cfg.greet_blacklist = workBlacklist.stream().filter(s -> !s.isBlank()).toArray(String[]::new);
        cfg.special_people_to_greet = workSpecialPeople.toArray(new String[0]);
        SpecialGreeting sg = SpecialGreeting.getInstance();
        // Deletes greeting lists for anyone no longer in the special-people list, so the map
        // matches the saved names.
        sg.special_greetings.keySet().retainAll(workSpecialPeople);
        AutoGreeterConfig.getInstance().save();
        sg.save();
    }

    // ── Render ───────────────────────────────────────────────────────────────

    @Override
    public void extractRenderState(GuiGraphicsExtractor ggx, int mouseX, int mouseY, float delta) {
        super.extractRenderState(ggx, mouseX, mouseY, delta);

        // Title
        ggx.centeredText(this.font, "Auto Greeter Configuration", this.width / 2, TITLE_Y, 0xFFFFFFFF);

        // Accent bar beneath active tab
        int tabW = (this.width - 22) / 3;
        // Uses the same tab geometry as init, so the 2px accent bar sits right under the active
        // tab button.
        int tabX = 10 + tab * (tabW + 1);
        ggx.fill(tabX, TAB_Y + TAB_H, tabX + tabW, TAB_Y + TAB_H + 2, 0xFF6699FF);

        // Footer divider
        ggx.fill(10, this.height - FOOTER_H, this.width - 10, this.height - FOOTER_H + 1, 0x50FFFFFF);

        // Context hint for greetings tab
        if (tab == 1) {
            int cx = (this.width - Math.min(310, this.width - 20)) / 2;
            // Drawn at y 110, below the two Greetings buttons, which occupy y 54 to 102.
            ggx.text(font, "Tip: use PLAYER_NAME as a placeholder", cx, CONTENT_Y + 64, 0xFFAAAAAA);
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor ggx, int mouseX, int mouseY, float delta) {
        extractMenuBackground(ggx);
    }

    @Override
    public void onClose() {
        // Returns without saving, so working-copy edits are dropped. Cancel uses this too.
        minecraft.setScreen(parent);
    }
}
