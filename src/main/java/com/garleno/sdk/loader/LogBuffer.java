/*
 * Buffers log messages as entries and sends them to an uploader in batches, at most about once a
 * minute. Each log call first passes the message to an optional sink. If its level passes the
 * gate, enqueue stamps it and adds it to the pending list under the shared lock. Enqueue then
 * either flushes the whole list or schedules a delayed task that rechecks the minute window under
 * the same lock. Entries logged before an uploader is set stay pending until a later log call.
 */
package com.garleno.sdk.loader;

import android.text.format.DateUtils;
import android.util.Log;

import com.garleno.sdk.GarleNo;
import com.garleno.sdk.log.LogUploadRequest.LogEntry;
import com.garleno.sdk.net.LogUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LogBuffer {

    /**
     * Guards pending and each flush; both callers and scheduled tasks synchronize on it.
     */
    private final Object lock = new Object();

    private int level = Log.ERROR;
    /**
     * Never reassigned in this class, so together with level it forms the gate min(threshold,
     * level).
     */
    private int threshold = Log.ERROR;


    private LogSink sink;
    private volatile LogUploader uploader;
    private ScheduledExecutorService scheduler;
    private List<LogEntry> pending;
    /**
     * Starts at zero, so the first enqueue after an uploader is set flushes at once.
     */
    private volatile long lastFlushTime;

    public LogBuffer(ScheduledExecutorService scheduler) {
        this.scheduler =  scheduler;
        this.pending = new ArrayList<LogEntry>();
        this.lastFlushTime = 0;
    }

    private static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                return "NONE";
        }
    }

    /**
     * Null, empty or unknown names fall back to ERROR, and matching ignores case.
     */
    private static int parseLevel(String name) {
        if (name == null) return Log.ERROR;

        if (name.isEmpty()) {
            return Log.ERROR;
        }
        if (name.equalsIgnoreCase("VERBOSE")) {
            return Log.VERBOSE;
        } else if (name.equalsIgnoreCase("DEBUG")) {
            return Log.DEBUG;
        } else if (name.equalsIgnoreCase("INFO")) {
            return Log.INFO;
        } else if (name.equalsIgnoreCase("WARN")) {
            return Log.WARN;
        } else if (name.equalsIgnoreCase("ERROR")) {
            return Log.ERROR;
        } else if (name.equalsIgnoreCase("ASSERT")) {
            return Log.ASSERT;
        }
        return Log.ERROR;
    }

    private void enqueue(int level, String tag, String responseId, String msg) {

        final LogEntry entry = new LogEntry();
        entry.setLevel(levelName(level));
        entry.setTag(tag);
        entry.setMessage(msg);
        entry.setLogDate(System.currentTimeMillis());
        entry.setResponseId(responseId);

        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayList<LogEntry>();
            }
            pending.add(entry);
        }

        // Example: if the last flush was 20 s ago, timeDiff is 20000 and the task below is delayed
        // 40000 ms.
        long timeDiff = System.currentTimeMillis() - lastFlushTime;

        if (uploader != null) {

            // Upload at most once per minute; otherwise schedule a delayed flush
            if (timeDiff >= DateUtils.MINUTE_IN_MILLIS) {
                synchronized (lock) {
                    if (pending != null && !pending.isEmpty()) {
                        // Copying, uploading and clearing all happen under one lock, so no entry
                        // can be added between the upload and the clear.
                        LogEntry[] batch = pending.toArray(new LogEntry[pending.size()]);
                        uploader.upload(batch);
                        pending.clear();
                        lastFlushTime = System.currentTimeMillis();
                    }
                }

            } else {
                try {
                    // Each call inside the window schedules its own task. Whichever runs first
                    // after the minute flushes; later tasks find the list empty or the window not
                    // yet over.
                    scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {

                            synchronized (lock) {
                                if (pending != null && !pending.isEmpty()) {
                                    // Rechecked because another flush may have happened since this
                                    // task was scheduled.
                                    long timeDiff = System.currentTimeMillis() - lastFlushTime;

                                    if (timeDiff >= DateUtils.MINUTE_IN_MILLIS) {
                                        LogEntry[] batch = pending.toArray(new LogEntry[pending.size()]);
                                        uploader.upload(batch);
                                        pending.clear();
                                        lastFlushTime = System.currentTimeMillis();
                                    }
                                }
                            }
                        }
                    }, (int) (DateUtils.MINUTE_IN_MILLIS - timeDiff), TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    Log.e(LogBuffer.class.getSimpleName(), "schedule error: " + Log.getStackTraceString(e));
                }
            }
        }
    }

    public void log(int logLevel, String tag, String responseId, String msg) {
        // The sink sees every message, whatever its level.
        if (sink != null) {
            sink.write(tag, msg);
        }

        // Example: threshold stays ERROR (6), so setLevel("ASSERT") gives min(6, 7) = 6 and errors
        // still queue, while setLevel("DEBUG") lets DEBUG and above queue.
        if (logLevel >= Math.min(threshold, level)) {
            enqueue(logLevel, tag, responseId, msg);
        }
    }

    public void log(int logLevel, String tag, String msg) {
        log(logLevel, tag, null, msg);
    }

    public void log(int logLevel, String tag, Throwable throwable) {
        log(logLevel, tag, Log.getStackTraceString(throwable));
    }

    public void setUploader(LogUploader uploader) {
        this.uploader = uploader;
    }

    public void setLevel(String levelName) {
        level = parseLevel(levelName);
    }

    /**
     * Matches LogSink.write. At DEBUG it is only queued once setLevel lowers the gate to DEBUG or
     * below.
     */
    public void write(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public void logError(Throwable throwable) {
        // Tags the stack trace with the GarleNo class name.
        log(Log.ERROR, GarleNo.class.getSimpleName(), Log.getStackTraceString(throwable));
    }

    /**
     * Receives each message before level filtering.
     */
    public interface LogSink {
        void write(String tag, String msg);
    }

}
