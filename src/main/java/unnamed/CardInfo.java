package unnamed;

/**
 * Plain holder for card fields.
 */
public final class CardInfo
{
    public String cardSerial;
    public String cardNumber;
    public String cardKind;
}
