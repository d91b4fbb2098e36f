// Stand-in for the JEI API: mezz.jei.api.registration.IRecipeTransferRegistration.
package mezz.jei.api.registration;

public class IRecipeTransferRegistration {
}
