// Stand-in for the device's SMS service (JSR-120 Wireless Messaging API), not a real one.
// Only the members the game calls are declared.
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String text);

    String getPayloadText();
}
