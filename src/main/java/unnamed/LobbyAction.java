package unnamed;

import coreLG.GameEngine;

/**
 * The lobby's softkey and popup actions that are not a screen's own choice: back from the boards
 * to the categories, and the room's ready or start, player info, kick, leave and item slots.
 */
final class LobbyAction implements Action
{
    static final int CATEGORIES = 0;
    static final int READY = 1;
    static final int INFO = 2;
    static final int KICK = 3;
    static final int LEAVE = 4;
    static final int ITEMS = 5;
    private final int kind;

    LobbyAction(final int kind) {
        this.kind = kind;
    }

    public final void execute() {
        switch (this.kind) {
            case CATEGORIES:
                GameEngine.showWaiting(GameText.waiting());
                MessageSender.getInstance().requestCategoriesFromLobby();
                break;
            case READY:
                GameContext.instance.ready();
                break;
            case INFO:
                GameContext.instance.info();
                break;
            case KICK:
                GameContext.instance.kick();
                break;
            case LEAVE:
                GameContext.instance.leave();
                break;
            case ITEMS:
                GameContext.instance.showSlots(0);
                break;
        }
    }
}
