package com.mivilin.rescuesdk.api.eventbus;

import com.annimon.stream.Optional;

/**
 * Producer for exposing events produced from the SDK.
 *
 * @param <EventType> the event type this producer handles
 */
public final class Producer<EventType> {

    /**
     * The type of event this Producer handles
     */
    private Class<EventType> eventType;

    /**
     * Last event of this type
     */
    private EventType lastEvent;

    /**
     * Constructor
     *
     * @param eventType Class reference to the event this producer handles
     */
    private Producer(final Class<EventType> eventType) {
        // Set only here, so the handled type never changes for the life of the producer.
        this.eventType = eventType;
    }

    /**
     * Convenience method for Producer construction
     *
     * @param clazz   event type class reference
     * @param <Class> type of the event
     * @return the Producer
     */
    public static <Class> Producer<Class> forClass(final java.lang.Class<Class> clazz) {
        return new Producer<Class>(clazz);
    }

    /**
     * Returns the type of event this Producer handles
     *
     * @return the event type
     */
    public Class<EventType> eventType() {
        return eventType;
    }

    /**
     * Returns the latest event of the handled type
     *
     * @return latest event
     */
    public EventType produce() {
        // Returns null until store has been called at least once.
        return lastEvent;
    }

    /**
     * Returns the latest event of the handled type wrapped in an Optional
     *
     * @return Optional for latest event
     */
    public Optional<EventType> produceOptional() {
        return Optional.ofNullable(lastEvent);
    }

    /**
     * Stores the event that will be produced as the latest
     * event of the handled type
     *
     * @param event latest event to store
     */
    public void store(final EventType event) {
        // Overwrites the previous event; only the most recent one is kept, and storing null makes
        // produce return null again.
        this.lastEvent = event;
    }
}
