// Stand-in for the Curios API: top.theillusivec4.curios.common.network.NetworkHandler.
package top.theillusivec4.curios.common.network;

public enum NetworkHandler {
}
