/*
 * Base shape of a server response read by Gson: an SDK configuration, a list of ads of type T and
 * a response id, exposed through getters only.
 */
package com.garleno.sdk.vast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseResponse<T extends AdBase> implements Serializable{

    @SerializedName("configuration")
    private SdkConfiguration configuration;

    @SerializedName("ads")
    private ArrayList<T> ads;

    public SdkConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Returns the stored list itself, which is null if the JSON had no ads key.
     */
    public List<T> getAds() {
        return ads;
    }

    public String getResponseId() {
        return responseId;
    }

    @SerializedName("responseId")
    private String responseId;
}
