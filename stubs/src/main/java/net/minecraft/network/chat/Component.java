// Stand-in for Minecraft 1.20.1: net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

public class Component {
}
