/*
 * Holds optional targeting data for an ad request: age, gender and string extras. Unset age or
 * gender stays null.
 */
package com.garleno.sdk.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TargetingParams {
    private final static String TAG = "b";

    public static enum Gender {
        Male, Female
    }

    private Integer age;
    private Gender gender;

    private final Map<String, String> extras = new HashMap<>();

    public Integer getAge() {
        return age;
    }

    public Gender getGender() {
        return gender;
    }

    /**
     * Returns a read-only view of the extras, or null rather than an empty map when there are
     * none, so callers must check for null.
     */
    public Map<String, String> getExtras() {
        if (!extras.isEmpty())
            return Collections.unmodifiableMap(extras);

        return null;
    }
}
