/*
 * Response type for VAST ads that fixes the ad type to AdBase and adds no fields.
 */
package com.garleno.sdk.vast;

public class VastResponse extends BaseResponse<AdBase> {


}
