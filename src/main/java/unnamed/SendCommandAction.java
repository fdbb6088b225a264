/*
 * Action that sends a prompt answer of 1 together with the command value it was given; the handler
 * argument is not used.
 */
package unnamed;

final class SendCommandAction implements Action {

    private final int command;

    SendCommandAction(ServerMessageHandler handler, int command) {
        this.command = command;
    }

    public final void execute() {
        MessageSender.getInstance().sendPromptAnswer((byte) 1, this.command);
    }
}
