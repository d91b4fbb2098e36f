// Stand-in for Mojang libraries of Minecraft 1.20.1: com.mojang.blaze3d.platform.InputConstants.
package com.mojang.blaze3d.platform;

public class InputConstants {
}
