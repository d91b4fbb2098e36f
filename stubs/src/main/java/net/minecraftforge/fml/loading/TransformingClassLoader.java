// Stand-in for FML's transforming class loader: installed as the system class loader
// (-Djava.system.class.loader), it loads the game and the mod with the mod's mixins applied.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class TransformingClassLoader extends URLClassLoader {
    static TransformingClassLoader instance;
    /** The side the mixins are applied for: client mixins only on the client (-Dstandin.side=client). */
    final boolean client = "client".equals(System.getProperty("standin.side"));
    private boolean booted;
    private static final String[] SHARED = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.",
            "com.google.", "io.netty.", "org.joml.", "org.lwjgl.", "org.jetbrains.", "org.junit.", "org.opentest4j.",
            "org.apiguardian.", "org.apache.", "net.minecraftforge.fml.loading.MixinServiceStandIn",
            "net.minecraftforge.fml.loading.TransformingClassLoader"};

    static { ClassLoader.registerAsParallelCapable(); }

    public TransformingClassLoader(ClassLoader parent) {
        super(new URL[0], parent);
        instance = this;
    }

    /** Boots Mixin with the mod's config before the first game class is defined. */
    private synchronized void boot() {
        if (booted) return;
        booted = true;
        MixinBootstrap.init();
        Mixins.addConfiguration("adventurerspack.mixins.json");
        Mixins.addConfiguration("standin.mixins.json"); // the stand-in keyboard behind GLFW.glfwGetKey
        try {
            Method phase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            phase.setAccessible(true);
            phase.invoke(null, MixinEnvironment.Phase.INIT);
            phase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    byte[] bytes(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // GLFW is loaded here (not shared) so that the stand-in keyboard mixin applies to it.
        if (!name.startsWith("org.lwjgl.glfw.")) for (String prefix : SHARED) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) c = findClass(name);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        try {
            byte[] b = bytes(name);
            if (b == null) throw new ClassNotFoundException(name);
            boot();
            b = MixinServiceStandIn.transformer.transformClassBytes(name, name, b);
            return defineClass(name, b, 0, b.length);
        } catch (IOException e) { throw new ClassNotFoundException(name, e); }
    }
}
