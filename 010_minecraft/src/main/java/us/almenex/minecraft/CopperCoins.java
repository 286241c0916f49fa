package us.almenex.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_266;
import net.minecraft.class_267;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4970;
import net.minecraft.class_5251;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import us.almenex.minecraft.CoinItems.Copper;
import us.almenex.minecraft.CoinItems.Gold;
import us.almenex.minecraft.CoinItems.Silver;

// This class is the main entry point for the Copper Coins mod.

public class CopperCoins implements ModInitializer {

    public static final String MOD_ID = "copper-coins";

    // Logger for the mod.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // --- Config handling ---
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("copper-coins.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * Filled once by loadConfig at startup and written back by saveConfig after each daily reset.
     */
    public static Config CONFIG;

    public static class_1792 COPPER_COIN;
    public static class_1792 SILVER_COIN;
    public static class_1792 GOLD_COIN;

    public static class_2248 COPPER_COIN_BLOCK;
    public static class_2248 SILVER_COIN_BLOCK;
    public static class_2248 GOLD_COIN_BLOCK;

    /**
     * Scoreboard objective names; joined_before and daily_copper_total persist across daily
     * resets, while the other three are removed and recreated each day.
     */
    private static final String OBJ_JOINED_BEFORE = "joined_before";
    private static final String OBJ_DAILY_JOIN = "daily_joined";
    private static final String OBJ_TICKS_SINCE_JOIN = "ticks_since_join";
    private static final String OBJ_THIRTY_MIN = "thirty_min_done";
    private static final String OBJ_JIMS_BOARD = "daily_copper_total";

    // Tracks the day in CST we last reset daily scores
    private long lastResetEpochDay;

    // Item Group
    public static class_1761 COPPER_COINS_GROUP;

    // This is where initializers get setup.
    @Override
    public void onInitialize() {
        // Load up the config before creating items!
        loadConfig();

        // Must follow loadConfig since CONFIG is null until then.
        lastResetEpochDay = CONFIG.lastResetEpochDay;
    
        if (CONFIG.enableCopper) {
            // Items are registered only when enabled, so disabled coins stay null; the item group
            // checks for null before adding them.
            COPPER_COIN = new Copper(new class_1792.class_1793().method_7889(CONFIG.maxCopperStack).method_7894(class_1814.field_8906));
            class_2378.method_10230(class_7923.field_41178, new class_2960(CopperCoins.MOD_ID, "copper_coin"), COPPER_COIN);
            if(CONFIG.enableCopperBlock) {
                COPPER_COIN_BLOCK = CoinBlocks.register(
                    new CoinBlock(class_4970.class_2251.method_9637().method_9626(class_2498.field_27204)), "copper_coins");
            }   
        }

        if (CONFIG.enableSilver) {
            SILVER_COIN = new Silver(new class_1792.class_1793().method_7889(CONFIG.maxSilverStack).method_7894(class_1814.field_8907));
            class_2378.method_10230(class_7923.field_41178, new class_2960(CopperCoins.MOD_ID, "silver_coin"), SILVER_COIN);
            if(CONFIG.enableSilverBlock) {
                SILVER_COIN_BLOCK = CoinBlocks.register(
                    new CoinBlock(class_4970.class_2251.method_9637().method_9626(class_2498.field_11533)), "silver_coins");
            } 
        }

        if (CONFIG.enableGold) {
            GOLD_COIN = new Gold(new class_1792.class_1793().method_7889(CONFIG.maxGoldStack).method_7894(class_1814.field_8904));
            class_2378.method_10230(class_7923.field_41178, new class_2960(CopperCoins.MOD_ID, "gold_coin"), GOLD_COIN);
            if(CONFIG.enableGoldBlock) {
                GOLD_COIN_BLOCK = CoinBlocks.register(
                    new CoinBlock(class_4970.class_2251.method_9637().method_9626(class_2498.field_11533)), "gold_coins");
            } 
        }

        // The group icon is the first enabled coin, copper first; with no coin enabled it is empty.
        COPPER_COINS_GROUP = class_2378.method_10230(class_7923.field_44687,
                new class_2960(MOD_ID, "copper_coins"), FabricItemGroup.builder()
                        .method_47320(() -> Stream.of(COPPER_COIN, SILVER_COIN, GOLD_COIN).filter(Objects::nonNull).findFirst().map(class_1799::new).orElse(class_1799.field_8037))
                        .method_47321(class_2561.method_43470("Copper Coins"))
                        .method_47317((context, entries) -> {
                            // Add in the actual coins to the group.
                            if (CONFIG.enableCopper && COPPER_COIN != null) entries.method_45421(COPPER_COIN);
                            if (CONFIG.enableSilver && SILVER_COIN != null) entries.method_45421(SILVER_COIN);
                            if (CONFIG.enableGold && GOLD_COIN != null) entries.method_45421(GOLD_COIN);
                        })
                        .method_47324());

       // This is the welcome message function for first join defaults.
       if (CONFIG.enableBetaJim){
            // On Join handling
            ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
                    class_3222 player = handler.field_14140;

                    // Test making sure the scoreboard is ready before continuing.
                    ensureObjectives(server);
                
                    // --- First join gift check ---
                    String playerName = player.method_5820();
                    int joinedBefore = getScore(server, playerName, OBJ_JOINED_BEFORE);
                
                    // getScore returns 0 when the objective is missing or the player has no entry,
                    // so a player without a stored mark is treated as a first joiner.
                    if (joinedBefore == 0) {
                        // First time joining; the silver gift is skipped when silver coins are disabled
                        if (SILVER_COIN != null) giveItemToPlayer(player, new class_1799(SILVER_COIN, 1));
                        setScore(server, playerName, OBJ_JOINED_BEFORE, 1);
                
                        // Welcome message
                        server.method_3760().method_43514(class_2561.method_43470("Welcome " + playerName + " to L&M!")
                            .method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0x80FFE6))),
                            false
                        );
                
                        LOGGER.info("Gave first-join gift to {}", playerName);
                    }

