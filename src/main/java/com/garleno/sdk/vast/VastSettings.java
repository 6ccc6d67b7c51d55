/*
 * Settings read from JSON, with a flag for JavaScript injection, plus a nested helper that turns
 * an object into a string map.
 */
package com.garleno.sdk.vast;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

public class VastSettings implements Serializable {

    public boolean getInjectJs() {
        return injectJs;
    }

    @SerializedName("injectJs")
    private boolean injectJs;


    public class ExtraParams implements Serializable {

        /**
         * Serializes this object with Gson and parses the JSON back as a map from field name to
         * string value, so only fields that Gson writes appear as keys.
         */
        public Map<String,String> parseParams() {
            Gson gson = new Gson();
            Type stringStringMap = new TypeToken<Map<String, String>>(){}.getType();
            return gson.fromJson(gson.toJson(this), stringStringMap
            );
        }

    }
}
