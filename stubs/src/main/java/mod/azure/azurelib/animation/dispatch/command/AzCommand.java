// Stand-in for AzureLib: mod.azure.azurelib.animation.dispatch.command.AzCommand.
package mod.azure.azurelib.animation.dispatch.command;

public class AzCommand {
}
