/*
 * Stand-in for the OM SDK's player position (obfuscated as com.f.a.a.a.b.a.a_2, SDK not served here).
 */
package com.f.a.a.a.b.a;

public enum a_2 {
    STANDALONE
}
