// Stand-in for Forge 47: net.minecraftforge.common.extensions.IForgeMenuType.
package net.minecraftforge.common.extensions;

public class IForgeMenuType {
}
