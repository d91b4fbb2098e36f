// Stand-in for Forge 47: net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraftforge.eventbus.api.Event;

/** A setup event whose enqueued work runs on the main thread after all listeners (runEnqueuedWork). */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new CopyOnWriteArrayList<>();
    private final List<CompletableFuture<Void>> futures = new CopyOnWriteArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable r) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        work.add(r);
        futures.add(f);
        return f;
    }

    /** Stand-in only: runs the queued work in order (the launcher calls this after posting). */
    public void runEnqueuedWork() {
        for (int i = 0; i < work.size(); i++) {
            try { work.get(i).run(); futures.get(i).complete(null); }
            catch (RuntimeException e) { futures.get(i).completeExceptionally(e); throw e; }
        }
        work.clear();
        futures.clear();
    }
}
