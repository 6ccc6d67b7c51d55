/*
 * Prints two configs built in memory. The first is an AdConfig filled field by field and printed
 * through its snapshot toString. The second is an SDK config parsed from a two-element JSON array
 * and read back through the parser's static config field.
 */
package examples;

import android.app.Activity;

import com.criteo.config.ConfigParser;
import com.criteo.model.SdkConfig;
import com.skplanet.tad.config.AdConfig;

/** Library example: prints a T-Ad AdConfig snapshot and a parsed Criteo SDK config. */
public class TadCriteoExample {
    public static void run(Activity activity) {
        AdConfig tad = new AdConfig();
        tad.revision = 12;
        tad.requestUrl = "http://127.0.0.1:8089/tad";
        tad.rules.blacklist.medias.add("media-7");
        tad.rules.reject.sdkFrom = "2.0";
        tad.rules.frequencyReq.period = 3600;
        tad.rules.frequencyReq.limit = 20;
        tad.rules.frequencyImp.daily = 50;
        System.out.println("T-Ad AdConfig (" + activity.getPackageName() + "):");
        // Uses print rather than println because the snapshot text already ends in a newline.
        System.out.print(tad);

        // The second array element sets filter.enabled to false after the first set it to true, so
        // the printed filterEnabled shows which element wins. Numeric values are given as JSON
        // strings.
        ConfigParser.parseConfigArray("[{\"request\":{\"endpoint\":\"https://criteo.example/bid\"},"
                + "\"filter\":{\"enabled\":true,\"try_max_requests\":\"3\",\"unknown_pause_period\":\"60\"},"
                + "\"cache\":{\"raw_creative_cache\":{\"cache_period\":\"900\"}},"
                + "\"banner\":{\"autorefresh\":true,\"autorefresh_period\":\"30\"},\"config_expires\":\"86400\"},"
                + "{\"filter\":{\"enabled\":false},\"syncsdk\":{\"enabled\":true,\"integrationid\":\"42\"}}]");
        // The parse result is read from a static field rather than a return value, so a later
        // parse replaces what is printed here.
        SdkConfig c = ConfigParser.config;
        System.out.println("Criteo SdkConfig: endpoint=" + c.getEndpoint() + " filterEnabled=" + c.isFilterEnabled()
                + " tryMaxRequests=" + c.getTryMaxRequests() + " unknownPausePeriod=" + c.getUnknownPausePeriod()
                + " cachePeriod=" + c.getCachePeriod() + " autoRefresh=" + c.isAutoRefreshEnabled()
                + " autoRefreshPeriod=" + c.getAutoRefreshPeriod() + " syncEnabled=" + c.isSyncEnabled()
                + " integrationId=" + c.getIntegrationId() + " configExpires=" + c.getConfigExpires());
    }
}
