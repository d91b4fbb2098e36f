// Stand-in for the Curios API: top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler.
package top.theillusivec4.curios.api.type.inventory;

public class ICurioStacksHandler {
}
