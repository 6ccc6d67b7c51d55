/*
 * Stand-in for the OM SDK's integration partner (obfuscated as com.f.a.a.a.b.g, SDK not served here):
 * a(name, version).
 */
package com.f.a.a.a.b;

public class g {
    private final String name;
    private final String version;

    private g(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static g a(String name, String version) {
        if (name == null || name.isEmpty() || version == null || version.isEmpty()) {
            throw new IllegalArgumentException("Partner name and version are required");
        }
        return new g(name, version);
    }

    @Override
    public String toString() {
        return name + "/" + version;
    }
}
