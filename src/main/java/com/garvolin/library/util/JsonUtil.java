package com.garvolin.library.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson with its defaults: JSON keys are the field names, and null fields are left out.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static String getJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T getDomain(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * A JSON array of clazz objects. Null for a null or empty json.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getDomainList(String json, Class<T> clazz) {
        return (ArrayList<T>) gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }
}
