/*
 * Stand-in for the T-Ad (SK planet) SDK's ad request type, handed to the interstitial's load,
 * b_2.a(f). The project passes null; the request carries nothing the project sets.
 */
package com.skplanet.tad;

public class f {
}
