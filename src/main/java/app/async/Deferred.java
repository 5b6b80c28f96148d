package app.async;

public interface Deferred<V> extends ValueSource<V>, ya.a_2<V> {
    /**
     * Returns a state typed on the same V as this Deferred.
     */
    DeferredState<V> getState();

    V get();

    interface DeferredState<V> extends ValueListener, na.b_2, ya.a_2<V> {
    }
}
