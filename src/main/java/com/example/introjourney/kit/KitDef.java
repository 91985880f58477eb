/*
 * Defines one selectable starter kit and the logic that filters and applies it. allowedFor and
 * modPresent decide whether the kit can be offered. summary() builds the lines shown for the kit.
 * grant() places copies of the item stacks on the player and can then run the kit's commands
 * through the server.
 */
package com.example.introjourney.kit;

import com.example.introjourney.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

/** One intro kit. */
public record KitDef(String id, String name, String description, String icon, int order,
                     Set<String> tiers, String requiresMod, List<KitItem> items,
                     List<String> commands, List<String> extraLines) {

    /** {@code slot == null} or occupied → shove into inventory; {@code curioSlot} non-empty → tagged in the summary. */
    public record KitItem(ItemStack stack, EquipmentSlot slot, String curioSlot) {}

    public boolean allowedFor(String tierId) {
        // An empty tier set means no restriction, so the kit matches every tier id.
        return tiers.isEmpty() || tiers.contains(tierId);
    }

    public boolean modPresent() {
        return requiresMod == null || requiresMod.isEmpty() || ModList.get().isLoaded(requiresMod);
    }

    /** Summary lines for the card (in-world items + translated extra lines). */
    public List<Component> summary() {
        List<Component> out = new ArrayList<>();
        for (KitItem ki : items) {
            ItemStack s = ki.stack();
            // Stacks of more than one get a count prefix: a count of 16 gives "16× " followed by
            // the hover name. A single item uses a mutable copy of the hover name instead.
            Component line = s.getCount() > 1
                    ? Component.literal(s.getCount() + "× ").append(s.getHoverName())
                    : s.getHoverName().copy();
            if (!ki.curioSlot().isEmpty()) {
                line = line.copy().append(Component.literal(" [" + ki.curioSlot() + "]")
                        .withStyle(ChatFormatting.DARK_AQUA));
            }
            out.add(line);
        }
        for (String line : extraLines) out.add(Component.translatable(line));
        return out;
    }

    /** Grant everything to the player (server side). */
    public void grant(ServerPlayer p) {
        for (KitItem ki : items) {
            // The stack is copied so the stored definition is never handed out and stays the same
            // for later grants.
            ItemStack s = ki.stack().copy();
            // An item goes into its equipment slot only when that slot is empty. Otherwise it goes
            // to the inventory, and whatever the inventory cannot take is dropped at the player.
            if (ki.slot() != null && p.getItemBySlot(ki.slot()).isEmpty()) {
                p.setItemSlot(ki.slot(), s);
            } else if (!p.getInventory().add(s)) {
                p.drop(s, false);
            }
        }
        if (Config.ALLOW_KIT_COMMANDS.get() && !commands.isEmpty() && p.getServer() != null) {
            // Commands run as the player with permission level 2 and suppressed output.
            CommandSourceStack src = p.createCommandSourceStack().withPermission(2).withSuppressedOutput();
            for (String cmd : commands) {
                p.getServer().getCommands().performPrefixedCommand(src, cmd);
            }
        }
    }
}
