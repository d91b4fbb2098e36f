// Stand-in for Forge 47: net.minecraftforge.common.util.LazyOptional.
package net.minecraftforge.common.util;

public class LazyOptional<A> {
}
