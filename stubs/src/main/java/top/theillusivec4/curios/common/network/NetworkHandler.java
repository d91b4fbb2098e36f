// Stand-in for Curios: top.theillusivec4.curios.common.network.NetworkHandler (messages to the server are only recorded).
package top.theillusivec4.curios.common.network;

import java.util.ArrayList;
import java.util.List;

public final class NetworkHandler {
    public static final NetworkHandler INSTANCE = new NetworkHandler();
    public final List<Object> sentToServer = new ArrayList<>();

    private NetworkHandler() {}

    public void sendToServer(Object message) {
        sentToServer.add(message);
    }
}
