package app.alarm;

/**
 * Each call to d() runs the callback given at construction.
 */
public final class ActionCallback extends f.b.b.b.a.c_2 {
    public final h.o.a.a callback;

    public ActionCallback(h.o.a.a callback) {
        this.callback = callback;
    }

    @Override
    public void d() {
        this.callback.a();
    }

}
