// Stand-in for the device's SMS service (JSR-120 Wireless Messaging API), not a real one.
// MicroEmulator's ConnectorImpl serves Connector.open("sms://...") with the class
// org.microemu.cldc.sms.Connection. send() only prints "SMS to <number>: <text>" on
// System.out and succeeds; nothing goes over any network.
package org.microemu.cldc.sms;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;
import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {
    private String number;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        number = name.substring(name.indexOf("://") + 3);
        return this;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message message) {
        System.out.println("SMS to " + number + ": " + ((TextMessage) message).getPayloadText());
    }

    public void close() {
    }

    static class Text implements TextMessage {
        private String text;

        public void setPayloadText(String text) {
            this.text = text;
        }

        public String getPayloadText() {
            return text;
        }
    }
}
