package valmevik.com.streoapp;

//class definition for the permission
public final class Manifest
{
    final public static class permission
    {
    /**
     * The permission string is built from the app package name.
     */
    public static final String C2D_MESSAGE = "valmevik.com.streoapp.permission.C2D_MESSAGE";
    }
}
