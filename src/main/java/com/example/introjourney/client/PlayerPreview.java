package com.example.introjourney.client;

import com.example.introjourney.network.ModNetwork;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

/**
 * A client-side {@link RemotePlayer} copy of the local player, used as a live
 * preview on the selection screens. A kit's {@link ModNetwork.PreviewItem}s are
 * placed into its equipment slots; {@link #render} draws it with
 * {@code InventoryScreen.m_274545_}, the helper the vanilla inventory screen uses.
 */
public final class PlayerPreview {

    /** The most recently ensured preview entity, or null once disposed. */
    public static RemotePlayer current;

    private RemotePlayer entity;

    private boolean ensure() {
        Minecraft mc = Minecraft.m_91087_();
        // Created once, lazily, and only when both a level and a local player exist. Until then
        // setKit and render do nothing.
        if (entity == null && mc.f_91073_ != null && mc.f_91074_ != null) {
            entity = new RemotePlayer(mc.f_91073_, mc.f_91074_.m_36316_());
            // Copy the local player's synced entity data (e.g. skin model layers).
            List<SynchedEntityData.DataValue<?>> values = mc.f_91074_.m_20088_().m_252804_();
            if (values != null) entity.m_20088_().m_135356_(values);
            // Place it at the local player's position.
            entity.m_146884_(mc.f_91074_.m_20182_());
        }
        // The static field follows whichever preview ensured most recently.
        current = entity;
        return entity != null;
    }

    /**
     * Clear every slot, then equip each preview item (one of each): an explicit
     * slot name wins, otherwise the slot is guessed from the item. A slot that is
     * already filled is left as is.
     */
    public void setKit(List<ModNetwork.PreviewItem> items) {
        if (!ensure()) return;
        // Cleared first so items from the previous kit never linger.
        for (EquipmentSlot slot : EquipmentSlot.values()) entity.m_8061_(slot, ItemStack.f_41583_);
        for (ModNetwork.PreviewItem pi : items) {
            ItemStack stack = pi.stack().m_41777_();
            // Previews always show a single item, whatever the sent count.
            stack.m_41764_(1);
            EquipmentSlot slot = null;
            if (!pi.slot().isEmpty()) {
                // An unrecognised slot name falls back to guessing from the item.
                try { slot = EquipmentSlot.m_20747_(pi.slot()); } catch (IllegalArgumentException ignored) {}
            }
            if (slot == null) {
                // m_147233_ returns MAINHAND for most non-armor items, so only
                // damageable or unstackable items go to the hand.
                slot = Mob.m_147233_(stack);
                if (slot == EquipmentSlot.MAINHAND && !(stack.m_41763_() || stack.m_41741_() == 1)) continue;
            }
            // The first item for a slot wins. Later duplicates for that slot are dropped.
            if (entity.m_6844_(slot).m_41619_()) entity.m_8061_(slot, stack);
        }
    }

    /**
     * Draw with the model's feet at screen ({@code x}, {@code y}) at the given
     * {@code scale}, facing towards the mouse.
     */
    public void render(GuiGraphics g, int x, int y, int scale, int mouseX, int mouseY) {
        if (!ensure()) return;
        InventoryScreen.m_274545_(g, x, y, scale, x - mouseX, y - scale * 1.65f - mouseY, entity);
    }

    public void dispose() {
        // Clears the shared reference only if it still points at this instance's entity, so
        // another screen's preview is left alone.
        if (current == entity) current = null;
        entity = null;
    }
}
