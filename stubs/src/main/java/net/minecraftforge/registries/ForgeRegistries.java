// Stand-in, not the real class.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ForgeRegistries {
    /**
     * Only ITEMS exists; Forge offers many registries.
     */
    public static final ItemRegistry ITEMS = new ItemRegistry();

    public static final class ItemRegistry {
        public Item getValue(ResourceLocation id) { return Items.byId(String.valueOf(id)); }
    }

    private ForgeRegistries() {}
}
