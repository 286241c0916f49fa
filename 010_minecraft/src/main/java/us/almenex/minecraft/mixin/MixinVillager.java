/*
 * Adds coin payouts and trade bookkeeping to villagers through two injections at the start of
 * their interaction and post-trade methods. On a server-side right click, a villager tagged
 * coin_provider pays one copper coin out of the player's daily_copper_total score. A villager
 * tagged vote_coin_provider pays one silver coin out of the jans_vote_board score, and either tag
 * cancels the normal interaction. After each server-side trade, coin payments are converted to a
 * copper value and added to a shared total_cc_traded score. Buying a Gravestone Script that
 * carries four given enchantments raises the customer's graveWhitelist score.
 */
package us.almenex.minecraft.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1914;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_267;
import net.minecraft.class_2960;
import net.minecraft.class_2995;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3988;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.CopperCoins;

/**
 * Extending the target's parent lets this mixin call inherited merchant methods, such as the
 * customer getter, as if it were the villager.
 */
@Mixin(class_1646.class)
public abstract class MixinVillager extends class_3988 {

    /**
     * Stands for the villager's own method; the post-trade hook does nothing when it returns true.
     */
    @Shadow public abstract boolean method_38069();

    @Shadow @Nullable
    private class_1657 field_18530;

    @Shadow private int field_19427;

