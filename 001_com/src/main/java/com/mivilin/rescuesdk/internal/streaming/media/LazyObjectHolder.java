package com.mivilin.rescuesdk.internal.streaming.media;

public interface LazyObjectHolder<ObjectType> {

    /**
     * Increases the usage counter for the holder. Whenever this value goes from zero to one,
     * the underlying <code>ObjectType</code> will be constructed.
     * @param callback A callback, which delivers the ObjectType whenever it's ready.
     */
    void obtain2(final ObjectCallback<ObjectType> callback);

    /**
     * Retrieves the underlying object without increasing the counter. The callback is not called
     * if there is no object (either no one asked for it or it was not constructed yet).
     * @param callback The callback to receive the object.
     */
    void peek(final ObjectCallback<ObjectType> callback);

    /**
     * Decreases the usage counter. If it goes to zero, the underlying object will be destroyed.
     */
    void release();

    /**
     * Receives the held object once it exists.
     */
    public interface ObjectCallback<ObjectType> {

        void onReady(final ObjectType value);

    }

}
