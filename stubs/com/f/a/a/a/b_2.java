/*
 * Stand-in for the OM SDK's script injection (obfuscated as com.f.a.a.a.b_2, SDK not served here):
 * puts the OM script into the ad HTML right after its head tag, or in front when there is none.
 */
package com.f.a.a.a;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class b_2 {
    private static final Pattern HEAD = Pattern.compile("(?i)<head[^>]*>");

    public static String a(String omidScript, String html) {
        String tag = "<script type=\"text/javascript\">" + omidScript + "</script>";
        Matcher head = HEAD.matcher(html);
        return head.find() ? html.substring(0, head.end()) + tag + html.substring(head.end()) : tag + html;
    }
}
