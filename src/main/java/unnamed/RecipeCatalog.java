package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The crafting formulas (packet -18), shown over the forge or the shop that asked for them: each
 * result with its level and its materials (icon, name, owned/needed); fire makes the chosen one.
 */
public final class RecipeCatalog extends ItemListScreen implements Action
{
    public static RecipeCatalog instance = new RecipeCatalog();
    public Vector recipes = this.items;

    private RecipeCatalog() {
        this.centerMenu = new Menu(GameText.makeText(), this);
        this.rightMenu = new Menu(GameText.back(), new ReleaseAction(this));
    }

    public final void addRecipe(final Recipe recipe) {
        this.recipes.addElement(recipe);
    }

    public final Recipe getRecipe(final int index) {
        return (Recipe) this.recipes.elementAt(index);
    }

    /** Shows the formulas; back returns to the given screen. */
    public final void showItems(final Screen screen) {
        this.previousScreen = screen;
        this.fill(this.recipes);
        this.show();
    }

    protected final Image rowIcon(final int row) {
        final Recipe recipe = this.getRecipe(row);
        return recipe.images.length > 0 ? recipe.images[0] : null;
    }

    protected final String rowName(final int row) {
        final Recipe recipe = this.getRecipe(row);
        return recipe.result.name + " (" + GameText.levelText() + recipe.level + ")";
    }

    protected final String rowText(final int row) {
        final Recipe recipe = this.getRecipe(row);
        final StringBuffer text = new StringBuffer();
        for (int i = 0; i < recipe.names.length; ++i) {
            text.append(recipe.names[i]).append(' ').append(recipe.counts[i]).append("  ");
        }
        return text.toString();
    }

    /** The needed item and the first line of the description. */
    protected final String footText() {
        final Recipe recipe = (Recipe) this.selected();
        if (recipe == null) {
            return null;
        }
        return (recipe.have ? "+ " : "- ") + recipe.need.name + (recipe.details.length > 0 ? ". " + recipe.details[0] : "");
    }

    /** Makes the chosen formula: its group, action 2, its index. */
    public final void execute() {
        final Recipe recipe = (Recipe) this.selected();
        if (recipe != null) {
            MessageSender.getInstance().sendRecipe(recipe.formula, (byte) 2, (byte) this.selectedIndex);
        }
    }
}
