package unnamed;

/**
 * Confirms the item list.
 */
final class ConfirmItemsAction implements Action
{
    ConfirmItemsAction(final ShopMenuBuilder builder) {
    }

    public final void execute() {
    }
}
