// Stand-in for Mojang libraries of Minecraft 1.20.1: com.mojang.authlib.GameProfile.
package com.mojang.authlib;

public class GameProfile {
}
