// Stand-in for the Curios API: top.theillusivec4.curios.api.CuriosCapability.
package top.theillusivec4.curios.api;

public enum CuriosCapability {
}
