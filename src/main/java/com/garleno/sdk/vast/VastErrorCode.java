/*
 * Error kinds for VAST processing, each carrying a fixed integer code that getCode returns.
 */
package com.garleno.sdk.vast;

public enum VastErrorCode {
    ParsingFailed(100),
    LinearAdNotFound(200),
    WrapperError(300),
    WrapperRedirectTimeout(301),
    WrapperLimitReached(302),
    EmptyVastResponse(303),
    MediaNotFound(401),
    FailedLoadingMedia(402),
    MediaDisplayError(405),
    TrackingError(2000);

    VastErrorCode(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private final int code;
}
