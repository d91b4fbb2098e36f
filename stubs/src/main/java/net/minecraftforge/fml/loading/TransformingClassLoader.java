// Stand-in for FML's transforming class loader: loads the game and the mod with the mod's mixins applied.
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
    final boolean client;
    private static final String[] SHARED = {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.", "com.google.",
            "io.netty.", "org.joml.", "org.lwjgl.", "org.jetbrains.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
            "net.minecraftforge.fml.loading."};

    private TransformingClassLoader(boolean client) {
        super(classPath(), TransformingClassLoader.class.getClassLoader());
        this.client = client;
    }

    private static URL[] classPath() {
        String[] parts = System.getProperty("java.class.path").split(java.io.File.pathSeparator);
        URL[] urls = new URL[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) urls[i] = new java.io.File(parts[i]).toURI().toURL();
        } catch (IOException e) { throw new IllegalStateException(e); }
        return urls;
    }

    /** Boots Mixin once with the mod's config and returns the loader the game runs in. */
    public static synchronized TransformingClassLoader boot(boolean client) {
        if (instance != null) return instance;
        instance = new TransformingClassLoader(client);
        MixinBootstrap.init();
        Mixins.addConfiguration("adventurerspack.mixins.json");
        try {
            Method phase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            phase.setAccessible(true);
            phase.invoke(null, MixinEnvironment.Phase.INIT);
            phase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        return instance;
    }

    byte[] bytes(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : SHARED) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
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
            b = MixinServiceStandIn.transformer.transformClassBytes(name, name, b);
            return defineClass(name, b, 0, b.length);
        } catch (IOException e) { throw new ClassNotFoundException(name, e); }
    }
}
