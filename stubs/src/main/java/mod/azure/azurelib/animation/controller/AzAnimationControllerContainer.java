// Stand-in for AzureLib: mod.azure.azurelib.animation.controller.AzAnimationControllerContainer.
package mod.azure.azurelib.animation.controller;

import java.util.LinkedHashMap;
import java.util.Map;

public class AzAnimationControllerContainer<T> {
    private final Map<String, AzAnimationController<T>> byName = new LinkedHashMap<>();

    @SafeVarargs
    public final void add(AzAnimationController<T> controller, AzAnimationController<T>... more) {
        byName.put(controller.getName(), controller);
        for (AzAnimationController<T> c : more) byName.put(c.getName(), c);
    }
}
