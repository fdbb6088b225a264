// Stand-in for the device's SMS service (JSR-120 Wireless Messaging API), not a real one.
// Only the members the game calls are declared.
package javax.wireless.messaging;

import java.io.IOException;
import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
