// Stand-in for Curios: top.theillusivec4.curios.common.network.client.CPacketOpenCurios.
package top.theillusivec4.curios.common.network.client;

import net.minecraft.world.item.ItemStack;

/**
 * Immutable record that holds one carried item stack and declares no methods of its own.
 */
public record CPacketOpenCurios(ItemStack carried) {
}
