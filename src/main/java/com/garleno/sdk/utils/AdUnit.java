/*
 * Immutable record of a tracking error, made only through ErrorEventBuilder. The builder fixes the
 * VAST error code in its constructor and chained setters fill the rest; build then copies
 * errorCode, message and url into a new AdUnit. EventTracker reads the code from it to fill
 * [ERRORCODE] in tracking URLs.
 */
package com.garleno.sdk.utils;

import com.garleno.sdk.vast.VastErrorCode;

/**
 * An error event: its VAST error code and what is known about the failure.
 */
public class AdUnit {
    private final VastErrorCode errorCode;
    private final String message;
    private final String url;

    private AdUnit(ErrorEventBuilder builder) {
        errorCode = builder.errorCode;
        message = builder.message;
        url = builder.url;
    }

    public VastErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public static class ErrorEventBuilder {
        private final VastErrorCode errorCode;
        private String message;
        private String url;
        private String detail;
        private Throwable cause;

        /**
         * The code cannot change after this; build may be called repeatedly, and each call gives a
         * new AdUnit from the builder's current values.
         */
        public ErrorEventBuilder(VastErrorCode errorCode) {
            this.errorCode = errorCode;
        }

        public ErrorEventBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ErrorEventBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ErrorEventBuilder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public ErrorEventBuilder setCause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        public AdUnit build() {
            return new AdUnit(this);
        }
    }
}
