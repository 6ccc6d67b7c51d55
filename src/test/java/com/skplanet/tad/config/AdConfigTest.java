/*
 * Checks the text snapshot that AdConfig.toString builds. Set fields appear as labelled lines in a
 * fixed order. Fields left unset or set to null add nothing, and so does a limit whose period is
 * not set.
 */
package com.skplanet.tad.config;

import static org.junit.Assert.*;

import org.junit.Test;

public class AdConfigTest {
    @Test
    public void snapshotListsSetValuesInOrder() {
        AdConfig c = new AdConfig();
        c.revision = 7;
        c.requestUrl = "http://t/ad";
        c.rules.blacklist.duids.add("d1");
        c.rules.reject.sdkTo = "3.0";
        c.rules.reject.daily = 0;
        c.rules.frequencyImp.period = 60;
        c.rules.frequencyImp.limit = 5;
        // Interval 86400 is never set here but still prints, and reject.daily 0 prints too, so
        // zero counts as set. Daily comes out before sdk_to although it was assigned after it, so
        // the line order is fixed and does not follow assignment.
        assertEquals("================= snapshot ================\nrevision : 7\ninterval : 86400\n"
                + "request_url : http://t/ad\n\nblacklist.duid : d1\nreject.daily : 0\nreject.sdk_to : 3.0\n"
                + "frequency_imp.period : 60, frequency_imp.limit : 5\n", c.toString());
    }

    @Test
    public void unsetValuesAndLimitWithoutPeriodAddNoLines() {
        AdConfig c = new AdConfig();
        String head = c.toString();
        c.rules.reject.limit = 3;
        c.rules.frequencyReq.limit = 3;
        c.rules.reject.sdkFrom = null;
        assertEquals(head, c.toString());
        assertTrue(head.endsWith("request_url : \n\n"));
    }
}
