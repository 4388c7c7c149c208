/*
 * Builds a Gson instance that does not throw on bad scalar or array values. Primitive and boxed
 * numbers, chars and booleans go through one deserializer. It converts by the requested type and
 * falls back to a default. Arrays and ArrayList go through a second deserializer, which parses
 * only real JSON arrays and returns null for anything else. Both deserializers hold no state apart
 * from a lazily made Gson kept by the list one.
 */
package com.draritia.ai.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ToleranceDeserializerFactory {
    /**
     * Picks the getAs conversion that matches typeOfT, so a JSON string such as "12" still yields
     * 12 for an int field.
     */
    public static final JsonDeserializer<Object> BASE_DIGITAL_DESERIALIZER = new JsonDeserializer<Object>() {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                if (typeOfT.equals(int.class) || typeOfT.equals(Integer.class)) {
                    return json.getAsInt();
                } else if (typeOfT.equals(float.class) || typeOfT.equals(Float.class)) {
                    return json.getAsFloat();
                } else if (typeOfT.equals(double.class) || typeOfT.equals(Double.class)) {
                    return json.getAsDouble();
                } else if (typeOfT.equals(long.class) || typeOfT.equals(Long.class)) {
                    return json.getAsLong();
                } else if (typeOfT.equals(short.class) || typeOfT.equals(Short.class)) {
                    return json.getAsShort();
                } else if (typeOfT.equals(byte.class) || typeOfT.equals(Byte.class)) {
                    return json.getAsByte();
                } else if (typeOfT.equals(char.class) || typeOfT.equals(Character.class)) {
                    return json.getAsCharacter();
                } else if (typeOfT.equals(boolean.class) || typeOfT.equals(Boolean.class)) {
                    // Booleans are read from the raw JSON text: true and "true" give true, while 1
                    // or "yes" give false.
                    String boolStr = json.toString();
                    if (boolStr != null && boolStr.contains("true")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (NumberFormatException e) {
                // Only NumberFormatException is caught here; it is logged and the value falls
                // through to the defaults below, while other exceptions propagate.
                System.out.println("解析数值类型错误：msg=" + e.getMessage());
            }
            // Primitive types print as plain names like int, and boxed types as names like class
            // java.lang.Integer. So only primitives get a default here: a bad value gives -1 for
            // an int field and null for an Integer field.
            if (!typeOfT.toString().contains(".")) {
                if (typeOfT.equals(int.class)) {
                    return -1;
                } else if (typeOfT.equals(float.class)) {
                    return -1.0f;
                } else if (typeOfT.equals(double.class)) {
                    return -1.0;
                } else if (typeOfT.equals(long.class)) {
                    return -1L;
                } else if (typeOfT.equals(short.class)) {
                    return (short) -1;
                } else if (typeOfT.equals(byte.class)) {
                    return (byte) -1;
                } else if (typeOfT.equals(char.class)) {
                    return (char) 0;
                } else if (typeOfT.equals(boolean.class)) {
                    return false;
                }
            }
            // Boxed targets whose value failed to convert come back as null.
            return null;
        }
    };

    /**
     * Returns a list or array only for a real JSON array; null, objects and strings give null
     * rather than an error.
     */
    public static JsonDeserializer<Object> LIST_DESERIALIZER = new JsonDeserializer<Object>() {

        // Created on the first array and reused afterwards. It is a plain Gson, so elements are
        // parsed without the tolerant adapters from create().
        Gson listGson = null;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                if (json.isJsonNull()) {
                    return null;
                }
                if (json.isJsonArray()) {
                    if (listGson == null) {
                        listGson = new Gson();
                    }
                    // Any exception while parsing elements is caught below, so one malformed
                    // element makes the whole result null.
                    return listGson.fromJson(json, typeOfT);
                } else {
                    System.out.println("解析列表类型错误：json=" + json.toString());
                }
            } catch (Exception e) {
                System.out.println("解析列表类型错误：msg=" + e.getMessage());
            }
            return null;
        }
    };

    /**
     * Returns a new Gson on each call; the two adapter groups cover disjoint types.
     */
    public static Gson create() {
        GsonBuilder gb = new GsonBuilder();
        // Lenient mode also lets the parser accept relaxed JSON syntax.
        gb.setLenient();

        // Hierarchy registration also covers subclasses, but for these final and primitive types
        // it matches only the class itself.
        gb.registerTypeHierarchyAdapter(byte.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(Byte.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(short.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(Short.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(int.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(Integer.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(long.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(Long.class, BASE_DIGITAL_DESERIALIZER);

        gb.registerTypeHierarchyAdapter(float.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(Float.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(double.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(Double.class, BASE_DIGITAL_DESERIALIZER);

        gb.registerTypeHierarchyAdapter(char.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(Character.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(boolean.class, BASE_DIGITAL_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(Boolean.class, BASE_DIGITAL_DESERIALIZER);

        //针对列表
        gb.registerTypeHierarchyAdapter(ArrayList.class, LIST_DESERIALIZER);

        // Object[] covers every object array type; primitive arrays are not Object[] subtypes, so
        // each is registered on its own.
        gb.registerTypeHierarchyAdapter(Object[].class, LIST_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(byte[].class, LIST_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(short[].class, LIST_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(int[].class, LIST_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(long[].class, LIST_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(float[].class, LIST_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(double[].class, LIST_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(boolean[].class, LIST_DESERIALIZER);
        gb.registerTypeHierarchyAdapter(char[].class, LIST_DESERIALIZER);

        return gb.create();
    }
}
