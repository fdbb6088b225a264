package unnamed;

final class OpenFirstScreenAction implements Action {

    OpenFirstScreenAction(SmsSendAction action) {
    }

    public final void run() {
        coreLG.MainCanvas.showMessage(Texts.smsSentText());
    }
}
