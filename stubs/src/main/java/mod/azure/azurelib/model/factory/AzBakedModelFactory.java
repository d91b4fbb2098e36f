// Stand-in for AzureLib: mod.azure.azurelib.model.factory.AzBakedModelFactory.
package mod.azure.azurelib.model.factory;

public class AzBakedModelFactory {
}
