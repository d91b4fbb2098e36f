// Stand-in for FML and Forge's game-test server: loads the mod, fires the loading events and runs the game tests.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.registries.RegistryManager;

public class ModLauncher {
    private static Dist dist;
    /** FML's scan data: the mod's class names by the descriptor of each annotation they carry. */
    private static final Map<String, List<String>> scanData = new LinkedHashMap<>();

    public static void main(String[] args) {
        start("client".equals(System.getProperty("standin.side")) ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        int passed = 0, failed = 0;
        for (String name : gameTests().keySet()) {
            String failure = runGameTest(name);
            if (failure == null) passed++;
            else { failed++; System.out.println("FAILED " + name + ": " + failure); }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        System.exit(failed == 0 ? 0 : 1);
    }

    /** Starts the mod once, as FML does: construct, subscribers, registries, capabilities, configs, setup. */
    public static synchronized void start(Dist side) {
        if (dist != null) return;
        dist = side;
        net.minecraftforge.fml.loading.FMLEnvironment.dist = side;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        scan();
        for (String name : classesWith(Mod.class)) construct(name);
        for (String name : classesWith(Mod.EventBusSubscriber.class)) {
            Class<?> c = load(name);
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The modid element is not checked here, unlike Forge, which registers a subscriber
            // only when its modid names the mod being loaded.
            if (Arrays.asList(sub.value()).contains(side)) sub.bus().bus().get().register(c);
        }
        RegistryManager.postRegisterEvents(modBus);
        modBus.post(new RegisterCapabilitiesEvent());
        // Listeners run one after another on this thread, unlike FML, which dispatches these setup
        // events to mods on parallel worker threads.
        post(modBus, new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) net.minecraftforge.client.loading.ClientModLoader.start();
    }

    /** Posts a setup event on the mod bus and runs the work its listeners enqueued. */
    public static void post(IEventBus bus, Event event) {
        bus.post(event);
        if (event instanceof ParallelDispatchEvent p) p.runEnqueuedWork();
    }

    private static void construct(String name) {
        try {
            load(name).getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("The mod failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    /** The mod's classes that carry the annotation, in name order. */
    public static List<String> classesWith(Class<?> annotation) {
        return scanData.getOrDefault(Type.getDescriptor(annotation), List.of());
    }

    public static Class<?> load(String name) {
        try { return Class.forName(name, true, ModLauncher.class.getClassLoader()); }
        catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }

    /** Reads the mod's classes (the classpath folder with META-INF/mods.toml) for their annotations, without loading them. */
    private static void scan() {
        URL toml = ModLauncher.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        Path root;
        try { root = Path.of(toml.toURI()).getParent().getParent(); } catch (URISyntaxException e) { throw new IllegalStateException(e); }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted(Comparator.comparing(Path::toString)).toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                try (InputStream in = Files.newInputStream(p)) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                            scanData.computeIfAbsent(desc, d -> new ArrayList<>()).add(name);
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                }
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** Every @GameTest of the @GameTestHolder classes, by "Class.method". */
    public static Map<String, Method> gameTests() {
        Map<String, Method> tests = new LinkedHashMap<>();
        for (Class<?> c : classesWith(GameTestHolder.class).stream().map(ModLauncher::load).toList())
            Arrays.stream(c.getDeclaredMethods()).filter(m -> m.isAnnotationPresent(GameTest.class))
                    .sorted(Comparator.comparing(Method::getName))
                    .forEach(m -> tests.put(c.getSimpleName() + "." + m.getName(), m));
        return tests;
    }

    /**
     * Runs one game test on a fresh level: the method, then its succeedWhen check each tick while the
     * level ticks, up to the test's timeout. Returns null when it passed, else the failure's message.
     */
    public static String runGameTest(String name) {
        Method m = gameTests().get(name);
        if (m == null) return "no such game test";
        ServerLevel level = new ServerLevel(new MinecraftServer());
        GameTestHelper helper = new GameTestHelper(level, new BlockPos(0, 64, 0));
        Throwable last = null;
        try {
            m.invoke(null, helper);
            for (int tick = 0; !helper.succeeded && helper.successCheck != null && tick <= m.getAnnotation(GameTest.class).m_177042_(); tick++) {
                try {
                    helper.successCheck.run();
                    return null;
                } catch (RuntimeException | AssertionError e) { last = e; }
                level.m_8793_(() -> true);
            }
        } catch (InvocationTargetException e) {
            return describe(e.getCause());
        } catch (ReflectiveOperationException e) { return describe(e); }
        if (helper.succeeded) return null;
        return last != null ? describe(last) : "timed out without succeeding";
    }

    private static String describe(Throwable t) {
        String message = t.getMessage();
        if (t instanceof net.minecraft.gametest.framework.GameTestAssertException) return message;
        StackTraceElement at = t.getStackTrace().length > 0 ? t.getStackTrace()[0] : null;
        return t.getClass().getSimpleName() + (message == null ? "" : ": " + message) + (at == null ? "" : " at " + at);
    }
}
