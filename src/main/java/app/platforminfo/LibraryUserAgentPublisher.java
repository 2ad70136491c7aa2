/*
 * Builds a user-agent string of name/version pairs for the platform-info UserAgentPublisher
 * interface. The constructor fixes a prefix from the injected tags. getUserAgent() then appends
 * whatever the shared LibraryVersionRegistry holds at that moment, so libraries registered later
 * still appear. Access to the registry locks on its versions set, the lock LibraryVersionRegistry
 * names for readers.
 */
package app.platforminfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds a fixed prefix built from the tags, plus the shared registry, which is read again on every
 * call.
 */
public class LibraryUserAgentPublisher implements com.google.firebase.platforminfo.UserAgentPublisher
{
    public final String prefix;
    public final LibraryVersionRegistry registry;
    
    public LibraryUserAgentPublisher(final Set<LibraryVersion> tags,
                                     final LibraryVersionRegistry registry) {
        super();
        // Built once, so later changes to the passed set do not show up in getUserAgent().
        prefix = toUserAgent(tags);
        this.registry = registry;
    }
    
    /**
     * Joins entries as "a/b" separated by single spaces, with no trailing space. For example
     * (X,1),(Y,2) gives "X/1 Y/2", and an empty set gives "". Order follows the set's iteration
     * order.
     */
    public static String toUserAgent(final Set<LibraryVersion> tags) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<LibraryVersion> iterator = tags.iterator();
        while (iterator.hasNext()) {
            final LibraryVersion next = iterator.next();
            // Each entry contributes its libraryName, a slash, then its version, with neither part
            // escaped.
            sb.append(next.getLibraryName()).append('/').append(next.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
    
    @Override
    public String getUserAgent() {
        // The registry object is fixed at construction, but its contents can change between calls.
        final LibraryVersionRegistry registry = this.registry;
        final Set<LibraryVersion> unmodifiableSet;
        synchronized (registry.versions) {
            unmodifiableSet = Collections.unmodifiableSet(registry.versions);
        }
        // With no registry entries, return only the prefix so no stray trailing space is added.
        if (unmodifiableSet.isEmpty()) {
            return this.prefix;
        }
        // Example: a prefix of "X/1" and a registry holding (Y,2) give "X/1 Y/2".
        final StringBuilder append = new StringBuilder().append(this.prefix).append(' ');
        final LibraryVersionRegistry registry2 = this.registry;
        final Set<LibraryVersion> unmodifiableSet2;
        synchronized (registry2.versions) {
            unmodifiableSet2 = Collections.unmodifiableSet(registry2.versions);
        }
        return append.append(toUserAgent(unmodifiableSet2)).toString();
    }
}
