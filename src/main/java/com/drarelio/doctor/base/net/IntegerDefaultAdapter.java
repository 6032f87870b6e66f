/*
 * Gson adapter for Integer: a JSON null or an empty string becomes 0, and any other value is read
 * with getAsInt, with a NumberFormatException rethrown as JsonParseException; serialising wraps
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
 * Reads an empty or null JSON value as 0 where a int is expected.
 */
public class IntegerDefaultAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // An exception from getAsString is swallowed so the value still reaches getAsInt; e.g.
            // "" gives 0, "12" gives 12, and the string "1.5" fails integer parsing and becomes a
            // JsonParseException.
            if (json.isJsonNull() || json.getAsString().isEmpty()) {
                return 0;
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
