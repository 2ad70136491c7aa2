/*
 * Subclasses supply both strings, and toUserAgent joins them as name/version.
 */
package app.platforminfo;

/**
 * One library's name and version, for the user agent.
 */
public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
