package unnamed;

/**
 * The text typed into the input dialog.
 */
public final class InputField
{
    private String text = "";

    public final String getText() {
        return this.text;
    }

    public final void setText(final String text) {
        this.text = text;
    }
}
