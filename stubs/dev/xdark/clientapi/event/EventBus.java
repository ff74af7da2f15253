// Replaces the client mod API's event bus; written from this project's callers.
package dev.xdark.clientapi.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Hands each fired event to the listeners registered for its type (or a supertype of it), in the
 * order they were registered. Listeners may register from any thread; each fire sees the
 * listeners registered before it started.
 */
public final class EventBus {
    private final List<Registration<?>> registrations = new CopyOnWriteArrayList<>();

    public <T> void register(Class<T> eventType, Consumer<? super T> listener) {
        registrations.add(new Registration<>(eventType, listener));
    }

    /**
     * Returns the event itself once every listener has seen it, so the caller can read what they
     * changed (a cancelled event reports isCancelled).
     */
    public <T> T fire(T event) {
        for (Registration<?> registration : registrations) {
            registration.accept(event);
        }
        return event;
    }

    /**
     * Like fire, for callers that read nothing back.
     */
    public void fireAndForget(Object event) {
        fire(event);
    }

    private static final class Registration<T> {
        final Class<T> type;
        final Consumer<? super T> listener;

        Registration(Class<T> type, Consumer<? super T> listener) {
            this.type = type;
            this.listener = listener;
        }

        void accept(Object event) {
            if (type.isInstance(event)) {
                listener.accept(type.cast(event));
            }
        }
    }
}
