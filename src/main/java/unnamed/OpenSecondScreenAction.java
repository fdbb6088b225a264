package unnamed;

final class OpenSecondScreenAction implements Action {

    OpenSecondScreenAction(SmsSendAction action) {
    }

    public final void run() {
        coreLG.MainCanvas.showMessage(Texts.smsFailedText());
    }
}
