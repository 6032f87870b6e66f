/*
 * Gson adapter for Long: a JSON null or an empty string becomes 0, and any other value is read
 * with getAsLong, with a NumberFormatException rethrown as JsonParseException; serialising wraps
 * the value in a JsonPrimitive.
 */
package com.drarelio.doctor.base.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads an empty or null JSON value as 0 where a long is expected.
 */
public class LongDefaultAdapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // An exception from getAsString is swallowed so the value still reaches getAsLong;
            // e.g. "" gives 0, "9" gives 9, and "x" becomes a JsonParseException.
            if (json.isJsonNull() || json.getAsString().isEmpty()) {
                return 0L;
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
