package event;

/** Posted when a browser opens the web page of this phone. */
public class OpenEvent
{
}
