/*
 * First step of card entry: it stores the input dialog text as the first value in the shared cards
 * array. The " giftcode" type sends at once with an empty second value. Other types reopen the
 * input dialog, prompted with serverCodes[1], where CardConfirmAction handles the second value and
 * CloseAction dismisses it.
 */
package unnamed;

import coreLG.GameEngine;

final class CardSubmitAction implements Action
{
    private final String[] cards;
    private final String cardType;
    private final String[] serverCodes;
    
    CardSubmitAction(final RechargeScreen rechargeScreen, final String[] cards, final String cardType, final String[] serverCodes) {
        this.cards = cards;
        this.cardType = cardType;
        this.serverCodes = serverCodes;
    }
    
    public final void execute() {
        // An empty field sends nothing and shows a message that returns the user to the input
        // dialog.
        if (GameEngine.inputDialog.textField.getText().equals("")) {
            GameEngine.showMessage(GameText.emptyFirstField(), new RestoreHomeAction(this));
            return;
        }
        this.cards[0] = GameEngine.inputDialog.textField.getText();
        // The match includes the leading space, so "giftcode" without it takes the two-value path.
        if (this.cardType.equals(" giftcode")) {
            System.out.println("[in] String card= " + this.cardType);
            MessageSender.getInstance().sendCard(this.cardType, this.cards[0], "");
            GameEngine.showWaiting(GameText.waiting());
        }
        else {
            // Ask for the second value before sending
            GameEngine.inputDialog.open(this.serverCodes[1], new CardConfirmAction(this, this.cards, this.cardType), new CloseAction(this), 1);
            GameEngine.currentDialog = GameEngine.inputDialog;
        }
    }
}
