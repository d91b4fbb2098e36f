// Stand-in for the JEI API: mezz.jei.api.registration.IGuiHandlerRegistration.
package mezz.jei.api.registration;

public class IGuiHandlerRegistration {
}