    /**
     * Needed only because the parent has no no-argument constructor; a mixin class itself is never
     * constructed.
     */
    public MixinVillager(class_1299<? extends class_3988> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Runs before the vanilla interaction. Setting a return value below cancels that interaction,
     * so tagged villagers pay out instead.
     */
    @Inject(method = "interactMob", at = @At("HEAD"), cancellable = true)
    public void lnm$onInteract(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // For non-server players, or when the server is missing, the method returns without a
        // value, so vanilla behaviour is left untouched.
        if (player instanceof class_3222 serverPlayerEntity) {
            if (serverPlayerEntity.method_37908().field_9236) return;
            MinecraftServer server = player.method_5682();
            if (server == null) return;
            class_2995 scoreboard = server.method_3845();

            class_2487 nbt = new class_2487();
            // The tags are read by writing the villager's full NBT. The list under Tags (element
            // type 8, string) is then copied into a Java list for lookups.
            this.method_5647(nbt);

            class_2499 tagList = nbt.method_10554("Tags", 8);

            List<String> tags = new ArrayList<>();
            for (int i = 0; i < tagList.size(); i++) {
                tags.add(tagList.method_10608(i));
            }
            if (tags.contains("coin_provider")) {
                class_266 dailyCopperTotalObjective = scoreboard.method_1165("daily_copper_total");
                if (dailyCopperTotalObjective != null) {
                    // The score holder is the player's name exactly as written. The vote branch
                    // below lowercases it, so for mixed-case names the two objectives are looked
                    // up under different spellings.
                    class_267 dailyCopperTotalScore = scoreboard.method_1180(player.method_5477().getString(), dailyCopperTotalObjective);
                    int dailyCopperTotalValue = dailyCopperTotalScore.method_1126();

                    // Gives one coin per click and decrements by one, so a balance of 3 takes
                    // three clicks to drain. With copper coins disabled the balance is kept.
                    if (dailyCopperTotalValue >= 1 && CopperCoins.COPPER_COIN != null) {
                        class_1799 coin = new class_1799(CopperCoins.COPPER_COIN, 1);
                        // A coin that does not fit in the inventory is dropped at the player.
                        CopperCoins.giveItemToPlayer(serverPlayerEntity, coin);
                        dailyCopperTotalScore.method_1128(dailyCopperTotalValue - 1);
                        player.method_17356(class_3417.field_14627, class_3419.field_15248, 0.75f, 1.2f);
                        serverPlayerEntity.method_51469().method_14199(class_2398.field_11211, player.method_23317(), player.method_23318() + 1, player.method_23321(), 6, 0.3, 0.5, 0.3, 0.05);
                        // The message reads the score after the decrement. From 3 it drops to 2
                        // and shows "There are 2 coins left!"; from 2 it drops to 1 and shows the
                        // singular text; from 1 it drops to 0 and shows the empty text.
                        if (dailyCopperTotalScore.method_1126() > 1) {
                            serverPlayerEntity.method_43502(class_2561.method_30163("There are " + dailyCopperTotalScore.method_1126() + " coins left!"), true);
                        } else if (dailyCopperTotalScore.method_1126() == 1) {
                            serverPlayerEntity.method_43502(class_2561.method_30163("There is 1 coin left!"), true);
                        } else {
                            serverPlayerEntity.method_43502(class_2561.method_30163("There are no more coins to collect!"), true);
                        }
                    } else {
                        serverPlayerEntity.method_43502(class_2561.method_30163("There are no more coins to collect!"), true);
                    }
                }
                // The interaction is cancelled with SUCCESS even when the objective is missing, so
                // the vanilla interaction is skipped for this villager whether or not a coin was
                // paid.
                cir.setReturnValue(class_1269.field_5812);
            }
            // Checked independently of coin_provider, so a villager with both tags pays out both
            // balances on one click.
            if (tags.contains("vote_coin_provider")) {
                class_266 jansVoteTotalObjective = scoreboard.method_1165("jans_vote_board");
                if (jansVoteTotalObjective != null) {
                    // Lowercased with Locale.ROOT, so the lookup does not depend on the server's
                    // default locale.
                    class_267 jansVoteTotalScore = scoreboard.method_1180(player.method_5477().getString().toLowerCase(Locale.ROOT), jansVoteTotalObjective);
                    int jansVoteTotalValue = jansVoteTotalScore.method_1126();

                    // With silver coins disabled the vote balance is kept.
                    if (jansVoteTotalValue >= 1 && CopperCoins.SILVER_COIN != null) {
                        class_1799 coin = new class_1799(CopperCoins.SILVER_COIN, 1);
                        CopperCoins.giveItemToPlayer(serverPlayerEntity, coin);
                        jansVoteTotalScore.method_1128(jansVoteTotalValue - 1);
                        player.method_17356(class_3417.field_14627, class_3419.field_15248, 0.75f, 1.2f);
                        serverPlayerEntity.method_51469().method_14199(class_2398.field_11211, player.method_23317(), player.method_23318() + 1, player.method_23321(), 6, 0.3, 0.5, 0.3, 0.05);
                        if (jansVoteTotalScore.method_1126() > 1) {
                            serverPlayerEntity.method_43502(class_2561.method_30163("There are " + jansVoteTotalScore.method_1126() + " votes left!"), true);
                        } else if (jansVoteTotalScore.method_1126() == 1) {
                            serverPlayerEntity.method_43502(class_2561.method_30163("There is 1 vote left!"), true);
                        } else {
                            serverPlayerEntity.method_43502(class_2561.method_30163("There are no more votes to collect!"), true);
                        }
                    } else {
                        serverPlayerEntity.method_43502(class_2561.method_30163("There are no more votes to collect!"), true);
                    }
                }
                cir.setReturnValue(class_1269.field_5812);
            }
        }
    }

    @Inject(method = "afterUsing", at = @At("HEAD"), cancellable = true)
    public void lnm$afterCCTrade(class_1914 offer, CallbackInfo ci) {
        // Bookkeeping runs only on the server side of the trade, so a client copy of the villager
        // never touches the scoreboard.
        if (!this.method_38069()) {
            class_1799 firstItem = offer.method_19272();
            class_1799 secondItem = offer.method_8247();

            // Values are in copper: gold 100, silver 5, copper 1. Paying 2 gold and 3 silver gives
            // 200 + 15 = 215.
            int copperCount = 0;
            // Check if the items are one of the custom coins and count their value
            if (firstItem.method_7909() == CopperCoins.GOLD_COIN) {
                copperCount += 100 * firstItem.method_7947();
            } else if (firstItem.method_7909() == CopperCoins.SILVER_COIN) {
                copperCount += 5 * firstItem.method_7947();
            } else if (firstItem.method_7909() == CopperCoins.COPPER_COIN) {
                copperCount += firstItem.method_7947();
            }

            // Each cost slot is checked once; an item that is not a coin, including an empty slot,
            // adds nothing.
            if (secondItem.method_7909() == CopperCoins.GOLD_COIN) {
                copperCount += 100 * secondItem.method_7947();
            } else if (secondItem.method_7909() == CopperCoins.SILVER_COIN) {
                copperCount += 5 * secondItem.method_7947();
            } else if (secondItem.method_7909() == CopperCoins.COPPER_COIN) {
                copperCount += secondItem.method_7947();
            }

            // Only update the scoreboard if the traded items included coins
            if (copperCount > 0) {
                if (this.method_8257() != null && this.method_8257().method_5682() != null) {
                    class_2995 scoreboard = this.method_8257().method_5682().method_3845();
                    class_266 totalTradedCopperObjective = scoreboard.method_1165("total_cc_traded");
                    if (totalTradedCopperObjective != null) {
                        // The total is kept under one fixed holder name, so trades from every
                        // player add into the same score.
                        class_267 totalTradedCopperScore = scoreboard.method_1180("Total_CC", totalTradedCopperObjective);
                        int oldScore = totalTradedCopperScore.method_1126();
                        totalTradedCopperScore.method_1128(oldScore + copperCount);
                    }
                }
            }
            // The item is recognised first by its display name text, then by its enchantments.
            if (Objects.equals(firstItem.method_7964().getString(), "Gravestone Script")) {
                Map<class_1887, Integer> enchants = class_1890.method_8222(firstItem);
                // Turning the enchantments into registry ids lets the four required ones be
                // checked with set lookups. Extra enchantments do not matter, but all four must be
                // present.
                Set<class_2960> itemEnchantIds = enchants.keySet().stream().map(class_7923.field_41176::method_10221).collect(Collectors.toSet());
                if (itemEnchantIds.contains(class_7923.field_41176.method_10221(class_1893.field_9103)) && itemEnchantIds.contains(class_7923.field_41176.method_10221(class_1893.field_9101)) && itemEnchantIds.contains(class_7923.field_41176.method_10221(class_1893.field_9132)) && itemEnchantIds.contains(class_7923.field_41176.method_10221(class_1893.field_9129))) {
                    // Without a customer or server there is nobody to credit, so the method ends.
                    if (this.method_8257() == null || this.method_8257().method_5682() == null) return;
                    // Retrieve the customer's name and check for null
                    class_2561 customerNameText = this.method_8257().method_5477();
                    if (customerNameText == null) {
                        System.out.println("Villager has no custom name, skipping scoreboard entry.");
                        return; // Exit early if there is no name to record
                    }
                    String playerName = customerNameText.getString();

                    // Scoreboard logic
                    class_2995 scoreboard = this.method_8257().method_5682().method_3845();
                    class_266 graveWhitelistObjective = scoreboard.method_1165("graveWhitelist");
                    if (graveWhitelistObjective == null) {
                        System.out.println("Objective 'graveWhitelist' not found!");
                        return;
                    }

                    // Each qualifying purchase adds one, so buying two scripts in separate trades
                    // raises the score by 2.
                    class_267 graveWhitelistScore = scoreboard.method_1180(playerName, graveWhitelistObjective);
                    int oldScore = graveWhitelistScore.method_1126();
                    graveWhitelistScore.method_1128(oldScore + 1);
                }
            }
        }
    }
}
