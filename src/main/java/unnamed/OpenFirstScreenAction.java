/*
 * Callback action that shows the engine's message for a text message that was sent.
 */
package unnamed;

final class OpenFirstScreenAction implements Action {

    OpenFirstScreenAction(SmsSendAction action) {
    }

    public final void execute() {
        coreLG.GameEngine.showMessage(GameText.smsSentText());
    }
}
