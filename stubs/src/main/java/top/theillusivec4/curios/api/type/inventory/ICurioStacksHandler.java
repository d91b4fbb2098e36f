// Stand-in for the Curios API: top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler (worn and cosmetic stacks, render flags).
package top.theillusivec4.curios.api.type.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.items.ItemStackHandler;

/**
 * A class in this stub, whereas Curios declares this type as an interface.
 */
public class ICurioStacksHandler {
    private final ItemStackHandler stacks, cosmeticStacks;
    private final List<Boolean> renders;

    public ICurioStacksHandler(int slots) {
        stacks = new ItemStackHandler(slots);
        cosmeticStacks = new ItemStackHandler(slots);
        renders = new ArrayList<>(Collections.nCopies(slots, true));
    }

    public int getSlots() { return stacks.getSlots(); }

    public ItemStackHandler getStacks() { return stacks; }

    public ItemStackHandler getCosmeticStacks() { return cosmeticStacks; }

    public List<Boolean> getRenders() { return renders; }
}
