// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.crafting.RecipeManager: recipes by id.
// A new manager holds the vanilla smelting recipes the mod's tests name, and on first use the recipe JSON on the
// classpath; m_44054_ adds (or replaces) recipes.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

    private boolean loaded;

    public RecipeManager() {
        byName.put(new ResourceLocation("minecraft", "iron_ingot_from_smelting_raw_iron"), new SmeltingRecipe(
                new ResourceLocation("minecraft", "iron_ingot_from_smelting_raw_iron"), "iron_ingot",
                CookingBookCategory.MISC, Ingredient.m_43929_(Items.f_151050_), new ItemStack(Items.f_42416_), 0.7F, 200));
    }

    /**
     * Stand-in for the data-pack reload: on first use (the registries are filled by then) reads every
     * data/<namespace>/recipes/**.json on the classpath through the serializer registered for its "type".
     * A recipe that fails to parse is skipped with a message, as the host does.
     */
    private synchronized void load() {
        if (loaded) return;
        loaded = true;
        RecipeSerializer<?> init = RecipeSerializer.f_44076_; // registers the vanilla serializers
        try {
            for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                Path data = "jar".equals(uri.getScheme()) ? jar(uri).getPath("data") : Path.of(uri);
                List<Path> files;
                try (Stream<Path> walk = Files.walk(data)) {
                    files = walk.filter(f -> f.toString().endsWith(".json")).sorted().toList();
                }
                for (Path f : files) {
                    Path rel = data.relativize(f);
                    if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipes")) continue;
                    String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                    ResourceLocation id = new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5));
                    try (Reader in = Files.newBufferedReader(f)) {
                        JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
                        if (serializer == null) throw new JsonParseException("Invalid or unsupported recipe type '" + type + "'");
                        byName.put(id, serializer.m_6729_(id, json));
                    } catch (RuntimeException e) {
                        System.err.println("Parsing error loading recipe " + id + ": " + e);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the recipes on the classpath", e);
        }
    }

    private static FileSystem jar(URI uri) throws IOException {
        try { return FileSystems.getFileSystem(uri); }
        catch (FileSystemNotFoundException e) { return FileSystems.newFileSystem(uri, Map.of()); }
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        load();
        for (Recipe<?> r : byName.values())
            if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        return Optional.empty();
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { load(); return Optional.ofNullable(byName.get(id)); }
}
