package x5;

/** The user as other devices see them. */
public class UserProfile
{
    public final String name;

    public UserProfile(String name)
    {
        this.name = name;
    }
}
