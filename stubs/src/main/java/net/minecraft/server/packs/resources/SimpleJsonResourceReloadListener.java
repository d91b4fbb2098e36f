// Stand-in for Minecraft 1.20.1: net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener (the data pack's JSON files of one folder).
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public abstract class SimpleJsonResourceReloadListener {
    /**
     * Stand-in for the data-pack reload: every data/<namespace>/<directory>/**.json on the classpath, by id
     * (namespace:path within the directory, less ".json"). A file that fails to parse is skipped with a message.
     */
    public static Map<ResourceLocation, JsonElement> scan(String directory) {
        Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(SimpleJsonResourceReloadListener.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                Path data = "jar".equals(uri.getScheme()) ? jar(uri).getPath("data") : Path.of(uri);
                List<Path> files;
                try (Stream<Path> walk = Files.walk(data)) {
                    files = walk.filter(f -> f.toString().endsWith(".json")).sorted().toList();
                }
                for (Path f : files) {
                    Path rel = data.relativize(f);
                    if (rel.getNameCount() < 3) continue;
                    String path = rel.subpath(1, rel.getNameCount()).toString().replace('\\', '/');
                    if (!path.startsWith(directory + "/")) continue;
                    ResourceLocation id = new ResourceLocation(rel.getName(0).toString(), path.substring(directory.length() + 1, path.length() - 5));
                    // Only runtime failures skip a file; an IOException while reading one ends the
                    // whole scan through the IllegalStateException below, where the game logs and
                    // skips that file too.
                    try (Reader in = Files.newBufferedReader(f)) {
                        found.put(id, JsonParser.parseReader(in));
                    } catch (RuntimeException e) {
                        System.err.println("Couldn't parse data file " + id + " from " + f + ": " + e);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the data on the classpath", e);
        }
        return found;
    }

    private static FileSystem jar(URI uri) throws IOException {
        try { return FileSystems.getFileSystem(uri); }
        catch (FileSystemNotFoundException e) { return FileSystems.newFileSystem(uri, Map.of()); }
    }
}
