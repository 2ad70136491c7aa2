package f.b.d.t;

import f.b.d.k.d0;

import java.util.Set;

/**
 * Stateless factory. Every caller shares the single instance in a.
 */
public final class b implements f.b.d.k.g_2 {
    public static final b a = new b();
    
    @Override
    public Object a(final f.b.d.k.e_2 container) {
        // The container is cast to d0, so any other implementation fails here with a
        // ClassCastException.
        final Set set = ((d0) container).b(e_2.class);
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
