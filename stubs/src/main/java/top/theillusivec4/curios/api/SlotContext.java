// Stand-in for the Curios API: top.theillusivec4.curios.api.SlotContext.
package top.theillusivec4.curios.api;

public class SlotContext {
}
