/*
 * A Gson factory that returns a StringAdapter only for String; returning null for any other type
 * lets Gson use its next matching adapter.
 */
package com.dalvorio.app.main.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Type adapter factory that supplies StringAdapter for String values
 */
public class StringConverter<T> implements TypeAdapterFactory{

    @SuppressWarnings("unchecked")
	@Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();

        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringAdapter();
    }

}
