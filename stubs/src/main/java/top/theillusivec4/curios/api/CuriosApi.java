// Stand-in for the Curios API: top.theillusivec4.curios.api.CuriosApi.
package top.theillusivec4.curios.api;

public class CuriosApi {
}
