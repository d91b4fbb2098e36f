// Stand-in for AzureLib: mod.azure.azurelib.animation.controller.AzAnimationController (a name only).
package mod.azure.azurelib.animation.controller;

import mod.azure.azurelib.animation.AzAnimator;

public class AzAnimationController<T> {
    private final String name;

    private AzAnimationController(String name) {
        this.name = name;
    }

    /**
     * The animator is ignored; AzureLib's controller keeps it to play its animations.
     */
    public static <T> Builder<T> builder(AzAnimator<T> animator, String name) {
        return new Builder<>(name);
    }

    public String getName() {
        return name;
    }

    public static class Builder<T> {
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        public AzAnimationController<T> build() {
            return new AzAnimationController<>(name);
        }
    }
}
