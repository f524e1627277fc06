package com.garnenex.common.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The private constructor means instances come only from empty and the factory methods. parse is
 * package-private, for ResultCallback.
 */
public abstract class ResultType<T> {
    @SuppressWarnings("WeakerAccess")
    static final ObjectMapper objectMapper = CustomObjectMapper.getDefault();

    /**
     * hasNoBody() makes ResultCallback skip reading the body entirely.
     */
    @SuppressWarnings("WeakerAccess")
    public static final ResultType<Void> empty = new ResultType<Void>() {
        @Override
        final Void parse(Reader reader) throws IOException {
            return null;
        }

        @Override
        final boolean hasNoBody() {
            return true;
        }
    };

    @SuppressWarnings("EmptyMethod")
    abstract T parse(Reader reader) throws IOException;

    boolean hasNoBody() {
        return false;
    }

    private ResultType() { }

    /**
     * Creates a ResultType for the provided type using a default ObjectMapper instance.
     * @param type the response body type
     * @param <T> response body type
     * @return the ResultType instance
     */
    public static <T> ResultType<T> single(final Class<T> type) {
        return single(type, objectMapper);
    }

    /**
     * Creates a ResultType for the provided type using an explicitly provided ObjectMapper instance.
     * @param type the response body type
     * @param mapper provided ObjectMapper instance
     * @param <T> response body type
     * @return the ResultType instance
     */
    @SuppressWarnings("WeakerAccess")
    public static <T> ResultType<T> single(final Class<T> type, final ObjectMapper mapper) {
        // getType is overridden to return the runtime class, because T is erased and Jackson would
        // otherwise see no concrete type.
        final TypeReference<T> typeRef = new TypeReference<T>() {
            @Override
            public Type getType() {
                return type;
            }
        };
        return new ResultType<T>() {
            @Override
            final T parse(Reader reader) throws IOException {
                return mapper.readValue(reader, typeRef);
            }
        };
    }

    /**
     * Creates a ResultType for a List of the provided type using a default ObjectMapper instance.
     * @param type the list response body type
     * @param <T> response body type
     * @return the ResultType instance
     */
    public static <T> ResultType<List<T>> list(final Class<T> type) {
        // Builds List<type> by hand, since the erased T gives Jackson no element type. This always
        // uses the shared mapper; there is no overload taking a custom mapper.
        final TypeReference<List<T>> typeRef = new TypeReference<List<T>>() {
            @Override
            public Type getType() {
                return new ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Type[] { type };
                    }

                    @Override
                    public Type getOwnerType() {
                        return List.class;
                    }

                    @Override
                    public Type getRawType() {
                        return List.class;
                    }
                };
            }
        };
        return new ResultType<List<T>>() {
            @Override
            final List<T> parse(Reader reader) throws IOException {
                return objectMapper.readValue(reader, typeRef);
            }
        };
    }

    /**
     * Creates a ResultType for a Wrapped instance of the provided type using a default
     * ObjectMapper instance.
     * @param type the wrapped response body type
     * @param <T> response body type
     * @return the ResultType instance
     */
    public static <T> ResultType<T> wrapped(final Class<T> type) {
        // Reads a JSON object whose values are of type, then returns one value via
        // Wrapped.unwrap(). An empty object yields null.
        final TypeReference<Wrapped<T>> typeRef = new TypeReference<Wrapped<T>>() {
            @Override
            public Type getType() {
                return new ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Type[] { type };
                    }

                    @Override
                    public Type getOwnerType() {
                        return Wrapped.class;
                    }

                    @Override
                    public Type getRawType() {
                        return Wrapped.class;
                    }
                };
            }
        };
        return new ResultType<T>() {
            @Override
            final T parse(Reader reader) throws IOException {
                // With several keys, HashMap iteration order picks the value, not the order in the
                // JSON.
                return ((Wrapped<T>) objectMapper.readValue(reader, typeRef)).unwrap();
            }
        };
    }

    /**
     * Creates a ResultType for a WrappedList instance of the provided type using a default
     * ObjectMapper instance.
     * @param type the wrapped list response body type
     * @param <T> response body type
     * @return the ResultType instance
     */
    public static <T> ResultType<List<T>> wrappedList(final Class<T> type) {
        // Same approach as wrapped(), but parses into WrappedList and returns what its unwrap()
        // gives.
        final TypeReference<WrappedList<T>> typeRef = new TypeReference<WrappedList<T>>() {
            @Override
            public Type getType() {
                return new ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Type[] { type };
                    }

                    @Override
                    public Type getOwnerType() {
                        return WrappedList.class;
                    }

                    @Override
                    public Type getRawType() {
                        return WrappedList.class;
                    }
                };
            }
        };
        return new ResultType<List<T>>() {
            @Override
            final List<T> parse(Reader reader) throws IOException {
                return ((WrappedList<T>) objectMapper.readValue(reader, typeRef)).unwrap();
            }
        };
    }
}
