// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.crafting.RecipeSerializer.
// The vanilla serializers the stand-in reads are registered in ForgeRegistries.RECIPE_SERIALIZERS when this type initialises.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapedRecipe> f_44076_ = m_44098_("crafting_shaped", new ShapedRecipe.Serializer());
    RecipeSerializer<ShapelessRecipe> f_44077_ = m_44098_("crafting_shapeless", new ShapelessRecipe.Serializer());

    T m_6729_(ResourceLocation id, JsonObject json);
    /** fromNetwork and toNetwork: no recipe crosses a connection in the stand-in, so only the mod's serializer has them. */
    @Nullable default T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) { throw new UnsupportedOperationException("recipe sync"); }
    default void m_6178_(FriendlyByteBuf buffer, T recipe) { throw new UnsupportedOperationException("recipe sync"); }

    static <S extends RecipeSerializer<T>, T extends Recipe<?>> S m_44098_(String name, S serializer) {
        ForgeRegistries.RECIPE_SERIALIZERS.register(new ResourceLocation("minecraft", name), serializer);
        return serializer;
    }
}
