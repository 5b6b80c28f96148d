package app.util;

import core.BaseListener;

// Shared stateless instance of BaseListener.
final public class NoOpListener implements BaseListener {
    public static final NoOpListener INSTANCE = new NoOpListener();
}
