/*
 * Action that stores a mode in the shared game context, sets the board's slot and name for
 * display, and then sends a board message for that mode and slot with an empty string.
 */
package unnamed;

final class ConnectAction implements Action {

    private final byte mode;
    private final byte slot;
    private final String name;

    ConnectAction(ServerMessageHandler handler, byte mode, byte slot, String name) {

        this.mode = mode;
        this.slot = slot;
        this.name = name;
    }

    public final void execute() {
        GameContext.mode = this.mode;
        BoardScreen.setBoardInfo(this.slot, this.name);
        MessageSender.getInstance().sendBoardMessage(this.mode, this.slot, "");
    }
}
