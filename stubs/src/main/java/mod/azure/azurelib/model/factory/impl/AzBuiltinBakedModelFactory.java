// Stand-in for AzureLib: mod.azure.azurelib.model.factory.impl.AzBuiltinBakedModelFactory.
package mod.azure.azurelib.model.factory.impl;

public class AzBuiltinBakedModelFactory {
}
