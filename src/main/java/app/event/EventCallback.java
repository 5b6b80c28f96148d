package app.event;

/**
 * Marker type of the listeners the measurement service accepts.
 */
public interface EventCallback {
}
