package app.platforminfo;

/**
 * One library version for the user agent: getLibraryName() is the library's name, getVersion() its version.
 */
public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
