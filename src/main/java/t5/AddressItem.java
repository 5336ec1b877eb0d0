package t5;

/** An address of this device. */
public class AddressItem
{
    public final String address;

    public AddressItem(String address)
    {
        this.address = address;
    }
}
