// Stand-in for the Curios API: top.theillusivec4.curios.api.type.capability.ICurio.
package top.theillusivec4.curios.api.type.capability;

public class ICurio {
}
