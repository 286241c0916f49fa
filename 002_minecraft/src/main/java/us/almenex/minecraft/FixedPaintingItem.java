/*
 * Defines a painting item bound to one variant id. When the item is used on a block, it writes
 * that id into the stack's entity tag and then hands placement to the parent item's logic. Its
 * tooltip shows a translated title and author for the variant embedded on the stack, or for the
 * bound id if none is embedded.
 */
package us.almenex.minecraft;

import java.awt.Color;
import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1790;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class FixedPaintingItem extends class_1790 {
    /**
     * Registry id of the variant this item places, set once per item by Paintings.register.
     */
    private final class_2960 variantId;

    public FixedPaintingItem(class_2960 variantId, class_1792.class_1793 settings) {
        super(class_1299.field_6120, settings);
        this.variantId = variantId;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1799 stack = context.method_8041();
        // Gets or creates the stack's root tag, so the entity tag below is stored on the stack
        // itself before super runs.
        class_2487 root = stack.method_7948();
        class_2487 entityTag = new class_2487();

        // The id is written under both "variant" and "ItemId", but the tooltip reads only
        // "variant".
        entityTag.method_10582("variant", variantId.toString());
        entityTag.method_10582("ItemId", variantId.toString());
        // Replaces any earlier EntityTag on the stack each time the item is used.
        root.method_10566("EntityTag", entityTag);

        return super.method_7884(context);
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // 1) Prefer the identifier that's actually embedded on this ItemStack
        class_2960 id = null;
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10545("EntityTag")) {
            class_2487 entityTag = nbt.method_10562("EntityTag");
            // A malformed string parses to null, which then falls through to the bound variantId.
            if (entityTag.method_10545("variant"))
                id = class_2960.method_12829(entityTag.method_10558("variant"));
        }

        // 2) Fall back to hard-coded variantId only if no variant is found
        if (id == null)
            id = variantId;

        // Reached only if the item was constructed with a null id; a single unknown-variant line
        // is shown instead of title and author.
        if (id == null) {
            tooltip.add(class_2561.method_43471("variant.unknown"));
            return;
        }

        // Keys follow painting.<namespace>.<path>.title, so the kitty_cat variant looks up
        // painting.custom-paintings.kitty_cat.title and
        // painting.custom-paintings.kitty_cat.author.
        class_2561 title = class_2561.method_43471("painting." + id.method_12836() + "." + id.method_12832() + ".title")
                .method_27694(style -> style.method_36139(Color.YELLOW.getRGB()));
        class_2561 author = class_2561.method_43471("painting." + id.method_12836() + "." + id.method_12832() + ".author")
                .method_27694(style -> style.method_36139(Color.LIGHT_GRAY.getRGB()));

        tooltip.add(title);
        tooltip.add(author);
    }
}
