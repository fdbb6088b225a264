package unnamed;

/**
 * Asks for the formulas that use the item chosen in the shop (packet -18: its type, action 1).
 */
final class RecipeRequestAction implements Action {

    private ShopScreen shop;

    RecipeRequestAction(ShopScreen shop) {
        this.shop = shop;
    }

    public final void execute() {
        GlassPart part = (GlassPart) this.shop.selected();
        if (part != null) {
            MessageSender.getInstance().sendRecipe(part.typeId, (byte) 1, (byte) 0);
        }
    }
}
