/*
 * Robolectric tests for ConfigParser, which reads JSON (written with single quotes here) into the
 * static field ConfigParser.config. They check that every section of a full config is read, that a
 * two-entry array merges the second entry over the first while a longer array uses only the first,
 * and that malformed JSON leaves the previous config object in place. They also check that a
 * non-numeric try-max count is skipped but a decimal one throws out of parseConfig().
 */
package com.criteo.config;

import static org.junit.Assert.*;

import com.criteo.model.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserTest {
    /**
     * All numbers are written as strings. try_max_requests comes back as the int 3, while the
     * periods and ids stay strings such as "900".
     */
    private static final String FULL = "{'request':{'endpoint':'https://e/1'},"
            + "'filter':{'enabled':true,'try_max_requests':'3','unknown_pause_period':'60'},"
            + "'cache':{'raw_creative_cache':{'cache_period':'900'}},'banner':{'autorefresh':true,'autorefresh_period':'30'},"
            + "'syncsdk':{'enabled':true,'integrationid':'42'},'config_expires':'2030'}";

    @Test
    public void parsesEverySection() {
        ConfigParser.parseConfig(FULL);
        SdkConfig c = ConfigParser.config;
        assertEquals("https://e/1", c.getEndpoint());
        assertTrue(c.isFilterEnabled() && c.isAutoRefreshEnabled() && c.isSyncEnabled());
        assertEquals(3, c.getTryMaxRequests());
        // Joins the five string getters into one string so a single assertion covers them all.
        assertEquals("60 900 30 42 2030", c.getUnknownPausePeriod() + " " + c.getCachePeriod() + " "
                + c.getAutoRefreshPeriod() + " " + c.getIntegrationId() + " " + c.getConfigExpires());
    }

    @Test
    public void secondOfTwoEntriesOverridesElseFirstIsRead() {
        // The second entry's endpoint and disabled filter replace the first entry's values. Fields
        // it lacks, such as try-max 3 and cache period 900, keep the first entry's values.
        ConfigParser.parseConfigArray("[" + FULL + ",{'request':{'endpoint':'e2'},'filter':{'enabled':false}}]");
        SdkConfig c = ConfigParser.config;
        assertEquals("e2", c.getEndpoint());
        assertFalse(c.isFilterEnabled());
        assertEquals(3, c.getTryMaxRequests());
        assertEquals("900", c.getCachePeriod());

        // With three entries only the first is read. Its missing cache section gives null, so
        // nothing is kept from the config parsed before.
        ConfigParser.parseConfigArray("[{'request':{'endpoint':'e1'}},{'request':{'endpoint':'e2'}},{'request':{'endpoint':'e3'}}]");
        assertEquals("e1", ConfigParser.config.getEndpoint());
        assertNull(ConfigParser.config.getCachePeriod());
    }

    @Test
    public void jsonErrorsKeepConfigAndBadTryMaxIsSkipped() {
        ConfigParser.parseConfig(FULL);
        SdkConfig before = ConfigParser.config;
        // The bad boolean, the empty cache object, the empty array and the truncated JSON all fail
        // to parse. assertSame shows the config reference never changed.
        ConfigParser.parseConfigArray("[{'filter':{'enabled':'maybe'}}]");
        ConfigParser.parseConfigArray("[{'cache':{}}]");
        ConfigParser.parseConfigArray("[]");
        ConfigParser.parseConfig("{'request':");
        assertSame(before, ConfigParser.config);

        // The unparsable "three" leaves try-max at 0, yet the rest of the entry still applies,
        // since the integration id becomes 9.
        ConfigParser.parseConfigArray("[{'filter':{'try_max_requests':'three'},'syncsdk':{'integrationid':'9'}}]");
        assertEquals(0, ConfigParser.config.getTryMaxRequests());
        assertEquals("9", ConfigParser.config.getIntegrationId());
        // Called directly through parseConfig(), the "3.5" value lets NumberFormatException reach
        // the caller.
        assertThrows(NumberFormatException.class,
                () -> ConfigParser.parseConfig("{'filter':{'try_max_requests':'3.5'}}"));
    }
}
