package ua.naiksoftware.stomp.dto;

/**
 * Replacement of an unserved library (ua.naiksoftware:stomp): own code written from its callers.
 * A change of the connection's state.
 */
public class LifecycleEvent {
    public enum Type {
        OPENED, CLOSED, ERROR
    }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type) {
        this(type, null);
    }

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }
}
