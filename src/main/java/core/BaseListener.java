package core;

/**
 * Marker type of the shared no-op listener (app.util.NoOpListener).
 */
public interface BaseListener {
}
