package unnamed;

/**
 * A text, with an optional item icon, rising over the battlefield.
 */
public final class FloatingText
{
    public FloatingText(final String text, final GlassPart icon) {
    }
}
