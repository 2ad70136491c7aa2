package f.b.d.t;

/**
 * One library version for the user agent: a() is the library's name, b() its version.
 */
public abstract class e_2 {
    public abstract String a();

    public abstract String b();
}
