// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.gameevent.GameEvent (vibrations are not simulated).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_223705_ = new GameEvent("elytra_glide");
    private final String name;

    public GameEvent(String name) { this.name = name; }
    @Override public String toString() { return "Game Event{ " + name + "}"; }
}
