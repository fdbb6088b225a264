package unnamed;

import java.util.Vector;

/**
 * The crafting formulas (packet -18).
 */
public final class RecipeCatalog
{
    public static RecipeCatalog instance;
    public Vector recipes = new Vector();

    public final void addRecipe(final Recipe recipe) {
        this.recipes.addElement(recipe);
    }

    public final Recipe getRecipe(final int index) {
        return (Recipe) this.recipes.elementAt(index);
    }

    public final void showItems(final Screen screen) {
    }
}
