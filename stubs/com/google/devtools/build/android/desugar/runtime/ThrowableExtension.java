/*
 * Stand-in for the desugar runtime's ThrowableExtension (Android build tooling, not served here):
 * only the member the project calls. It hands on to the JDK's own printStackTrace.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
