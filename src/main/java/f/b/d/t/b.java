package f.b.d.t;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/**
 * Stateless factory. Every caller shares the single instance in a.
 */
public final class b implements ComponentFactory {
    public static final b a = new b();
    
    @Override
    public Object create(final ComponentContainer container) {
        final Set set = container.setOf(e_2.class);
        // Lazily create the shared registry (double-checked locking)
        d_2 registry = d_2.b;
        if (registry == null) {
            synchronized (d_2.class) {
                registry = d_2.b;
                // Re-read inside the lock: another thread may have set it after the first check,
                // and skipping this would create two registries.
                if (registry == null) {
                    registry = new d_2();
                    d_2.b = registry;
                }
            }
        }
        return new c_2(set, registry);
    }
}
