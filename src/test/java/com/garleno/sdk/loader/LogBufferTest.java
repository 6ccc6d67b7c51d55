/*
 * Tests LogBuffer, which queues log entries and POSTs them as JSON through a LogUploader. The
 * executor passed to it records each scheduled task and its delay instead of running them, so the
 * test can read the delay and run the task by hand. posted() waits for the LocalHttp server to
 * receive the POST and returns its body with log dates zeroed, so the JSON can be compared
 * exactly.
 */
package com.garleno.sdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import com.garleno.sdk.LocalHttp;
import com.garleno.sdk.net.LogUploader;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogBufferTest {
    final LocalHttp http = new LocalHttp();
    final List<Runnable> tasks = new ArrayList<>();
    final List<Long> delays = new ArrayList<>();
    /**
     * schedule() never runs the task and returns null. tasks and delays keep what was asked for.
     */
    final LogBuffer buffer = new LogBuffer(new ScheduledThreadPoolExecutor(1) {
        @Override
        public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
            tasks.add(task);
            delays.add(unit.toMillis(delay));
            return null;
        }
    });

    @After
    public void down() {
        http.server.stop(0);
    }

    /** The body of the only POST the endpoint got, its log dates set to 0. */
    String posted() throws Exception {
        // Waits up to 5 s for the first hit, then 300 ms more, so that a second POST would show up
        // and fail the size check.
        LocalHttp.idle(5000, () -> !http.hits.isEmpty());
        LocalHttp.idle(300, () -> false);
        assertEquals(1, http.hits.size());
        assertTrue(http.hits.get(0).startsWith("POST /log {"));
        // substring(10) removes "POST /log ". Every nonzero logDate becomes 0 so the timestamp
        // does not matter.
        return http.hits.get(0).substring(10).replaceAll("\"logDate\":[1-9]\\d*", "\"logDate\":0");
    }

    @Test
    public void postsQueuedEntriesToTheUploader() throws Exception {
        // This entry is logged before any uploader exists, yet it goes out in the same POST as the
        // next one. The four-argument form adds responseId "rid", while the three-argument form
        // omits it.
        buffer.log(Log.ERROR, "T", "rid", "boom");
        buffer.setUploader(new LogUploader(http.base + "/log", "tok"));
        buffer.log(Log.ERROR, "T2", "second");
        // The expected JSON is written with single quotes, which are swapped for double quotes.
        // The device model and OS version are the values Robolectric reports.
        assertEquals(("{'accessToken':'tok','logs':[{'tag':'T','message':'boom','level':'ERROR','logDate':0,'responseId':'rid'},"
                + "{'tag':'T2','message':'second','level':'ERROR','logDate':0}],'deviceOs':'Android','deviceModel':'robolectric',"
                + "'deviceOsVersion':'15'}").replace('\'', '"'), posted());
    }

    @Test
    public void queuesByLevelAndFlushesAtMostOnceAMinute() throws Exception {
        // From what is sent, a WARN is not kept at the default level. After setLevel("WARN") an
        // INFO is dropped and a WARN is kept. At "ASSERT" a WARN is dropped, yet the ERROR logged
        // after the uploader is set is still sent.
        buffer.log(Log.WARN, "T", "warn-at-default");
        buffer.setLevel("WARN");
        buffer.log(Log.INFO, "T", "info");
        buffer.log(Log.WARN, "T", "warn");
        buffer.setLevel("ASSERT");
        buffer.log(Log.WARN, "T", "warn-at-assert");
        buffer.setUploader(new LogUploader(http.base + "/log", "tok"));
        buffer.log(Log.ERROR, "T", "error");
        List<String> sent = new ArrayList<>();
        JsonParser.parseString(posted()).getAsJsonObject().getAsJsonArray("logs").forEach(e -> sent.add(e.getAsJsonObject().get("level").getAsString() + " "
                + e.getAsJsonObject().get("message").getAsString()));
        assertEquals(List.of("WARN warn", "ERROR error"), sent);
        // The first flush went out without scheduling anything.
        assertTrue(tasks.isEmpty());
        buffer.log(Log.ASSERT, "T", "assert");
        // An entry logged within a minute of the last POST schedules one flush for the rest of
        // that minute. The check allows up to 5 s to have passed, so the delay must be between 55
        // s and 60 s.
        assertEquals(1, delays.size());
        assertTrue(delays.toString(), delays.get(0) > 55000 && delays.get(0) <= 60000);
        // Running the task early, still inside the minute, sends nothing, so posted() still finds
        // exactly one POST.
        tasks.get(0).run(); // still within the minute
        posted(); // still the one POST
    }
}
