/*
 * Second step of card entry: it reads the dialog text as the second value, sends the card type and
 * both values, then shows a waiting message.
 */
package unnamed;

import coreLG.GameEngine;

final class CardConfirmAction implements Action
{
    private final String[] cards;
    private final String cardType;
    
    CardConfirmAction(final CardSubmitAction cardSubmitAction, final String[] cards, final String cardType) {
        this.cards = cards;
        this.cardType = cardType;
    }
    
    public final void execute() {
        // An empty field sends nothing and shows a message whose action makes the input dialog
        // current again, so the user can retype.
        if (GameEngine.inputDialog.textField.getText().equals("")) {
            GameEngine.showMessage(GameText.emptySecondField(), new RestoreCardAction(this));
            return;
        }
        // The cards array is shared with CardSubmitAction, which has already put the first value
        // in slot 0.
        this.cards[1] = GameEngine.inputDialog.textField.getText();
        System.out.println("[ip] String card= " + this.cardType);
        MessageSender.getInstance().sendCard(this.cardType, this.cards[0], this.cards[1]);
        GameEngine.showWaiting(GameText.waiting());
    }
}
