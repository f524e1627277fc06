package com.mivilin.rescuesdk.internal.eventbus;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.mivilin.rescuesdk.api.eventbus.Producer;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Shared predicate and function of the producer dispatcher streams; kind 1 maps methods to
 * handlers, other kinds map producers to invokers, and the test matches handlers to an invoker.
 */
public final class ProducerHandlerFilter implements Predicate, Function {
  public final int kind;
  public final Object payload;

  public ProducerHandlerFilter(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final Object apply(Object value) {
    // Kind 1 takes the source object as payload and a Method as value; any other kind takes a
    // handler list and a Producer.
    switch (this.kind) {
      case 1:
        return ProducerEventDispatcher.createHandler(payload, (Method) value);
      default:
        return ProducerEventDispatcher.createInvoker((List<EventHandler>) payload, (Producer) value);
    }
  }

  @Override
  public final boolean test(Object handler) {
    return ProducedEventHandlerInvoker.matches((ProducedEventHandlerInvoker) payload, (EventHandler) handler);
  }
}
