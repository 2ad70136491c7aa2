package f.b.d.t;

import java.util.HashSet;
import java.util.Set;

public class d_2
{
    /**
     * Volatile so a thread reading it sees a fully constructed instance. It is assigned lazily in
     * b.java.
     */
    public static volatile d_2 b;
    /**
     * Readers lock on this set itself.
     */
    public final Set<e_2> a;
    
    public d_2() {
        super();
        a = new HashSet<e_2>();
    }
}
