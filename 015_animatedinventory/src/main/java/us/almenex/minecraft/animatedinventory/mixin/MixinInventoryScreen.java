/*
 * Replaces the survival inventory screen's background with one of seven themed scenes, each
 * drawing and stepping its own animations on every frame. The injected drawAnimatedBackground
 * reads the config, draws the chosen background texture and the player model, and runs the active
 * theme's one-time setup. It then hands off to that theme's runner and cancels the vanilla
 * background. Every timed step goes through one TimeChecker, whose named clocks are registered
 * during setup and restarted with updateTime after each step. The slime theme also turns mouse
 * presses, drags and releases into pick-up, drop and throw actions, sharing drag data, tank level
 * and slimed slots through static fields on AnimatedInventory.
 */
package us.almenex.minecraft.animatedinventory.mixin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.CraftingRecipeBookComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.animatedinventory.AnimatedInventory;
import us.almenex.minecraft.animatedinventory.Box;
import us.almenex.minecraft.animatedinventory.BoxManager;
import us.almenex.minecraft.animatedinventory.BubbleManager;
import us.almenex.minecraft.animatedinventory.Fly;
import us.almenex.minecraft.animatedinventory.JumpingFrog;
import us.almenex.minecraft.animatedinventory.MainFrogHelper;
import us.almenex.minecraft.animatedinventory.MainSlimeHelper;
import us.almenex.minecraft.animatedinventory.RandomPathGenerator;
import us.almenex.minecraft.animatedinventory.RotatingSnowman;
import us.almenex.minecraft.animatedinventory.SnowManager;
import us.almenex.minecraft.animatedinventory.TimeChecker;
import us.almenex.minecraft.animatedinventory.Values;
import us.almenex.minecraft.animatedinventory.WalkingSnowman;

/**
 * Mixin merges these members into InventoryScreen. Extending
 * AbstractRecipeBookScreen<InventoryMenu> lets the code use the target screen's leftPos, topPos,
 * imageWidth, imageHeight, menu and minecraft directly.
 */
