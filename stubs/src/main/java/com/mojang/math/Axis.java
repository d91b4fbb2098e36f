// Stand-in for Mojang libraries of Minecraft 1.20.1: com.mojang.math.Axis.
package com.mojang.math;

public class Axis {
}
