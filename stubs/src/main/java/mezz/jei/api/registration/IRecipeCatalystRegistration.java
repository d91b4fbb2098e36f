// Stand-in for the JEI API: mezz.jei.api.registration.IRecipeCatalystRegistration.
package mezz.jei.api.registration;

public class IRecipeCatalystRegistration {
}
