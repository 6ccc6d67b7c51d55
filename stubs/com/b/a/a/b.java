/*
 * Stand-in for the networking library's response callback (obfuscated as com.b.a.a.b, library not
 * served here): a(d) on failure, a(f) on success. The project's LogUploader does the HTTP work.
 */
package com.b.a.a;

public interface b<T> {
    boolean a(d error);

    boolean a(f<T> response);
}
