/*
 * Registering it leaves parsing unchanged: Gson moves on to the next factory whenever create
 * returns null.
 */
package com.jalmelor.pwfvpnsdk.services;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Knows no type of its own in this build, so Gson's default adapters handle every type.
 */
public class ServiceTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return null;
    }
}