@Mixin({InventoryScreen.class})
public abstract class MixinInventoryScreen
        extends AbstractRecipeBookScreen<InventoryMenu> {

    // This constructor only lets the class compile as a subclass. It hands the superclass the
    // player's inventory menu, a crafting recipe book component built on that menu, the inventory
    // and the crafting title.
    public MixinInventoryScreen(Player player) {
        super(player.inventoryMenu, new CraftingRecipeBookComponent(player.inventoryMenu),  player.getInventory(), Component.translatable("container.crafting"));
    }

    // @Shadow binds these two fields to the target screen's own mouse fields. This code only reads
    // them, as the cursor position for hit tests, for the player model and for seeding drag data.
    @Shadow private float xMouse;
    @Shadow private float yMouse;

    // Holds every named clock the themes use. createInitialStuff registers the active theme's
    // names with addName before any hasXTimePassed or updateTime call uses them.
    @Unique TimeChecker timeCheck = new TimeChecker();

    // Free-roaming flies for the frog theme, each with its own RandomPathGenerator.
    // MainFrogHelper.drawAllFlyPaths draws them every frame, so the list may hold any number of
    // flies.
    @Unique List<Fly> flyList = new ArrayList<>();
    // The fly aimed at the frog hole. It is only drawn while the hole frog is idle and the hole
    // animation is not running.
    @Unique Fly frogFlyPath;
    // True until the first frame that has a player, so theme setup runs once for each screen
    // instance.
    @Unique boolean createInitialStuff = true;

    // One random source for the fly waypoints, the box spawn intervals, the falling slime pixels
    // and every slime actor it is passed to.
    @Unique final Random random = new Random();

    // Current light frame, from 1 to 4. The Christmas and factory themes both read and advance
    // this same field, each stepping through the frames in its own order.
    @Unique private int light_stage = 1;

    // Created only in theme 1 setup; holds the snowflakes that are spawned, stepped and rendered
    // by lnm$runChristmasTheme.
    @Unique private SnowManager snowManager;

    // Created only in theme 3 setup; holds the bubbles that lnm$runBubbleTheme spawns, steps,
    // click-tests and renders.
    @Unique
    private BubbleManager bubbleManager;

    // Filled once in theme 1 setup. Each snowman is handed leftPos and topPos when it renders, so
    // its stored coordinates are offsets from the panel corner.
    @Unique List<RotatingSnowman> rotatingSnowmanList = new ArrayList<>();
    @Unique List<WalkingSnowman> walkingSnowmanList = new ArrayList<>();

    // Makes the bubble theme release one burst of 60 bubbles on its first frame. After that only
    // the small timed spawns happen. The field belongs to the instance, so each newly opened
    // screen gets its own burst.
    @Unique private boolean spawnBurst = true;

    // Belt frame index; one step per firing of belt_clock.
    @Unique private int beltStage = 1;
    // Created in theme 4 setup; holds the boxes riding the belt, stored in doubled coordinates.
    @Unique private BoxManager boxManager;
    // Threshold passed to hasXTimePassed for the next box spawn. It starts at 1, so the first box
    // comes early, and after every spawn it is drawn again from 3 to 8.
    @Unique private int boxSpawnCycle = 1;

    // Sitting cat frame index; see lnm$runCatTheme for the range it walks through.
    @Unique private int catSitCycle = 1;

    // slime inventory stuff
    @Unique private boolean isMovingSlimeBall = false;
    // This flag and isMovingSlimeBall above mark which object is following the cursor. At most one
    // of them is true, because each pick-up test requires the other flag to be false, and the ball
    // test runs first within the same frame.
    @Unique private boolean isMovingSlimeSponge = false;
    // Set when the sponge is used up, either because a sponge clear animation finished or because
    // a thrown sponge left the screen. It starts the fall animation that puts the sponge back at
    // its resting spot.
    @Unique private boolean renderFallingSlimeSponge = false;
    // Whether the sponge sits at its resting spot and can be picked up. Pick-up clears it, and the
    // end of the fall animation sets it again.
    @Unique private boolean renderStaticSlimeSponge = true;
    // True while the big pipe's drain animation is drawn in place of the small static pipe stub.
    @Unique private boolean isBigPipeRendering = false;
    // True while the tank level counts down after the big pipe was started; cleared once the level
    // reaches 1.
    @Unique private boolean isRenderingSlimeBallContainerDepleting = false;

    // Released slime balls that fly with their clamped drag velocity until they leave the GUI
    // area.
    @Unique
    private final List<MainSlimeHelper.ThrownSlimeball> thrownSlimeBalls = new ArrayList<>();
    // Released sponges flying the same way; one leaving the screen triggers the fall animation.
    @Unique
    private final List<MainSlimeHelper.ThrownSlimeSponge> thrownSlimeSponges = new ArrayList<>();
    // Single-pixel drips, capped at eight by the spawn check near the end of lnm$runSlimeTheme.
    @Unique
    private final List<MainSlimeHelper.FallingSlimePixel> fallingSlimePixels = new ArrayList<>();
    // Static, so it is shared by every instance of the screen. While a ball is held it is rebuilt
    // each frame from the drag data, read once on release, and then set back to null.
    @Unique
    private static MainSlimeHelper.MovingSlimeball currentMovingSlimeBall = null;

    // Same role as currentMovingSlimeBall, for the sponge, and likewise static.
    @Unique
    private static MainSlimeHelper.MovingSlimeSponge currentMovingSlimeSponge = null;

    // Slots being covered in slime. Each finished animation becomes an entry in
    // AnimatedInventory.slimedSlots.
    @Unique
    private final List<MainSlimeHelper.SlimeSlotAnimation> slimeSlotAnimations = new ArrayList<>();

    // Slots being wiped by the sponge. Each finished animation sets renderFallingSlimeSponge.
    @Unique
    private final List<MainSlimeHelper.SlimeSlotSpongeClearAnimation> slimeSlotSpongeAnimations = new ArrayList<>();

    // Created in theme 6 setup like the other slime actors below. Its X and Y are added to leftPos
    // and topPos when it is drawn.
    @Unique
    private MainSlimeHelper.SlimePipeAnimation slimePipe;

    @Unique
    private MainSlimeHelper.SlimePipeAnimation slimePipe2;

    @Unique
    private MainSlimeHelper.MirroredSlimePipeAnimation slimePipeM;

    @Unique
    private MainSlimeHelper.CutSlimePipeAnimation slimePipeCut;

    // Drawn only while isBigPipeRendering is true. Otherwise a static stub texture stands in its
    // place.
    @Unique
    private MainSlimeHelper.BigSlimePipeAnimation bigSlimePipe;

    @Unique
    private MainSlimeHelper.IdleSlimeAnimation idleSlimeAnimation;

    // Non-null only while a fall is in progress. It is built on the first frame
    // renderFallingSlimeSponge is set and dropped when it reports done.
    @Unique
    private MainSlimeHelper.SlimeSpongeFall slimeSpongeFall;

    // end slime inventory stuff

    @Inject(at = @At("HEAD"), method = "extractBackground", cancellable = true)
    public void drawAnimatedBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The config is fetched fresh on every frame instead of being cached, so texture level,
        // animation state and theme are read anew each time the background is drawn.
        Values config = AutoConfig.getConfigHolder(Values.class).getConfig();
        if(minecraft.player == null) {return;}

        // The themed texture and the player model are drawn before any early exit. That way the
        // screen still has a background and a model when animations are off and vanilla's
        // background is cancelled.
        lnm$drawBackgroundTexture(config.texture_level, graphics, config.inventory_theme);

        // Setup runs before the animation-state checks, so clocks and managers exist even while
        // animations are turned off.
        if(createInitialStuff) {createInitialStuff(config.inventory_theme);}

        // stop here if animations are turned off
        if(config.animation_state == 0) {ci.cancel(); return;}

        // stop here for animation state 1
        if(config.animation_state == 1) {ci.cancel(); return;}

        // proceed with animations
        switch (config.inventory_theme) {
            // Each runner draws over the background that was just drawn. Only the frog runner
            // takes the config, for its vivid texture choice. A theme value outside 0 to 6 matches
            // no case and leaves only the background.
            case 0 -> lnm$runFrogTheme(config, graphics);
            case 1 -> lnm$runChristmasTheme(graphics);
            case 2 -> lnm$runTreeTheme(graphics);
            case 3 -> lnm$runBubbleTheme(graphics);
            case 4 -> lnm$runFactoryTheme(graphics);
            case 5 -> lnm$runCatTheme(graphics);
            case 6 -> lnm$runSlimeTheme(graphics);
        }

        // The vanilla background is cancelled once this one is drawn; only when there is no player
        // does the method return early and leave the frame to the vanilla background.
        ci.cancel();
    }

    // Builds the state for one theme. It registers that theme's clocks, each guarded by hasName so
    // a name already present is not added again, and creates the theme's managers and actors.
    // Theme 2 needs nothing. Clearing the flag at the end stops it from running twice on the same
    // screen.
    @Unique
    private void createInitialStuff(int theme) {
        // nextInt's upper bound is exclusive, so the random waypoint x falls in leftPos to leftPos
        // + 175. The last waypoint is fixed at (leftPos + 104, topPos + 55).
        if(theme == 0) {
            // make fly path to follow and last target hole
            int[][] waypoints = new int[][] {
                    {random.nextInt(this.leftPos, this.leftPos + 176), this.topPos + 27},
                    {random.nextInt(this.leftPos, this.leftPos + 176), this.topPos + 45},
                    {this.leftPos + 99 + 5, this.topPos + 55}
            };

            // The fixed last waypoint lies inside the 58 × 39 area where the hole frog texture is
            // drawn at (leftPos + 104, topPos + 45), so this path ends at the hole.
            frogFlyPath = new Fly(new RandomPathGenerator(this.leftPos + 138 + 3, this.topPos + 0 + 3, waypoints, 1));

            // make static flies
            int[][] waypoints_2 = new int[][] {
                    {random.nextInt(this.leftPos, this.leftPos + 176), random.nextInt(this.topPos, this.topPos + 166)},
                    {this.leftPos + 176, random.nextInt(this.topPos, this.topPos + 166)},
                    {this.leftPos + 20, random.nextInt(this.topPos, this.topPos + 166)},
            };

            // One roaming fly. Its waypoints are random inside the 176 × 166 area or lie on its
            // left side and right edge, so it keeps crossing the panel.
            flyList.add(new Fly(new RandomPathGenerator(this.leftPos + 130, random.nextInt(this.topPos, this.topPos + 166), waypoints_2, 1)));

            // jumpingFrogs is reached through the AnimatedInventory class. Because of the isEmpty
            // guard, the three frogs are created once and later screens reuse them.
            if(AnimatedInventory.jumpingFrogs.isEmpty()) {
                AnimatedInventory.jumpingFrogs.add(new JumpingFrog(135, 75, new int[][]{
                        {162, 169},
                        {77, 83},
                        {135, 142},
                        {94, 100}
                }, timeCheck, "jumping_frog_1", 1, false));
                AnimatedInventory.jumpingFrogs.add(new JumpingFrog(16, 133, new int[][]{
                        {43, 49},
                        {135, 142},
                        {16, 22},
                        {152, 158}
                }, timeCheck, "jumping_frog_2", 1, true));
                AnimatedInventory.jumpingFrogs.add(new JumpingFrog(68, -1, new int[][]{
                        {68, 75},
                        {1, 7},
                        {98, 105},
                        {11, 17}
                }, timeCheck, "jumping_frog_2", 2, false));
            }

            // hole_frog drives the idle test at the top of lnm$runFrogTheme.
            if(!timeCheck.hasName("hole_frog")) {timeCheck.addName("hole_frog");}
            if(!timeCheck.hasName("jumping_frog_1")) {timeCheck.addName("jumping_frog_1");}

        } else if(theme == 1) {
            // Five clocks: lights, snow falling, snow spawning, snowman spin and walking snowman.
            if(!timeCheck.hasName("christmas_lights")) {timeCheck.addName("christmas_lights");}
            if(!timeCheck.hasName("snow_fall_cycle")) {timeCheck.addName("snow_fall_cycle");}
            if(!timeCheck.hasName("snow_spawn_cycle")) {timeCheck.addName("snow_spawn_cycle");}
            if(!timeCheck.hasName("snowman_spin_cycle")) {timeCheck.addName("snowman_spin_cycle");}
            if(!timeCheck.hasName("walking_snowman_cycle")) {timeCheck.addName("walking_snowman_cycle");}

            this.snowManager = new SnowManager();

            // Both rotating snowmen advance together on the snowman_spin_cycle clock.
            this.rotatingSnowmanList.add(new RotatingSnowman(82, 47, "default", "left"));
            this.rotatingSnowmanList.add(new RotatingSnowman(154, 13, "hands_up", "right", 6));

            this.walkingSnowmanList.add(new WalkingSnowman(158, 69));
        } else if(theme == 3) {
            // Separate clocks for spawning bubbles and stepping them, so the two rates are set
            // apart.
            if(!timeCheck.hasName("bubble_rise_cycle")) {timeCheck.addName("bubble_rise_cycle");}
            if(!timeCheck.hasName("bubble_spawn_cycle")) {timeCheck.addName("bubble_spawn_cycle");}

            this.bubbleManager = new BubbleManager();
        } else if(theme == 4) {
            // Belt and light frames, box spawning and box movement each run on their own clock.
            if(!timeCheck.hasName("belt_clock")) {timeCheck.addName("belt_clock");}
            if(!timeCheck.hasName("light_clock")) {timeCheck.addName("light_clock");}
            if(!timeCheck.hasName("box_spawn_clock")) {timeCheck.addName("box_spawn_clock");}
            if(!timeCheck.hasName("box_move_clock")) {timeCheck.addName("box_move_clock");}

            this.boxManager = new BoxManager();
        } else if(theme == 5) {
            // A single clock paces the sitting cat's frames.
            if(!timeCheck.hasName("sitting_cat_1")) {timeCheck.addName("sitting_cat_1");}
        } else if(theme == 6) {
            // initialize slime pipe animation
            this.slimePipe = new MainSlimeHelper.SlimePipeAnimation(this.random, 176, 9, timeCheck);
            // Each slime actor receives the shared random source and the TimeChecker. Their
            // positions at x 176 or at negative x put the pipes just outside the panel's sides.
            this.slimePipe2 = new MainSlimeHelper.SlimePipeAnimation(this.random, 176, 119, timeCheck);
            this.slimePipeM = new MainSlimeHelper.MirroredSlimePipeAnimation(this.random, -13, 92, timeCheck);
            this.slimePipeCut = new MainSlimeHelper.CutSlimePipeAnimation(this.random, -13, 35, timeCheck);
            this.bigSlimePipe = new MainSlimeHelper.BigSlimePipeAnimation(this.random, -56, 110, timeCheck);
            this.idleSlimeAnimation = new MainSlimeHelper.IdleSlimeAnimation(this.random, 77, 46, timeCheck);

            // slimeBallTankCooldown paces the tank drain and fallingSlimePixels paces the drips.
            if(!timeCheck.hasName("slimeBallTankCooldown")) {timeCheck.addName("slimeBallTankCooldown");}
            if(!timeCheck.hasName("fallingSlimePixels")) {timeCheck.addName("fallingSlimePixels");}
        }

        // The flag is cleared even for theme 2 or an unknown theme, so setup is tried only once
        // per screen.
        createInitialStuff = false;
    }

    // Draws the panel background and the player model. Texture level 1 swaps in the theme's own
    // texture, and any other level keeps the default one.
    @Unique
    private void lnm$drawBackgroundTexture(int textureLevel, GuiGraphicsExtractor context, int inventoryTheme){
        // INVENTORY_LOCATION stays in use for theme 2, for unknown themes and whenever
        // textureLevel is not 1.
        Identifier backgroundTexture = INVENTORY_LOCATION;

        if(textureLevel == 1) {
            backgroundTexture = switch (inventoryTheme) {
                case 0 -> Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/inventory-background/frog_inventory.png");
                case 1 -> Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/inventory-background/christmas_inventory.png");

                case 3 -> Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/inventory-background/underwater_inventory.png");
                // Themes 4 and 5 share the factory background.
                case 4, 5 -> Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/inventory-background/factory_inventory.png");
                case 6 -> Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/inventory-background/slime_inventory.png");

                // The default branch returns the value already held, so theme 2 keeps the default
                // texture.
                default -> backgroundTexture;
            };
        }

        int x = leftPos;
        int y = topPos;

        // Copies an imageWidth × imageHeight area from (0, 0) of a texture treated as 256 × 256.
        // Every theme texture therefore has to use that same layout.
        context.blit(RenderPipelines.GUI_TEXTURED, backgroundTexture, x, y, 0, 0, imageWidth, imageHeight, 256, 256);

        // The vanilla background is cancelled, so the player model has to be drawn here. The box
        // runs from (x + 26, y + 8) to (x + 75, y + 78) at scale 30, and the shadowed mouse
        // position lets the model turn toward the cursor.
        if(minecraft.player != null) {
            InventoryScreen.extractEntityInInventoryFollowsMouse(
                    context,
                    x+26,
                    y+8,
                    x+75,
                    y+78,
                    30,
                    0.0625F,
                    xMouse, yMouse,
                    minecraft.player
            );
        }
    }

    // Draws the hole frog and its fly, hands over to the hole animation once run_frog is set, then
    // tests frog clicks and draws the jumping frogs and the roaming flies on top.
    @Unique
    private void lnm$runFrogTheme(Values config, GuiGraphicsExtractor context) {
        // True once 5 has passed on hole_frog since its last update. The clock is not restarted
        // here, so this only picks between the two branches below.
        boolean holeFrogIdled = timeCheck.hasXTimePassed("hole_frog", 5);

        // Both branches that run while run_frog is false draw the same first hole-frog frame. The
        // idle branch also flies frogFlyPath toward the hole. Once run_frog is set, neither branch
        // draws and runFrogHoleAnimation takes over.
        if(holeFrogIdled && !AnimatedInventory.run_frog) {

            String path = "hole-frog";
            // vivid_textures only switches to a parallel texture folder; the frame and its
            // position stay the same.
            if(config.vivid_textures) {path = "hole-frog-vivid";}
            context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/frogs/"+path+"/hole-frog-0.png"), this.leftPos + 99 + 5, this.topPos + 45, 0, 0, 58, 39, 58, 39);

            frogFlyPath.drawFrogFlyPath(
                    context,
                    150,
                                random,
                                this.leftPos,
                                this.topPos,
                                timeCheck
                        );
                    } else if (!holeFrogIdled && !AnimatedInventory.run_frog) {
                        String path = "hole-frog";
                        if(config.vivid_textures) {path = "hole-frog-vivid";}
                        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/frogs/"+path+"/hole-frog-0.png"), this.leftPos + 99 + 5, this.topPos + 45, 0, 0, 58, 39, 58, 39);
                    }

                    if (AnimatedInventory.run_frog){
                        MainFrogHelper.runFrogHoleAnimation(
                                context,
                                config.vivid_textures,
                                timeCheck,
                                this.leftPos,
                                this.topPos
                        );
                    }

                    // The click test runs every frame with the shadowed mouse position, before the
                    // frogs are drawn.
                    MainFrogHelper.checkForFrogClick(xMouse, yMouse, this.leftPos, this.topPos);

                    // The frogs are drawn after the hole frog, so they appear on top of it.
                    MainFrogHelper.drawFrogs(context, config.vivid_textures, this.leftPos, this.topPos);

                    // The roaming flies are drawn last, over everything else in this theme.
                    MainFrogHelper.drawAllFlyPaths(context, flyList, leftPos, topPos, random);
                }

                // Draws the spinning snowmen, the blinking hanging lights and the falling snow,
                // each on its own clock.
                @Unique
                private void lnm$runChristmasTheme(GuiGraphicsExtractor context){

                    // rotating snowman
                    if(timeCheck.hasXTimePassed("snowman_spin_cycle", 0.05)) {
                        // Every snowman rotates one step per firing of the spin clock. updateTime
                        // sits inside the loop, so with two snowmen the same clock is restarted
                        // twice in a row.
                        for (RotatingSnowman snowman : rotatingSnowmanList) {
                            snowman.rotate();
                            timeCheck.updateTime("snowman_spin_cycle");
                        }
        }

        // Rendering happens every frame, so the current rotation frame stays visible between
        // steps.
        for(RotatingSnowman snowman : rotatingSnowmanList) {
            snowman.render_current_frame(context, this.leftPos, this.topPos);
        }
        // end rotating snowman

        // lights
        boolean has1000msPassed = timeCheck.hasXTimePassed("christmas_lights", 1);
        boolean has1050msPassed = timeCheck.hasXTimePassed("christmas_lights", 1.05);
        boolean has1100msPassed = timeCheck.hasXTimePassed("christmas_lights", 1.1);
        boolean has2100msPassed = timeCheck.hasXTimePassed("christmas_lights", 2.1);
        boolean has2150msPassed = timeCheck.hasXTimePassed("christmas_lights", 2.15);
        boolean has2200msPassed = timeCheck.hasXTimePassed("christmas_lights", 2.2);

        // Tested from the largest threshold down, so the largest one passed wins. From 1 to 1.05
        // the stage is 2, up to 1.1 it is 3, up to 2.1 it is 4, then 3 and then 2. At 2.2 it
        // returns to 1 and the clock restarts. Before 1 the stage keeps its last value, which is 1
        // right after a restart.
        if(has2200msPassed) {
            light_stage = 1;
            timeCheck.updateTime("christmas_lights");
        } else if(has2150msPassed) {
            light_stage = 2;
        } else if (has2100msPassed) {
            light_stage = 3;
        } else if (has1100msPassed ) {
            light_stage = 4;
        } else if(has1050msPassed) {
            light_stage = 3;
        } else if (has1000msPassed) {
            light_stage = 2;
        }

        // The stage picks one of four hanging-lights textures drawn over the top 176 × 83 of the
        // panel.
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/christmas/hanging-lights/hanging-lights-"+light_stage+".png"), this.leftPos + 0, this.topPos + 0, 0, 0, 176, 83, 176, 83);
        // end lights

        // snow
        if(timeCheck.hasXTimePassed("snow_spawn_cycle", 0.4)) {
            // Six flakes spawn at the top every 0.4, while all flakes step every 0.05, so the
            // spawn rate and the fall speed are set separately.
            snowManager.createTopSnowFall(6);
            timeCheck.updateTime("snow_spawn_cycle");
        }

        if(timeCheck.hasXTimePassed("snow_fall_cycle", 0.05)) {
            snowManager.stepSnowFall();
            timeCheck.updateTime("snow_fall_cycle");
        }

        // Rendering happens every frame, not only on frames when a step fires.
        snowManager.renderSnowFall(context, this.leftPos, this.topPos);
        // end snow
    }

    // A single static tree drawn at leftPos + 126, topPos - 16. It reaches 16 above the panel and,
    // at 67 wide, past x 176 (126 + 67 = 193).
    @Unique
    private void lnm$runTreeTheme(GuiGraphicsExtractor context) {
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/forests/test_tree.png"), this.leftPos + 126, this.topPos - 16, 0, 0, 67, 197, 67, 197);
    }

    @Unique
    private void lnm$runBubbleTheme(GuiGraphicsExtractor context) {
        // The burst calls createBottomBubbles with 60 and true, while the timed spawns below pass
        // 2 and false.
        if(spawnBurst) {
            bubbleManager.createBottomBubbles(60, true);
            spawnBurst = false;
        }

        // Two new bubbles every 0.8, started only after the burst has been released.
        if(timeCheck.hasXTimePassed("bubble_spawn_cycle", 0.8)) {
            bubbleManager.createBottomBubbles(2, false);
            timeCheck.updateTime("bubble_spawn_cycle");
        }

        // Bubbles rise one step every 0.045, independently of spawning.
        if(timeCheck.hasXTimePassed("bubble_rise_cycle", 0.045)) {
            bubbleManager.stepBubbles();
            timeCheck.updateTime("bubble_rise_cycle");
        }

        // The click test only runs while AnimatedInventory.left_mouse_clicked is set. The float
        // mouse position is cut to ints for it.
        if(AnimatedInventory.left_mouse_clicked) {
            bubbleManager.checkForClick((int) xMouse, (int) yMouse, this.leftPos, this.topPos);
        }

        // The renderer is also given timeCheck.
        bubbleManager.renderBubbles(context, this.leftPos, this.topPos, this.timeCheck);
    }

    // Draws the ladder, a box, the belt with its supports, blinking lights, the moving boxes and
    // the outlet pipe, in that order, so later items draw on top.
    @Unique
    private void lnm$runFactoryTheme(GuiGraphicsExtractor context) {
        // Factory textures are stored at double size. Dividing the draw sizes by scaleFactor shows
        // them at half size, so the belt's 416 × 16 becomes 208 × 8. The casts truncate, and 18 /
        // 2 gives exactly 9.
        float scaleFactor = 2.0F;

        // The ladder is drawn at native size, 3 left of and 5 above the panel corner.
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/factory/ladder.png"), this.leftPos - 3, this.topPos - 5, 0, 0, 16, 91, 16, 91);

        // box 1
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/factory/box_1.png"), this.leftPos + 80, this.topPos + 52, 0, 0, 13, (int) (18/scaleFactor), 13, (int) (18/scaleFactor));

        // belt supports
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/factory/belt_support.png"), this.leftPos + 163, this.topPos + 166, 0, 0, (int) (16/scaleFactor), (int) (18/scaleFactor), (int) (16/scaleFactor), (int) (18/scaleFactor));
        // The two belt supports sit at x + 37 and x + 163, at y + 166, under the belt drawn at y +
        // 175.
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/factory/belt_support.png"), this.leftPos + 37, this.topPos + 166, 0, 0, (int) (16/scaleFactor), (int) (18/scaleFactor), (int) (16/scaleFactor), (int) (18/scaleFactor));

        // belt
        if(timeCheck.hasXTimePassed("belt_clock", 0.1)) {
            // The stage goes 1, 2, 3, 4 and then back to 1, giving four belt frames, one step per
            // 0.1.
            if(beltStage <= 3) {
                beltStage++;
            } else {
                beltStage = 1;
            }

            timeCheck.updateTime("belt_clock");
        }
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/factory/belt_" + beltStage + ".png"), this.leftPos + 35, this.topPos + 175, 0, 0, (int) (416/scaleFactor), (int) (16/scaleFactor), (int) (416/scaleFactor), (int) (16/scaleFactor));

        // lights
        if(timeCheck.hasXTimePassed("light_clock", 0.16)) {
            // The factory lights count down, 4, 3, 2, 1 and back to 4. Because light_stage starts
            // at 1, the first step jumps straight to 4.
            if(light_stage >= 2) {
                light_stage--;
            } else {
                light_stage = 4;
            }

            timeCheck.updateTime("light_clock");
        }
        // The left and right lights share light_stage, so they blink in step.
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/factory/left_light_" + light_stage + ".png"), this.leftPos + 26, this.topPos + 9, 0, 0, (int) (26/scaleFactor), (int) (16/scaleFactor), (int) (26/scaleFactor), (int) (16/scaleFactor));
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/factory/right_light_" + light_stage + ".png"), this.leftPos + 62, this.topPos + 9, 0, 0, (int) (26/scaleFactor), (int) (16/scaleFactor), (int) (26/scaleFactor), (int) (16/scaleFactor));

        // moving boxes
        if(timeCheck.hasXTimePassed("box_spawn_clock", boxSpawnCycle)) {
            boxManager.addBox();
            timeCheck.updateTime("box_spawn_clock");

            // After each spawn the next interval is nextInt(3, 9), which is 3 to 8 inclusive.
            boxSpawnCycle = random.nextInt(3, 9);
        }

        // Every box moves one step every 0.044, whatever the spawn interval.
        if(timeCheck.hasXTimePassed("box_move_clock", 0.044)) {
            boxManager.stepAll();
            timeCheck.updateTime("box_move_clock");
        }

        // Finished boxes are removed using the GUI-scaled window height together with scaleFactor,
        // because box coordinates are stored at double scale.
        int screenH = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        boxManager.removeFinishedBoxes(screenH, scaleFactor);

        for (Box box : boxManager.getBoxes()) {
            // Box position and size are halved like the other factory textures, so a box at x 100
            // is drawn at leftPos + 50. Each box supplies its own texture name.
            context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/factory/moving_box/" + box.getTexture() + ".png"), this.leftPos + (int) (box.getX() / scaleFactor), this.topPos + (int) (box.getY() / scaleFactor), 0, 0, (int) (box.getTextureWidth() / scaleFactor), (int) (box.getTextureHeight() / scaleFactor), (int) (box.getTextureWidth() / scaleFactor), (int) (box.getTextureHeight() / scaleFactor));
        }


        // pipe out
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/factory/pipe_out.png"), this.leftPos + 176, this.topPos + 147, 0, 0, 12, 16, 12, 16);
    }

    // Draws one sitting cat whose frame advances every 0.2.
    @Unique
    private void lnm$runCatTheme(GuiGraphicsExtractor context) {
        float scaleFactor = 2.0F;

        // cat 1 sitting
        if(timeCheck.hasXTimePassed("sitting_cat_1", 0.2)) {
            // The reset to 1 happens before the increment, so each step turns 14 into 2. After the
            // first step the frames run 2 to 14, and frame 1 shows only before that first step.
            if(catSitCycle == 14) {catSitCycle = 1;}
            catSitCycle++;

            timeCheck.updateTime("sitting_cat_1");
        }

        // The 28 × 22 texture is drawn at 14 × 11, using the same halving as the factory theme.
        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/cats/cat_1/cat_"+catSitCycle+".png"), this.leftPos + 77, this.topPos + 50, 0, 0, (int) (28/scaleFactor), (int) (22/scaleFactor), (int) (28/scaleFactor), (int) (22/scaleFactor));
        // end cat 1 sitting
    }

    // Runs in a fixed order each frame: pipes and idle slime, static textures, sponge fall,
    // release handling, slot animations, slimed slots, pick-up clicks, drag followers, thrown
    // objects, tank drain, tank level, and drips. Later steps draw over earlier ones.
    @Unique
    private void lnm$runSlimeTheme(GuiGraphicsExtractor context) {
        // runs the slime pipe fill animation
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                slimePipe.getTexture(),
                this.leftPos + slimePipe.X,
                this.topPos + slimePipe.Y,
                0, 0,
                13, 42,
                13, 42
        );
        // Each pipe is drawn before it ticks, so a change made by a tick shows on the next frame.
        slimePipe.tick(this.timeCheck);

        context.blit(
                RenderPipelines.GUI_TEXTURED,
                slimePipe2.getTexture(),
                this.leftPos + slimePipe2.X,
                this.topPos + slimePipe2.Y,
                0, 0,
                13, 42,
                13, 42
        );
        slimePipe2.tick(this.timeCheck);

        context.blit(
                RenderPipelines.GUI_TEXTURED,
                slimePipeM.getTexture(),
                this.leftPos + slimePipeM.X,
                this.topPos + slimePipeM.Y,
                0, 0,
                13, 42,
                13, 42
        );
        slimePipeM.tick(this.timeCheck);

        context.blit(
                RenderPipelines.GUI_TEXTURED,
                slimePipeCut.getTexture(),
                this.leftPos + slimePipeCut.X,
                this.topPos + slimePipeCut.Y,
                0, 0,
                13, 11,
                13, 11
        );
        // The cut pipe uses a shorter 13 × 11 texture than the 13 × 42 full pipes.
        slimePipeCut.tick(this.timeCheck);

        // While active, the big pipe draws a 56 × 500 texture. When it reports done, the flag is
        // cleared without another tick, and from the next frame the 14 × 15 stub is drawn again.
        if(isBigPipeRendering) {
            context.blit(
                    RenderPipelines.GUI_TEXTURED,
                    bigSlimePipe.getTexture(),
                    this.leftPos + bigSlimePipe.X,
                    this.topPos + bigSlimePipe.Y,
                    0, 0,
                    56, 500,
                    56, 500
            );

            if(bigSlimePipe.isDone()) {
                this.isBigPipeRendering = false;
            } else {
                bigSlimePipe.tick(this.timeCheck);
            }

        } else {
            // The stub sits at leftPos - 14, topPos + 145, next to the click zone further down
            // that starts the drain.
            context.blit(
                    RenderPipelines.GUI_TEXTURED,
                    Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/big_pipe.png"),
                    this.leftPos - 14,
                    this.topPos + 145,
                    0, 0,
                    14, 15,
                    14, 15
            );
        }

        context.blit(
                RenderPipelines.GUI_TEXTURED,
                idleSlimeAnimation.getTexture(),
                this.leftPos + idleSlimeAnimation.X,
                this.topPos + idleSlimeAnimation.Y,
                0, 0,
                15, 15,
                15, 15
        );
        // The idle slime is drawn and then ticked, like the pipes.
        idleSlimeAnimation.tick(this.timeCheck);
        // end slime pipe fill animation

        MainSlimeHelper.drawStaticTextures(
                context,
                leftPos,
                topPos
        );

        // slime sponge fall animation
        if(this.renderFallingSlimeSponge) {
            // Built lazily on the first frame of a fall, at the sponge's resting spot (leftPos +
            // 158, topPos + 79). That position is taken when the object is created.
            if(this.slimeSpongeFall == null) {
                // create a new sponge water fall animation
                this.slimeSpongeFall = new MainSlimeHelper.SlimeSpongeFall(
                        this.timeCheck,
                        this.leftPos + 158,
                        this.topPos + 79
                );
            }

            // When the fall is done, the object is dropped so the next fall builds a fresh one,
            // and the resting sponge is shown again.
            if(!this.slimeSpongeFall.isDone()) {
                this.slimeSpongeFall.tick(this.timeCheck);
                this.slimeSpongeFall.render(context);
            } else {
                this.renderFallingSlimeSponge = false;
                this.renderStaticSlimeSponge = true;
                this.slimeSpongeFall = null;
            }
        }

        // render static slime sponge if needed
        if(this.renderStaticSlimeSponge) {
            // The resting sponge is 8 × 4. It is drawn on the same rectangle the sponge pick-up
            // test checks further down.
            context.blit(
                    RenderPipelines.GUI_TEXTURED,
                    Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slime_sponge.png"),
                    this.leftPos + 158,
                    this.topPos + 79,
                    0, 0,
                    8, 4,
                    8, 4
            );
        }
        // end slime sponge fall animation

        // handle slime ball mouse dragging
        if(!AnimatedInventory.left_mouse_clicked && isMovingSlimeBall) {
            // slime ball was released
            this.isMovingSlimeBall = false;
            // A release is seen as the button no longer held while a ball was being dragged.
            // slimeBallUsed records whether the ball landed in the tank or on a slot; if it did
            // neither, the ball is thrown.
            boolean slimeBallUsed = false;

            // The follower further down builds currentMovingSlimeBall, so a release uses the
            // position and deltas from the previous frame. The tank drop zone spans x leftPos - 16
            // to leftPos - 3 and y topPos + 17 to topPos + 35. It only accepts a ball below level
            // 7, so the level never rises past 7 here.
            if(currentMovingSlimeBall != null) {
                // check if moving slime ball was dropped over the slime tank
                if(
                    currentMovingSlimeBall.mouseX >= this.leftPos-16 &&
                    currentMovingSlimeBall.mouseX <= this.leftPos -3 &&
                    currentMovingSlimeBall.mouseY >= this.topPos + 17 &&
                    currentMovingSlimeBall.mouseY <= this.topPos + 35 &&
                    AnimatedInventory.slimeBucketLevel < 7
                ) {
                    // refill slime tank
                    AnimatedInventory.slimeBucketLevel++;
                    slimeBallUsed = true;
                } else {
                    // step through slots on screen and check if mouse is over any of them
                    for (Slot slot : this.menu.slots) {
                        // the slot.x and slot.y are relative to (leftPos, topPos), so convert
                        int drawX = this.leftPos + slot.x;
                        // slot.x and slot.y are offsets from the panel corner, and the bounds are
                        // inclusive. A slot at x 8 takes cursor x from leftPos + 8 to leftPos +
                        // 24, which is 17 pixels.
                        int drawY = this.topPos + slot.y;

                        boolean overSlot = currentMovingSlimeBall.mouseX >= drawX
                                && currentMovingSlimeBall.mouseX <= (drawX + 16)
                                && currentMovingSlimeBall.mouseY >= drawY
                                && currentMovingSlimeBall.mouseY <= (drawY + 16);

                        if (overSlot) {
                            // The 18 × 18 overlay starts one pixel up and left of the 16 × 16
                            // slot, so slot.x 8 gives localX 7. The break means only the first
                            // matching slot in menu order gets the slime.
                            int localX = drawX - this.leftPos - 1;
                            int localY = drawY - this.topPos - 1;

                            // add a new slime slot animation at this slot
                            slimeSlotAnimations.add(new MainSlimeHelper.SlimeSlotAnimation(
                                    this.random,
                                    localX,
                                    localY,
                                    this.timeCheck
                            ));

                            slimeBallUsed = true;

                            break;
                        }
                    }
                }


                if(!slimeBallUsed){
                    // Spawn thrown slime ball using last drag velocity
                    double vx = currentMovingSlimeBall.deltaX;
                    double vy = currentMovingSlimeBall.deltaY;

                    // Clamp max speed so it doesn't fly off too fast
                    double maxSpeed = 8.0;
                    // Each axis is clamped to -8 to 8 on its own, so (12, -3) becomes (8, -3), and
                    // the direction of a fast throw can change.
                    vx = Math.clamp(vx, -maxSpeed, maxSpeed);
                    vy = Math.clamp(vy, -maxSpeed, maxSpeed);

                    thrownSlimeBalls.add(new MainSlimeHelper.ThrownSlimeball(
                            currentMovingSlimeBall.mouseX,
                            currentMovingSlimeBall.mouseY,
                            vx,
                            vy
                    ));
                }
            }

            // Cleared in every case, so a later release cannot reuse this ball.
            currentMovingSlimeBall = null;
        } else if (!AnimatedInventory.left_mouse_clicked && isMovingSlimeSponge) {
            // slime sponge was released
            this.isMovingSlimeSponge = false;

            if(currentMovingSlimeSponge != null) {
                // placedInSlot turns true only when the sponge wipes a slimed slot; if it does
                // not, the sponge is thrown.
                boolean placedInSlot = false;

                // step through slots on screen and check if mouse is over any of them
                for (Slot slot : this.menu.slots) {
                    // the slot.x and slot.y are relative to (leftPos, topPos), so convert
                    int drawX = this.leftPos + slot.x;
                    int drawY = this.topPos + slot.y;

                    // Same inclusive 17-pixel test as for the slime ball.
                    boolean overSlot = currentMovingSlimeSponge.mouseX >= drawX
                            && currentMovingSlimeSponge.mouseX <= (drawX + 16)
                            && currentMovingSlimeSponge.mouseY >= drawY
                            && currentMovingSlimeSponge.mouseY <= (drawY + 16);

                    // A slot only takes the sponge if AnimatedInventory.slimedSlots holds its
                    // local position. removeIf drops every matching entry, so duplicates are
                    // cleared together. An unslimed slot under the cursor does not end the loop.
                    if (overSlot) {
                        int localX = drawX - this.leftPos - 1;
                        int localY = drawY - this.topPos - 1;

                        // check if the slot has a slime applied to it
                        boolean removed = AnimatedInventory.slimedSlots.removeIf(slimedSlot -> slimedSlot.slotY() == localY && slimedSlot.slotX() == localX);

                        // if it did, add a sponge clear animation at this slot
                        if (removed) {
                            placedInSlot = true;

                            slimeSlotSpongeAnimations.add(new MainSlimeHelper.SlimeSlotSpongeClearAnimation(
                                    random,
                                    localX,
                                    localY,
                                    timeCheck
                            ));

                            break;
                        }
                    }
                }

                // A sponge not used on a slot is thrown with a lower cap of 6.5 per axis. It comes
                // back through the fall animation once it leaves the screen.
                if(!placedInSlot){
                    // Spawn thrown slime sponge using last drag velocity
                    double vx = currentMovingSlimeSponge.deltaX;
                    double vy = currentMovingSlimeSponge.deltaY;

                    // Clamp max speed so it doesn't fly off too fast
                    double maxSpeed = 6.5;
                    vx = Math.clamp(vx, -maxSpeed, maxSpeed);
                    vy = Math.clamp(vy, -maxSpeed, maxSpeed);

                    thrownSlimeSponges.add(new MainSlimeHelper.ThrownSlimeSponge(
                            currentMovingSlimeSponge.mouseX,
                            currentMovingSlimeSponge.mouseY,
                            vx,
                            vy
                    ));
                }
            }

            // Cleared in every case, as with the ball.
            currentMovingSlimeSponge = null;
        }

        // render slime slot animations
        if(!slimeSlotAnimations.isEmpty()) {
            // An explicit iterator lets finished animations be removed during the loop.
            Iterator<MainSlimeHelper.SlimeSlotAnimation> slimeSlotAnimIterator = slimeSlotAnimations.iterator();
            while (slimeSlotAnimIterator.hasNext()) {
                MainSlimeHelper.SlimeSlotAnimation anim = slimeSlotAnimIterator.next();
                context.blit(
                        RenderPipelines.GUI_TEXTURED,
                        anim.getTexture(),
                        this.leftPos + anim.slotX,
                        this.topPos + anim.slotY,
                        0, 0,
                        18, 18,
                        18, 18
                );
                // A finished animation is drawn one last time. Its position then joins
                // slimedSlots, where it is drawn every frame with slotslime_14.
                if(anim.isDone()) {
                    MainSlimeHelper.SlotPosition slimedSlot = new MainSlimeHelper.SlotPosition(
                            anim.slotX,
                            anim.slotY
                    );

                    AnimatedInventory.slimedSlots.add(slimedSlot);
                    slimeSlotAnimIterator.remove();
                } else {
                    anim.tick(this.timeCheck);
                }
            }
        }
        // end render slime slot animations

        // render slime sponge slot removal animations
        if(!slimeSlotSpongeAnimations.isEmpty()) {
            Iterator<MainSlimeHelper.SlimeSlotSpongeClearAnimation> slimeSlotSpongeAnimIterator = slimeSlotSpongeAnimations.iterator();
            while (slimeSlotSpongeAnimIterator.hasNext()) {
                MainSlimeHelper.SlimeSlotSpongeClearAnimation anim = slimeSlotSpongeAnimIterator.next();
                context.blit(
                        RenderPipelines.GUI_TEXTURED,
                        anim.getTexture(),
                        this.leftPos + anim.slotX,
                        this.topPos + anim.slotY,
                        0, 0,
                        18, 18,
                        18, 18
                );

                // A finished wipe starts the falling sponge. renderStaticSlimeSponge stays false
                // until that fall ends.
                if(anim.isDone()) {
                    slimeSlotSpongeAnimIterator.remove();

                    this.renderFallingSlimeSponge = true;
                } else {
                    anim.tick(this.timeCheck);
                }
            }
        }

        // render slots with slime applied
        if(!AnimatedInventory.slimedSlots.isEmpty()) {
            // slimedSlots is reached through the AnimatedInventory class, so slimed slots still
            // show when the screen is opened again.
            for(MainSlimeHelper.SlotPosition pos : AnimatedInventory.slimedSlots) {
                context.blit(
                        RenderPipelines.GUI_TEXTURED,
                        Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/slotslime_14.png"),
                        this.leftPos + pos.slotX(),
                        this.topPos + pos.slotY(),
                        0, 0,
                        18, 18,
                        18, 18
                );
            }
        }
        // end render slots with slime applied

        // check if mouse clicked on the slime bucket and play the move slime animation.
        if(AnimatedInventory.left_mouse_clicked && !isMovingSlimeBall && !isMovingSlimeSponge &&
                this.xMouse >= this.leftPos + 18 &&
                this.xMouse <= this.leftPos + 18 + 18 &&
                this.yMouse >= this.topPos - 10 &&
                this.yMouse <= this.topPos - 10 + 9
        ) {
            // Clicking the bucket area, x leftPos + 18 to + 36 and y topPos - 10 to - 1, starts a
            // ball drag. The drag data is seeded with the current cursor and zero deltas, so the
            // follower has four values right away.
            this.isMovingSlimeBall = true;
            AnimatedInventory.mouse_drag_data = List.of(
                    (double) this.xMouse,
                    (double) this.yMouse,
                    0.0d,
                    0.0d
            );
        }

        // check if mouse clicked on the sponge and play the move sponge animation.
        if(AnimatedInventory.left_mouse_clicked && !isMovingSlimeSponge && !isMovingSlimeBall &&
                this.renderStaticSlimeSponge &&
                this.xMouse >= this.leftPos + 158 &&
                this.xMouse <= this.leftPos + 158 + 8 &&
                this.yMouse >= this.topPos + 79 &&
                this.yMouse <= this.topPos + 79 + 4
        ) {
            // A sponge can only be picked up while it rests in place, and the resting sprite is
            // hidden for the length of the drag.
            this.isMovingSlimeSponge = true;
            this.renderStaticSlimeSponge = false;

            AnimatedInventory.mouse_drag_data = List.of(
                    (double) this.xMouse,
                    (double) this.yMouse,
                    0.0d,
                    0.0d
            );
        }

        // check if mouse clicked on the big slime pipe with a full tank and start draining it.
        if(AnimatedInventory.left_mouse_clicked && !isMovingSlimeSponge && !isMovingSlimeBall && !this.isBigPipeRendering &&
                AnimatedInventory.slimeBucketLevel >= 7 &&
                this.xMouse >= this.leftPos - 13 &&
                this.xMouse <= this.leftPos - 10 &&
                this.yMouse >= this.topPos + 143 &&
                this.yMouse <= this.topPos + 145
        ) {
            // Needs a full tank at level 7 and a click in the small zone beside the stub.
            // Restarting slimeBallTankCooldown here makes the first drain step wait the full 0.05.
            this.isBigPipeRendering = true;
            this.isRenderingSlimeBallContainerDepleting = true;
            this.timeCheck.updateTime("slimeBallTankCooldown");

            AnimatedInventory.mouse_drag_data = List.of(
                    (double) this.xMouse,
                    (double) this.yMouse,
                    0.0d,
                    0.0d
            );
        }

        // render slimeball drag follower.
        if (isMovingSlimeBall && AnimatedInventory.mouse_drag_data != null && AnimatedInventory.mouse_drag_data.size() >= 4) {
            // Drag data layout: indexes 0 and 1 hold the cursor x and y, and 2 and 3 hold the
            // deltas. The size check guards against a shorter list.
            double mouseX = AnimatedInventory.mouse_drag_data.get(0);
            double mouseY = AnimatedInventory.mouse_drag_data.get(1);
            double deltaX = AnimatedInventory.mouse_drag_data.get(2);
            double deltaY = AnimatedInventory.mouse_drag_data.get(3);

            // Center ball under cursor
            int drawX = (int) (mouseX - 4.5);
            // Shifted by half the 9-pixel sprite so the ball sits centred on the cursor. The int
            // cast truncates, so mouse 100.0 gives 95.
            int drawY = (int) (mouseY - 4.5);

            // The ball is idle when isMouseStatic reports no movement; otherwise the direction
            // comes from the deltas. Idle maps to slime_ball.png, and any other direction to
            // slime_ball_<direction>.png.
            String direction = MainSlimeHelper.isMouseStatic(mouseX, mouseY)
                    ? "idle"
                    : MainSlimeHelper.getDirection(deltaX, deltaY);

            String textureFile = direction.equals("idle")
                    ? "slime_ball.png"
                    : "slime_ball_" + direction + ".png";

            Identifier texture = Identifier.fromNamespaceAndPath(
                    "animated-inventory",
                    "textures/gui/animated-inventory-textures/slime_theme/" + textureFile
            );

            context.blit(
                    RenderPipelines.GUI_TEXTURED,
                    texture,
                    drawX,
                    drawY,
                    0, 0,
                    9, 9,
                    9, 9
            );

            // Rebuilt every frame, so the release block, which runs earlier in the next frame,
            // sees the latest position and deltas.
            currentMovingSlimeBall = new MainSlimeHelper.MovingSlimeball(
                    mouseX,
                    mouseY,
                    deltaX,
                    deltaY
            );
        }

        // render slime sponge drag follower, rotated by drag direction
        if (isMovingSlimeSponge && AnimatedInventory.mouse_drag_data != null && AnimatedInventory.mouse_drag_data.size() >= 4) {
            double mouseX = AnimatedInventory.mouse_drag_data.get(0);
            double mouseY = AnimatedInventory.mouse_drag_data.get(1);
            double deltaX = AnimatedInventory.mouse_drag_data.get(2);
            double deltaY = AnimatedInventory.mouse_drag_data.get(3);

            // Center sponge under cursor
            int drawX = (int) (mouseX - 4.5);
            int drawY = (int) (mouseY - 4.5);

            String direction = MainSlimeHelper.isMouseStatic(mouseX, mouseY)
                    ? "idle"
                    : MainSlimeHelper.getDirection(deltaX, deltaY);

            // slime_sponge_up_left.png        | down_right
            // slime_sponge_down_left.png      | up_right
            String textureFile = "slime_sponge.png";

            // Any value other than the four diagonals, idle included, keeps the flat
            // slime_sponge.png.
            switch (direction) {
                case "up_right":
                case "down_left": textureFile = "slime_sponge_down_left.png"; break;
                case "down_right":
                case "up_left": textureFile = "slime_sponge_up_left.png"; break;
            }

            Identifier texture = Identifier.fromNamespaceAndPath(
                    "animated-inventory",
                    "textures/gui/animated-inventory-textures/slime_theme/" + textureFile
            );

            // The +3 brings the 4-pixel-tall sponge level with the cursor after the 4.5 offset
            // meant for the 9-pixel ball. For mouseY 100 the sponge covers rows 98 to 101.
            context.blit(
                    RenderPipelines.GUI_TEXTURED,
                    texture,
                    drawX,
                    drawY + 3,
                    0, 0,
                    8, 4,
                    8, 4
            );

            // Rebuilt each frame for the sponge release, in the same way as the ball.
            currentMovingSlimeSponge = new MainSlimeHelper.MovingSlimeSponge(
                    mouseX,
                    mouseY,
                    deltaX,
                    deltaY
            );

        }

        // render thrown slime balls
        if (!thrownSlimeBalls.isEmpty()) {
            // Each ball ticks before the bounds check, and a ball outside the GUI area is removed
            // without being drawn.
            Iterator<MainSlimeHelper.ThrownSlimeball> it = thrownSlimeBalls.iterator();

            while (it.hasNext()) {
                MainSlimeHelper.ThrownSlimeball ball = it.next();
                ball.tick();

                if (ball.isOffScreen(
                        context.guiWidth(),
                        context.guiHeight()
                )) {
                    it.remove();
                    continue;
                }

                context.blit(
                        RenderPipelines.GUI_TEXTURED,
                        ball.getTexture(),
                        ball.getDrawX(),
                        ball.getDrawY(),
                        0, 0,
                        9, 9,
                        9, 9
                );
            }
        }
        // end render thrown slime balls

        // render thrown slime sponges
        if (!thrownSlimeSponges.isEmpty()) {
            Iterator<MainSlimeHelper.ThrownSlimeSponge> it = thrownSlimeSponges.iterator();

            while (it.hasNext()) {
                MainSlimeHelper.ThrownSlimeSponge sponge = it.next();
                sponge.tick();

                // A sponge leaving the screen starts the falling-sponge animation, which brings it
                // back to its spot.
                if (sponge.isOffScreen(context.guiWidth(), context.guiHeight())) {
                    it.remove();

                    this.renderFallingSlimeSponge = true;

                    continue;
                }

                context.blit(
                        RenderPipelines.GUI_TEXTURED,
                        sponge.getTexture(),
                        sponge.getDrawX(),
                        sponge.getDrawY(),
                        0, 0,
                        8, 4,
                        8, 4
                );
            }
        }
        // end render thrown slime sponges

        // decrement slime ball tank level after big pipe is rendered
        if(this.isRenderingSlimeBallContainerDepleting && this.timeCheck.hasXTimePassed("slimeBallTankCooldown", 0.05)) {
            // Takes one level off every 0.05 until the level is 1. From 7 that is six steps, 7 to
            // 6 and on down to 1. The flag only clears when the level equals exactly 1.
            AnimatedInventory.slimeBucketLevel--;
            this.timeCheck.updateTime("slimeBallTankCooldown");

            if(AnimatedInventory.slimeBucketLevel == 1) {
                this.isRenderingSlimeBallContainerDepleting = false;
            }
        }
        // end decrement slime ball tank level after big pipe is rendered

        // render slime container level
        MainSlimeHelper.drawSlimeContainerLevel(
                context,
                this.leftPos,
                this.topPos
        );
        // end render slime container level

        // render slime falling pixels
        // spawn slime pixels occasionally
        if(this.random.nextFloat() < 0.02 && this.fallingSlimePixels.size() < 8) {
            // Each frame has a 2% chance to add a drip while fewer than 8 exist. Drips start at
            // local (-1, 3).
            int startX = -1;
            double startY = 3;

            this.fallingSlimePixels.add(new MainSlimeHelper.FallingSlimePixel(
                    startX,
                    startY,
                    34
            ));
        }

        if(!this.fallingSlimePixels.isEmpty()) {
            // Drips tick and are drawn only on frames when the 0.02 clock fires. A drip is drawn
            // once more on the tick it finishes and then removed.
            if(this.timeCheck.hasXTimePassed("fallingSlimePixels", 0.02)) {
                this.timeCheck.updateTime("fallingSlimePixels");

                Iterator<MainSlimeHelper.FallingSlimePixel> iterator = this.fallingSlimePixels.iterator();

                while(iterator.hasNext()) {
                    MainSlimeHelper.FallingSlimePixel pixel = iterator.next();
                    pixel.tick();

                    context.blit(
                            RenderPipelines.GUI_TEXTURED,
                            Identifier.fromNamespaceAndPath("animated-inventory", "textures/gui/animated-inventory-textures/slime_theme/fallingslimepixel.png"),
                            this.leftPos + pixel.getX(),
                            this.topPos + pixel.getY(),
                            0, 0,
                            1, 1,
                            1, 1
                    );

                    if(pixel.isDone()) {
                        iterator.remove();
                    }
                }
            }
        }
        // end render slime falling pixels
    }
}
