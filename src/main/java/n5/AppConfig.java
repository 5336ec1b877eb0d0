package n5;

/** The app's remote configuration; the ad service is not rebuilt, so it never turns the ads on. */
public class AppConfig
{
    public static boolean enabled;
}
