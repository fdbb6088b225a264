/*
 * Action that sends a stored text to a stored number through the sms URL scheme, passing one
 * callback that shows a sent message and one that shows a failed message.
 */
package unnamed;

import coreLG.TerrainMidlet;

final class SmsSendAction implements Action {

    private final String text;
    private final String number;

    SmsSendAction(ServerMessageHandler handler, String text, String number) {
        this.text = text;
        this.number = number;
    }

    public final void execute() {
        TerrainMidlet.sendSms(this.text, "sms://" + this.number, new OpenFirstScreenAction(this), new OpenSecondScreenAction(this));
    }
}
