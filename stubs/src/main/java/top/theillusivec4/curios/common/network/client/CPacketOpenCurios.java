// Stand-in for the Curios API: top.theillusivec4.curios.common.network.client.CPacketOpenCurios.
package top.theillusivec4.curios.common.network.client;

public class CPacketOpenCurios {
}
