/*
 * Exposes one value both as a property and as a zero-argument function, with a state that is also
 * a getter and a function.
 */
package app.async;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;

public interface Deferred<V> extends KProperty<V>, Function0<V> {
    DeferredState<V> getState();

    V get();

    interface DeferredState<V> extends KProperty.Getter<V>, KFunction<V>, Function0<V> {
    }
}
