/*
 * Response type for native ads that fixes the ad type to AdBase and adds no fields.
 */
package com.garleno.sdk.vast;

public class NativeResponse extends BaseResponse<AdBase> {

}
