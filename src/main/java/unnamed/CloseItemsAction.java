package unnamed;

/**
 * Closes the item list.
 */
final class CloseItemsAction implements Action
{
    CloseItemsAction(final ShopMenuBuilder builder) {
    }

    public final void execute() {
    }
}
