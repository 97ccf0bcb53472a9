// Stand-in for GsonFactory (com.hjq.gson.factory): one shared Gson that yields null for text that doesn't fit the type.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {}

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder().registerTypeAdapterFactory(new TolerantFactory()).create();
                }
            }
        }
        return sGson;
    }

    /**
     * Objects and lists read from a value of another kind (plain text, a number...) or from broken JSON become null
     * instead of an error. Gson checks that the whole text was read only for a non-null result.
     */
    private static final class TolerantFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            Class<? super T> raw = type.getRawType();
            JsonToken expected;
            if (Collection.class.isAssignableFrom(raw) || raw.isArray()) {
                expected = JsonToken.BEGIN_ARRAY;
            } else if (delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                expected = JsonToken.BEGIN_OBJECT;
            } else {
                // Strings, numbers and booleans keep Gson's strict adapters here; GsonFactory
                // itself also makes those tolerant of mismatched values.
                return null;
            }
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // Broken text stops the reader where it is: only the outermost value gives up, with null.
                    boolean outermost = in.getPath().equals("$");
                    try {
                        if (in.peek() != expected) {
                            in.skipValue();
                            return null;
                        }
                        return delegate.read(in);
                    } catch (JsonParseException | IllegalStateException e) {
                        return null;
                    } catch (IOException e) {
                        if (!outermost) throw e;
                        return null;
                    }
                }
            };
        }
    }
}
