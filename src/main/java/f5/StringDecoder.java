package f5;

/**
 * Stand-in for the app's hidden-string decoder: it decodes nothing and returns the empty string,
 * so no hidden string of the app is revealed.
 */
public class StringDecoder
{
    public static String decode(byte[] data, byte[] key)
    {
        return "";
    }
}
