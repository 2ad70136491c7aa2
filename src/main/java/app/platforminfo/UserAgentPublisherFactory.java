/*
 * Acts as a component factory. Given a container, it gathers every LibraryVersion component into a
 * set and pairs that set with the one shared LibraryVersionRegistry to build a
 * LibraryUserAgentPublisher. Each create call returns a new publisher, while all of them see the
 * same registry.
 */
package app.platforminfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/**
 * Stateless factory. Every caller shares the single INSTANCE.
 */
public final class UserAgentPublisherFactory implements ComponentFactory {
    public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();
    
    @Override
    public Object create(final ComponentContainer container) {
        // The Set is raw, so no element type is checked here. It becomes the publisher's tag set
        // as is.
        final Set set = container.setOf(LibraryVersion.class);
        // Lazily create the shared registry (double-checked locking)
        LibraryVersionRegistry registry = LibraryVersionRegistry.instance;
        if (registry == null) {
            synchronized (LibraryVersionRegistry.class) {
                registry = LibraryVersionRegistry.instance;
                // Re-read inside the lock: another thread may have set it after the first check,
                // and skipping this would create two registries.
                if (registry == null) {
                    registry = new LibraryVersionRegistry();
                    LibraryVersionRegistry.instance = registry;
                }
            }
        }
        return new LibraryUserAgentPublisher(set, registry);
    }
}