                    // --- Daily Reward check ---
                    // Check scoreboard for daily_joined
                    int dailyJoin = getScore(server, player.method_5820(), OBJ_DAILY_JOIN);

                    // If it is 0, treat this like a new day login and give daily rewards
                    if (dailyJoin == 0 ) {
                       // After a reset, players already online got their reward in the tick
                       // handler and are marked 1, so rejoining the same day gives nothing more.
                       giveDailyReward(server, player);
                    }
            });

            // Server tick handling
            ServerTickEvents.END_SERVER_TICK.register(server -> {
                // END_SERVER_TICK fires about 20 times a second, so this gate makes the body run
                // once per 20 ticks; the +20 added to ticks_since_join further down depends on
                // this interval matching.
                if (server.method_3780() % 20 != 0) return; // run once per second
                
                // Grab current players online
                List<class_3222> players = server.method_3760().method_14571();

                // Getting current server date in CST for reset
                ZoneId CST = ZoneId.of("America/Chicago");
                // Daily boundaries follow America/Chicago local dates, so the reset runs on the
                // first checked tick after midnight in that zone.
                long todayEpoch = LocalDate.now(CST).toEpochDay();

                // Resets the daily for all players
                // Gives daily rewards to all online players
                // It accounts for if they were afk at reset time.
                if (lastResetEpochDay != todayEpoch) {
                    // Reset happens before the loop so every online player reads daily_joined as 0
                    // and gets the new day's reward even if they were idle across midnight.
                    resetDailyScores(server);
                    for (class_3222 player : players) {
                        int dailyJoin = getScore(server, player.method_5820(), OBJ_DAILY_JOIN);
                        if (dailyJoin == 0){
                            giveDailyReward(server, player);
                        }
                    }
                    // The in-memory value and the config copy are both updated so the reset runs
                    // once per day and survives a restart.
                    lastResetEpochDay = todayEpoch;
                    CONFIG.lastResetEpochDay = todayEpoch; // updates the json config
                    saveConfig(); // Writes latest reset out to json
                    LOGGER.info("[Copper Coins] Daily reset executed for {}", todayEpoch);
                }

                // Go through all players that are online and if they are eligible for a 30 min reward, give it.
                for (class_3222 player : players) {
                    String name = player.method_5820();
                    // Only players already given today's daily reward accumulate playtime; others
                    // wait for the join or reset path to mark them.
                    if (getScore(server, name, OBJ_DAILY_JOIN) == 1) {
                        int ticks = getScore(server, name, OBJ_TICKS_SINCE_JOIN) + 20; // Add another second of ticks
                        setScore(server, name, OBJ_TICKS_SINCE_JOIN, ticks); // Make the update to scoreboard

                        // If they have not hit the daily cap of 5 then give them 30 min
                        int thirtyMinuteStep = getScore(server, player.method_5820(), OBJ_THIRTY_MIN);

                        // Currently using a cap of 5 rewards per day
                        if (thirtyMinuteStep <= 4) {
                            // 20 ticks x 60 seconds x 30 minutes = 36000 ticks, counted in steps
                            // of 20 by the block above; ticks are only counted while daily_joined
                            // is 1.
                            if (ticks >= 20 * 60 * 30) {
                                giveThirtyMinReward(server, player);
                            }
                        }       
                    }
                }
            });
        }
        LOGGER.info("Dana's Copper Coins Loaded!");
    }

    // Function to give out the daily reward
    private void giveDailyReward(MinecraftServer server, class_3222 player){
        // Tell player daily rewards are available now
        player.method_7353(class_2561.method_43470("You received your daily login reward!")
        .method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0xFFAA00))),
        true);

        // Put info in logs
        LOGGER.info("[Copper Coins] Daily reward given to {}", player.method_5820()); 

        // Adds one coin to their daily total, marks them as receiving their login
        addScore(server, player.method_5820(), OBJ_JIMS_BOARD, 1);
        // These writes start the 30-minute cycle: daily_joined 1 enables tick counting, the
        // counter restarts from 0, and thirty_min_done begins at 1.
        setScore(server, player.method_5820(), OBJ_DAILY_JOIN, 1);
        setScore(server, player.method_5820(), OBJ_TICKS_SINCE_JOIN, 0);
        setScore(server, player.method_5820(), OBJ_THIRTY_MIN, 1);
    }

    // Function to give thirty minute reward
    private void giveThirtyMinReward(MinecraftServer server, class_3222 player){
        // While daily_copper_total is at 5 or more, nothing is added and the player is told to
        // collect, but the tick counter is still reset below, so another 30 minutes must pass
        // before the next try.
        if (getScore(server, player.method_5820(), OBJ_JIMS_BOARD) >= 5){
            player.method_43502(class_2561.method_43470("Jim is full of coins!\nPlease collect them to start gaining your daily coins.")
            .method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0xFFAA00))),
            false);
        } else {
            // Logic for granting the coin
            addScore(server, player.method_5820(), OBJ_THIRTY_MIN, 1);
            addScore(server, player.method_5820(), OBJ_JIMS_BOARD, 1);
            
            // Tells player they gained their coin
            player.method_7353(class_2561.method_43470("You've been online 30 minutes and gained 1cc!")
            .method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0xFFAA00))),
            true);

            LOGGER.info("[Copper Coins] 30-minute reward given to {}", player.method_5820());
        }
        // Runs on both branches so a full board does not re-send the message every second once the
        // threshold is passed.
        setScore(server, player.method_5820(), OBJ_TICKS_SINCE_JOIN, 0); 
    }

    // Function to give items to players.
    public static void giveItemToPlayer(class_3222 player, class_1799 stack){
        // A copy is inserted so the caller's stack stays unchanged when the inventory consumes it.
        class_1799 give = stack.method_7972();
        // Try to add to inventory
        boolean added = player.method_31548().method_7394(give);
        // If it couldn't be added drop it at their location
        if (!added) {
            // Falls back to dropping the stack at the player when the inventory has no room.
            player.method_7328(give, false);
        } 
    }


    // Function to grab scores
    private static int getScore(MinecraftServer server, String playerName, String objectiveName){
        class_269 scoreboard = server.method_3845();
        // A missing objective reads as 0 instead of failing, which the first-join and daily checks
        // rely on.
        class_266 objective = scoreboard.method_1165(objectiveName);        
        if (objective == null) return 0;
        class_267 score = scoreboard.method_1180(playerName, objective);
        return score.method_1126();
    }

    // Function to add scores
    private static void addScore(MinecraftServer server, String playerName, String objectiveName, int valueToAdd){
        class_269 scoreboard = server.method_3845();
        class_266 objective = scoreboard.method_1165(objectiveName);
        // Creates the objective on demand so a write never fails because the scoreboard was
        // cleared.
        if (objective == null) {
            objective = scoreboard.method_1168(
                objectiveName,
                class_274.field_1468,
                class_2561.method_43470(objectiveName), 
                class_274.class_275.field_1472    
            );
        }
        class_267 score = scoreboard.method_1180(playerName, objective);
        // Read-modify-write: adds valueToAdd to the current value, which starts from 0 for a new
        // entry.
        score.method_1128(score.method_1126() + valueToAdd);
    }

    // Function to set specific scores
    private static void setScore(MinecraftServer server, String playerName, String objectiveName, int value){
        class_269 scoreboard = server.method_3845();
        class_266 objective = scoreboard.method_1165(objectiveName);
        if (objective == null) {
            objective = scoreboard.method_1168(
                objectiveName,
                class_274.field_1468,
                class_2561.method_43470(objectiveName), 
                class_274.class_275.field_1472
            );
        }
        class_267 score = scoreboard.method_1180(playerName, objective);
        score.method_1128(value);
    }

     // Function to create any missing objectives
     private void ensureObjectives(MinecraftServer server) {
        class_269 scoreboard = server.method_3845();

        if (scoreboard.method_1165(OBJ_JOINED_BEFORE) == null) {
            scoreboard.method_1168(
                OBJ_JOINED_BEFORE,
                class_274.field_1468,
                class_2561.method_43470(OBJ_JOINED_BEFORE), 
                class_274.class_275.field_1472    
            );
        }

        if (scoreboard.method_1165(OBJ_DAILY_JOIN) == null) {
            scoreboard.method_1168(
                OBJ_DAILY_JOIN,
                class_274.field_1468,
                class_2561.method_43470(OBJ_DAILY_JOIN), 
                class_274.class_275.field_1472    
            );
        }

        if (scoreboard.method_1165(OBJ_TICKS_SINCE_JOIN) == null) {
            scoreboard.method_1168(
                OBJ_TICKS_SINCE_JOIN,
                class_274.field_1468,
                class_2561.method_43470(OBJ_TICKS_SINCE_JOIN), 
                class_274.class_275.field_1472    
            );
        }

        if (scoreboard.method_1165(OBJ_THIRTY_MIN) == null) {
            scoreboard.method_1168(
                OBJ_THIRTY_MIN,
                class_274.field_1468,
                class_2561.method_43470(OBJ_THIRTY_MIN), 
                class_274.class_275.field_1472    
            );
        }

        if (scoreboard.method_1165(OBJ_JIMS_BOARD) == null) {
            scoreboard.method_1168(
                OBJ_JIMS_BOARD,
                class_274.field_1468,
                class_2561.method_43470(OBJ_JIMS_BOARD), 
                class_274.class_275.field_1472    
            );
        }
    }

    // Remove the daily objectives so we can recreate clean ones
    private void clearObjectives(MinecraftServer server) {
        class_269 scoreboard = server.method_3845();
        // OBJ_JOINED_BEFORE => keep as-is (do not remove)
        if (scoreboard.method_1165(OBJ_DAILY_JOIN) != null) {
            // Removing the whole objective drops every player's score at once; ensureObjectives
            // then recreates it empty, making all values read 0.
            scoreboard.method_1194(scoreboard.method_1165(OBJ_DAILY_JOIN));
        }
        if (scoreboard.method_1165(OBJ_TICKS_SINCE_JOIN) != null) {
            scoreboard.method_1194(scoreboard.method_1165(OBJ_TICKS_SINCE_JOIN));
        }
        if (scoreboard.method_1165(OBJ_THIRTY_MIN) != null) {
            scoreboard.method_1194(scoreboard.method_1165(OBJ_THIRTY_MIN));
        }
        // Letting jims board just carry on forever.
    }

    // Run Objectives clear out
    private void resetDailyScores(MinecraftServer server) {
        // The clear must come before the ensure, otherwise the existing objectives would be kept
        // with their old values.
        clearObjectives(server);
        ensureObjectives(server);
    }


    // --- Config helpers ---
    private void loadConfig() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                // An existing file is read as-is; fields absent from the JSON keep whatever Gson
                // leaves in them, not necessarily the Config defaults.
                CONFIG = GSON.fromJson(json, Config.class);
                // An empty file parses to null and is read as the defaults.
                if (CONFIG == null) CONFIG = new Config();
                LOGGER.info("Loaded config: {}", CONFIG_PATH);
            } else {
                CONFIG = new Config();
                // Writes the defaults out on first start so the file can be edited later.
                saveConfig();
                LOGGER.info("Created default config: {}", CONFIG_PATH);
            }
        } catch (IOException | JsonSyntaxException e) {
            // Malformed or unreadable config falls back to defaults without overwriting the file.
            LOGGER.error("Failed to load config, using defaults", e);
            CONFIG = new Config();
        }
    }

    private void saveConfig() {
        try {
            // Write failures are only logged, so a failed save means the next start may repeat
            // today's reset.
            Files.writeString(CONFIG_PATH, GSON.toJson(CONFIG));
        } catch (IOException e) {
            LOGGER.error("Failed to save config", e);
        }
    }
}
