package com.dalvorio.app.main.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Shared GSON parser that serializes nulls and handles Strings through StringConverter
 */
public class JsonParser {
    /**
     * Shared Gson instance, created on first use
     */
    private static Gson gson ;
    /**
     * Get Parser
     * @return Gson
     */
    public static Gson getParser(){
        if(gson == null){
            initializeGson();
            return gson;
        }else{
            return gson;
        }
    }

    /**
     * Initialize Parser settings
     */
    private static void initializeGson(){
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.registerTypeAdapterFactory(new StringConverter<>());
        gson = builder.create();

    }
}
