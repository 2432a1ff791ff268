/*
 * Gson deserializer that reads the setting's type field to choose the class to bind into.
 */
package com.jalmelor.pwfvpnsdk.services;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;

import java.lang.reflect.Type;

/**
 * A setting of type "range" becomes a RangeServiceSetting.
 */
public class ServiceSettingDeserializer implements JsonDeserializer<GetServicesResponse.ServiceSetting> {

    /**
     * A plain Gson without this deserializer, so the inner fromJson cannot recurse back here.
     */
    private final Gson gson = new Gson();

    @Override
    public GetServicesResponse.ServiceSetting deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The element must be a JSON object; getAsJsonObject throws otherwise.
        JsonObject object = json.getAsJsonObject();
        // A missing type or any other value gives the base class; e.g. type range with
        // currentValue 5 gives a RangeServiceSetting holding 5.
        boolean range = object.has("type") && "range".equals(object.get("type").getAsString());
        return gson.fromJson(object, range ? GetServicesResponse.RangeServiceSetting.class : GetServicesResponse.ServiceSetting.class);
    }
}
