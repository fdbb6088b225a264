/*
 * Callback action that shows the engine's message for a text message that failed to send.
 */
package unnamed;

final class OpenSecondScreenAction implements Action {

    OpenSecondScreenAction(SmsSendAction action) {
    }

    public final void execute() {
        coreLG.GameEngine.showMessage(GameText.smsFailedText());
    }
}
