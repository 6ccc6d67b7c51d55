/*
 * Stand-in for the OM SDK's event owner (obfuscated as com.f.a.a.a.b.f, SDK not served here).
 */
package com.f.a.a.a.b;

public enum f {
    NATIVE,
    NONE
}
