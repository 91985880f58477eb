// Stand-in, not the real class.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

public class InventoryScreen {
    private static final Font FONT = new Font();

    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float lookX, float lookY, LivingEntity e) {
        int bw = Math.max(2, Math.round(scale * 0.6f)), bh = Math.max(4, Math.round(scale * 1.8f));
        int top = y - bh, s = Math.max(3, scale / 4);
        g.m_280509_(x - bw / 2, top, x + bw / 2, y, 0xFF6B7A99);
        g.m_280509_(x - bw / 2, top, x + bw / 2, top + bh / 4, 0xFFC8A27A);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = e.m_6844_(slot);
            if (stack == null || stack.m_41619_()) continue;
            int cx = x, cy = switch (slot) {
                case HEAD -> top + s / 2;
                case CHEST -> top + bh * 35 / 100;
                case LEGS -> top + bh * 65 / 100;
                case FEET -> y - s / 2;
                default -> top + bh / 2;
            };
            if (slot == EquipmentSlot.MAINHAND) cx += bw / 2 + s / 2 + 1;
            if (slot == EquipmentSlot.OFFHAND) cx -= bw / 2 + s / 2 + 1;
            g.m_280509_(cx - s / 2, cy - s / 2, cx - s / 2 + s, cy - s / 2 + s,
                    0xFF000000 | stack.getItem().toString().hashCode() & 0xFFFFFF);
        }
        RenderNameTagEvent event = new RenderNameTagEvent(e);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DENY) g.m_280653_(FONT, e.getName(), x, top - 12, 0xFFFFFFFF);
    }
}
