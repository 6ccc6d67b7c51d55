/*
 * Stand-in for the OneStore IAP SDK's result type (obfuscated as com.k.b.a.c, SDK not served here):
 * b() is the message.
 */
package com.k.b.a;

public class c {
    private final String message;

    public c(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
