/*
 * Gson TypeAdapterFactory for polymorphic values of one base type. Each registered subtype is
 * paired with a unique string label, which is stored in a named field of the JSON object. create
 * copies the current registrations into per-adapter delegate maps, so registerSubtype calls must
 * come before Gson requests the adapter. Reading parses the whole object, looks up the label and
 * passes the tree to that subtype's delegate. Writing does the reverse, emitting the label field
 * first and then the delegate's fields.
 */
package com.melbevex.sdk.internal.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Serializes subtypes of a base type, storing the subtype label in a dedicated field
 */
public final class GoogleRuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    private final Class baseType;
    private final String labelField;
    /**
     * The two maps mirror each other, and registerSubtype keeps them one-to-one by rejecting any
     * repeated type or label.
     */
    private final Map labelToSubtype = new LinkedHashMap();
    private final Map subtypeToLabel = new LinkedHashMap();

    /**
     * A null base type or label field raises a NullPointerException through throw null.
     */
    private GoogleRuntimeTypeAdapterFactory(Class<T> baseType, String labelField) {
        if (labelField != null && baseType != null) {
            this.baseType = baseType;
            this.labelField = labelField;
        } else {
            throw null;
        }
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        // The raw type must match exactly. Requests for other types, including a field declared as
        // a subtype, return null so that Gson tries other factories.
        if (type.getRawType() != this.baseType) {
            return null;
        } else {
            Map labelToDelegate = new LinkedHashMap();
            final Map subtypeToDelegate = new LinkedHashMap();

            Map.Entry entry;
            Object delegate;

            // getDelegateAdapter skips this factory, so each subtype gets Gson's normal adapter
            // instead of recursing back here. The body stores each delegate by label, and the loop
            // header then stores it by class.
            for (Iterator iterator = this.labelToSubtype.entrySet().iterator(); iterator.hasNext(); subtypeToDelegate.put((Class)entry.getValue(), delegate)) {
                entry = (Map.Entry)iterator.next();
                delegate = gson.getDelegateAdapter(this, TypeToken.get((Class)entry.getValue()));
                labelToDelegate.put((String)entry.getKey(), delegate);
            }

            final Map labelToDelegate1 = labelToDelegate;

            // nullSafe wraps the returned adapter, so null values are read and written as JSON
            // null without reaching read or write.
            return (new TypeAdapter() {
                @Override
                public Object read(JsonReader in) {
                    // The value is parsed into a tree first because the label field may come after
                    // other fields; a non-object value fails in getAsJsonObject.
                    JsonElement jsonElement = Streams.parse(in);

                    JsonElement labelJsonElement = jsonElement.getAsJsonObject().get(GoogleRuntimeTypeAdapterFactory.this.labelField);
                    if (labelJsonElement == null) {
                        throw new JsonParseException("cannot deserialize " + GoogleRuntimeTypeAdapterFactory.this.baseType + " because it does not define a field named " + GoogleRuntimeTypeAdapterFactory.this.labelField);
                    } else {
                        // Example: with labelField "type" and Circle registered as "circle",
                        // {"type":"circle","r":2} goes, label field included, to Circle's
                        // delegate.
                        String label = labelJsonElement.getAsString();
                        TypeAdapter delegate = (TypeAdapter)labelToDelegate1.get(label);
                        if (delegate == null) {
                            throw new JsonParseException("cannot deserialize " + GoogleRuntimeTypeAdapterFactory.this.baseType + " subtype named " + label + "; did you forget to register a subtype?");
                        } else {
                            return delegate.fromJsonTree(jsonElement);
                        }
                    }
                }

                @Override
                public void write(JsonWriter out, Object value) throws IOException {
                    // Lookup uses the exact runtime class, so a subclass of a registered subtype
                    // fails unless it is registered itself.
                    Class srcType = value.getClass();
                    String label = (String)GoogleRuntimeTypeAdapterFactory.this.subtypeToLabel.get(srcType);
                    TypeAdapter delegate = (TypeAdapter)subtypeToDelegate.get(srcType);
                    if (delegate == null) {
                        throw new JsonParseException("cannot serialize " + srcType.getName() + "; did you forget to register a subtype?");
                    } else {
                        JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                        // If a subtype's own JSON already contains the label field, it is rejected
                        // rather than overwritten.
                        if (jsonObject.has(GoogleRuntimeTypeAdapterFactory.this.labelField)) {
                            throw new JsonParseException("cannot serialize " + srcType.getName() + " because it already defines a field named " + GoogleRuntimeTypeAdapterFactory.this.labelField);
                        } else {
                            // A new object is built so that the label comes first, followed by the
                            // delegate's fields in order, for example {"type":"circle","r":2}.
                            JsonObject clone = new JsonObject();
                            clone.add(GoogleRuntimeTypeAdapterFactory.this.labelField, (JsonElement)(new JsonPrimitive(label)));
                            Iterator entries = jsonObject.entrySet().iterator();

                            while (entries.hasNext()) {
                                Map.Entry e = (Map.Entry)entries.next();
                                clone.add((String)e.getKey(), (JsonElement)e.getValue());
                            }

                            Streams.write(clone, out);
                        }
                    }
                }
            }).nullSafe();
        }
    }

    /**
     * Registration is chainable. A null argument throws a NullPointerException, and a type or
     * label already present throws an IllegalArgumentException, leaving both maps unchanged.
     */
    public GoogleRuntimeTypeAdapterFactory registerSubtype(Class<T> type, String label) {
        if (type != null && label != null) {
            if (!this.subtypeToLabel.containsKey(type) && !this.labelToSubtype.containsKey(label)) {
                this.labelToSubtype.put(label, type);
                this.subtypeToLabel.put(type, label);
                return this;
            } else {
                throw new IllegalArgumentException("types and labels must be unique");
            }
        } else {
            throw null;
        }
    }

    /**
     * This is the only way to create an instance, because the constructor is private.
     */
    public static GoogleRuntimeTypeAdapterFactory of(Class<?> baseType, String labelField) {
        return new GoogleRuntimeTypeAdapterFactory(baseType, labelField);
    }
}
