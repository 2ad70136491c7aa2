/*
 * Holds the process-wide set of library versions that LibraryUserAgentPublisher appends to each
 * user agent.
 */
package app.platforminfo;

import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry
{
    /**
     * Volatile so a thread reading it sees a fully constructed instance. It is assigned lazily in
     * UserAgentPublisherFactory.
     */
    public static volatile LibraryVersionRegistry instance;
    /**
     * Readers lock on this set itself.
     */
    public final Set<LibraryVersion> versions;
    
    public LibraryVersionRegistry() {
        super();
        // A HashSet, so duplicates are dropped by equals and the iteration order is unspecified.
        versions = new HashSet<LibraryVersion>();
    }
}
