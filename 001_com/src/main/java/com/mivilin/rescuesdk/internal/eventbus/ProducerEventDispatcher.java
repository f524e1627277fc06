/*
 * Wraps another EventDispatcher and adds replay. Objects implementing Producer are kept in an
 * insertion-ordered map keyed by event type. Each dispatched event is passed on and then stored in
 * the first producer whose type matches it. When an object is added, its handler methods receive
 * the values of the producers registered before it whose types they accept. A
 * ReentrantReadWriteLock guards the map: delegate.add runs before the lock is taken and
 * delegate.remove after it is released.
 */
package com.mivilin.rescuesdk.internal.eventbus;


import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.chat.commands.MultiFunctionAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * {@link EventDispatcher} decorator which is able to register producers. Each producer stores the
 * last dispatched event of its type, and handlers registered later receive the produced value if
 * they accept its type.
 *
 * @see Producer
 * @see EventDispatcher
 */
public class ProducerEventDispatcher implements EventDispatcher {

    private EventDispatcher delegate;

    private ReadWriteLock lock;

    /**
     * hasProducedValue is true when produceOptional holds a value; isSubscriber is true when the
     * method carries Subscribe.
     */
    public static boolean hasProducedValue(Producer producer) {
        return producesValue(producer);
    }

    private boolean isProducer(Object polite) {
        return polite instanceof Producer;
    }

    public static boolean isSubscriber(Method method) {
        return hasSubscribeAnnotation(method);
    }

    public static ProducedEventHandlerInvoker createInvoker(List<EventHandler> handlers, Producer producer) {
        return buildInvoker(handlers, producer);
    }

    public static EventHandler createHandler(Object source, Method handlerMethod) {
        return newHandler(source, handlerMethod);
    }

    /**
     * Bridge for the lambda in findHandlers; it throws
     * InvalidNumberOfArgumentsInEventHandlerException unless the method has exactly one parameter.
     */
    public static Method validateHandler(ProducerEventDispatcher dispatcher, Object source, Method handlerMethod) {
        return dispatcher.checkHandler(source, handlerMethod);
    }

    /**
     * Holds at most one producer per event type; insertion order decides which producer
     * findProducer tries first.
     */
    private LinkedHashMap<Class<?>, Producer<?>> producers;

    public ProducerEventDispatcher(EventDispatcher delegate) {
        this.delegate = delegate;
        producers = new LinkedHashMap<Class<?>, Producer<?>>();
        lock = new ReentrantReadWriteLock();
    }

    private Method checkSingleParameter(Object source, Method handlerMethod) {
        if (handlerMethod.getParameterTypes().length != 1) {
            throw new InvalidNumberOfArgumentsInEventHandlerException(source, handlerMethod);
        }

        return handlerMethod;
    }

    /**
     * Returns the first producer, in map order, whose key is the event's class or a supertype of
     * it, or null if none matches.
     */
    private Producer findProducer(Class<?> eventType) {
        for (Map.Entry<Class<?>, Producer<?>> entry : producers.entrySet()) {
            if (entry.getKey().isAssignableFrom(eventType)) {
                return entry.getValue();
            }
        }

        return null;
    }

    private static boolean producesValue(Producer producer) {
        return producer.produceOptional().isPresent();
    }

    private static ProducedEventHandlerInvoker buildInvoker(List<EventHandler> handlers, Producer producer) {
        return ProducedEventHandlerInvoker.of(producer, handlers);
    }

    private static boolean hasSubscribeAnnotation(Method input) {
        return input.getAnnotation(Subscribe.class) != null;
    }

    private Method checkHandler(Object source, Method handlerMethod) {
        return checkSingleParameter(source, handlerMethod);
    }

    private static EventHandler newHandler(Object source, Method handlerMethod) {
        return new EventHandler(source, handlerMethod);
    }

    private List<EventHandler> findHandlers(Object source) {
        // Looks only at methods declared on the object's own class, not inherited ones; each
        // method kept is checked for a single parameter and bound to the object as an
        // EventHandler.
        return (List) Stream.of(Arrays.asList(source.getClass().getDeclaredMethods()))
                .filter(new MultiFunctionAdapter(4))
                .map(method -> validateHandler(this, source, (Method) method))
                .map(new ProducerHandlerFilter(source, 1))
                .collect(Collectors.toList());
    }

    private void registerProducer(Producer producer) {
        Class producedClass = producer.eventType();
        // Removing the key first moves it to the end of the LinkedHashMap, because put alone keeps
        // an existing key's position; any earlier producer of the same type is replaced.
        producers.remove(producedClass);
        producers.put(producedClass, producer);
    }

    @Override
    public void add(Object polite) {
        delegate.add(polite);

        lock.writeLock().lock();
        try {
            // Handlers run while the write lock is held; the lock is reentrant, so they may call
            // back into this dispatcher on the same thread.
            List<EventHandler> handlers = findHandlers(polite);
            // Iterates over a copy of the producers, so map changes made during delivery do not
            // disturb the loop; each producer becomes an invoker for these handlers.
            Stream stream = Stream.of(new ArrayList<>(producers.values()))
                    .filter(new MultiFunctionAdapter(5))
                    .map(new ProducerHandlerFilter(handlers, 2));
            Iterator iterator = stream.iterator();
            while (iterator.hasNext()) {
                ((ProducedEventHandlerInvoker) iterator.next()).invokeAll();
            }

            // The object is registered as a producer only after replay, so replay uses only the
            // producers registered before it.
            if (isProducer(polite)) {
                registerProducer((Producer) polite);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void dispatch(Event callback) {
        lock.readLock().lock();

        delegate.dispatch(callback);
        Producer producer = findProducer(callback.getClass());

        // The read lock is released before the write lock is taken, because a
        // ReentrantReadWriteLock cannot upgrade a read lock it holds.
        lock.readLock().unlock();

        if (producer != null) {
            lock.writeLock().lock();

            // Re-registering moves the producer to the end of the map before it stores the event,
            // unless it was removed or replaced meanwhile.
            if (producers.get(producer.eventType()) == producer) {
                registerProducer(producer);
                // Example: with entries [A, B] where B extends A, a B event is stored by A's
                // producer and leaves the order [B, A], so the next B event reaches B's producer.
                producer.store(callback);
            }

            lock.writeLock().unlock();
        }
    }

    @Override
    public void remove(Object polite) {
        lock.writeLock().lock();

        if (isProducer(polite)) {
            Producer producer = (Producer) polite;
            // Removes whichever producer currently holds this event type, which need not be this
            // instance.
            producers.remove(producer.eventType());
        }

        lock.writeLock().unlock();

        delegate.remove(polite);
    }

}
