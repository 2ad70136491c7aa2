package f.b.d.t;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds a fixed prefix built from the tags, plus the shared registry, which is read again on every
 * call.
 */
public class c_2 implements com.google.firebase.platforminfo.UserAgentPublisher
{
    public final String a;
    public final d_2 b;
    
    public c_2(final Set<e_2> tags, final d_2 registry) {
        super();
        // Built once, so later changes to the passed set do not show up in a().
        a = b(tags);
        b = registry;
    }
    
    /**
     * Joins entries as "a/b" separated by single spaces, with no trailing space. For example
     * (X,1),(Y,2) gives "X/1 Y/2", and an empty set gives "". Order follows the set's iteration
     * order.
     */
    public static String b(final Set<e_2> tags) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<e_2> iterator = tags.iterator();
        while (iterator.hasNext()) {
            final e_2 next = iterator.next();
            sb.append(next.a()).append('/').append(next.b());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
    
    @Override
    public String getUserAgent() {
        final d_2 registry = this.b;
        final Set<e_2> unmodifiableSet;
        synchronized (registry.a) {
            unmodifiableSet = Collections.unmodifiableSet(registry.a);
        }
        // With no registry entries, return only the prefix so no stray trailing space is added.
        if (unmodifiableSet.isEmpty()) {
            return this.a;
        }
        final StringBuilder append = new StringBuilder().append(this.a).append(' ');
        final d_2 registry2 = this.b;
        final Set<e_2> unmodifiableSet2;
        synchronized (registry2.a) {
            unmodifiableSet2 = Collections.unmodifiableSet(registry2.a);
        }
        return append.append(b(unmodifiableSet2)).toString();
    }
}
