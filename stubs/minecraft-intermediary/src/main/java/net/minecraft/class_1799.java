// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count, an optional NBT tag, custom name and enchantments.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;
    /**
     * The custom name and enchantments live outside the tag here, so method_7953 and method_7973
     * ignore them. The game keeps both in the tag.
     */
    private class_2561 customName;
    private final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    /** The custom name if there is one, else the item's name. */
    public class_2561 method_7964() {
        return customName != null ? customName : class_2561.method_43471(method_7909().getTranslationKey());
    }

    /** Host step: names the stack, as an anvil does. */
    public void setCustomName(class_2561 name) {
        customName = name;
    }

    /** Host step: enchants the stack, as an enchanting table does. */
    public void addEnchantment(class_1887 enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    Map<class_1887, Integer> enchantments() {
        return enchantments;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.copy();
        copy.customName = customName;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** Same item, count and tag; any two empty stacks are equal. */
    public static boolean method_7973(class_1799 left, class_1799 right) {
        if (left.method_7960() || right.method_7960()) {
            return left.method_7960() && right.method_7960();
        }
        return left.item == right.item && left.count == right.count && Objects.equals(left.nbt, right.nbt);
    }

    /** Writes the item id, the count and the tag into the compound. */
    public class_2487 method_7953(class_2487 target) {
        target.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        target.putByte("Count", (byte) count);
        if (nbt != null) {
            target.method_10566("tag", nbt.copy());
        }
        return target;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
