// Stand-in for JEI's start on the client: finds the @JeiPlugin classes and runs their registrations once.
package mezz.jei.library;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

/** The plugins found and what they registered: GUI handlers, recipe transfer handlers and catalysts. */
public final class JeiStart {
    public static final List<IModPlugin> PLUGINS = new ArrayList<>();
    public static final IGuiHandlerRegistration GUI_HANDLERS = new IGuiHandlerRegistration();
    public static final IRecipeTransferRegistration TRANSFERS = new IRecipeTransferRegistration();
    public static final IRecipeCatalystRegistration CATALYSTS = new IRecipeCatalystRegistration();

    private JeiStart() {}

    /** Constructs each @JeiPlugin class of the mod's classes folder, then calls its registration methods in JEI's order. */
    public static synchronized void start() {
        if (!PLUGINS.isEmpty()) return;
        ClassLoader loader = JeiStart.class.getClassLoader();
        String annotation = Type.getDescriptor(JeiPlugin.class);
        try (Stream<Path> files = Files.walk(Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent())) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                List<String> found = new ArrayList<>();
                ClassReader reader;
                try (InputStream in = Files.newInputStream(p)) { reader = new ClassReader(in); }
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) { found.add(desc); return null; }
                }, ClassReader.SKIP_CODE);
                if (found.contains(annotation))
                    PLUGINS.add((IModPlugin) Class.forName(reader.getClassName().replace('/', '.'), true, loader).getConstructor().newInstance());
            }
        } catch (IOException e) { throw new UncheckedIOException(e);
        } catch (URISyntaxException | ReflectiveOperationException e) { throw new IllegalStateException(e); }
        for (IModPlugin plugin : PLUGINS) plugin.registerRecipeCatalysts(CATALYSTS);
        for (IModPlugin plugin : PLUGINS) plugin.registerGuiHandlers(GUI_HANDLERS);
        for (IModPlugin plugin : PLUGINS) plugin.registerRecipeTransferHandlers(TRANSFERS);
    }
}
