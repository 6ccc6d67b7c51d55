/*
 * Stand-in for the OneStore IAP SDK's security helper (obfuscated as com.k.b.b.a.a_2, SDK not served here):
 * keeps the app's public key (Base64 X.509) and verifies purchase signatures (SHA1withRSA) with java.security.
 */
package com.k.b.b.a;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class a_2 {
    private static String publicKey;

    public static void a(String key) {
        publicKey = key;
    }

    public static String a() {
        return publicKey;
    }

    public static boolean a(String data, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }
}
