package unnamed;

/**
 * Sends the five keys marked as worn in the bag (packet 102).
 */
final class SaveEquipmentAction implements Action {

    private BagScreen bag;

    SaveEquipmentAction(BagScreen bag) {
        this.bag = bag;
    }

    public final void execute() {
        MessageSender.getInstance().sendBag(this.bag.worn);
    }
}
