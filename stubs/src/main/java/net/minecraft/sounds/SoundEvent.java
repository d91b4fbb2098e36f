// Stand-in for Minecraft 1.20.1: net.minecraft.sounds.SoundEvent.
package net.minecraft.sounds;

public class SoundEvent {
    private final String location;

    SoundEvent(String location) { this.location = location; }

    @Override public String toString() { return "SoundEvent[" + location + "]"; }
}
