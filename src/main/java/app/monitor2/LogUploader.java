/*
 * Wraps a LogChannel for one appId and turns server replies into collection delays and stop/drop
 * decisions. The config provider reads report URLs, the retry count (default 4) and the retry base
 * time (default 15 s) from ConfigRegistry. It also builds a redirect URL from the last redirect
 * host. send passes each batch to the LogSender registered for appId, then adjusts failDelay,
 * collectDelay, redirectDelay and the monitor's collect state according to the reply. enqueue
 * simply hands logs to the channel.
 */
package app.monitor2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.framwork.core.apm.SDKMonitorUtils;

import java.net.URL;
import java.util.List;

import app.log.sender.LogChannel;

import app.config.ConfigRegistry;

public final class LogUploader implements LogWriter {

    /**
     * The channel's listener: the send thread reads the aid and this uploader's delays from it.
     */
    public static final class ChannelListener extends LogChannel.NoopListener {
        public final LogUploader uploader;

        public ChannelListener(String channelName, LogUploader uploader) {
            super(channelName);
            this.uploader = uploader;
        }
    }

    public final String appId;
    public final LogChannel channel;

    /**
     * Delay in ms chosen by backOff; reset to 0 by a successful reply.
     */
    public volatile long collectDelay;
    /**
     * Counts sends without a usable response and selects the next failDelay step; only a
     * successful reply resets it.
     */
    public int failureCount;
    /**
     * Number of backOff calls since the last success.
     */
    public int backOffLevel;
    public boolean sendFailed;
    /**
     * Taken from the latest reply's "redirect" field and cleared as soon as the next reply
     * arrives.
     */
    public String redirectHost;
    public volatile long failDelay;
    public volatile long redirectDelay;

    public LogUploader(Context context, final String appId) {
        this.appId = appId;
        channel = new LogChannel(context.getApplicationContext(),
                new LogChannel.ConfigProvider() {
                    @Override
                    public List<String> getReportUrls() {
                        // Returns null when appId is empty or has no registered config.
                        if (!TextUtils.isEmpty(appId) && ConfigRegistry.configs.get(appId) != null) {
                            return ConfigRegistry.configs.get(appId).reportUrl("sdk_monitor");
                        }
                        return null;
                    }

                    @Override
                    public String getRedirectUrl() {
                        if (TextUtils.isEmpty(redirectHost)) {
                            return null;
                        }
                        // Keeps the path of the first report URL but uses https and redirectHost
                        // instead of its scheme and host; any query string is dropped.
                        List<String> reportUrls = getReportUrls();
                        if (reportUrls != null && reportUrls.size() > 0) {
                            String oldUrl = reportUrls.get(0);
                            try {
                                URL url = new URL(oldUrl);
                                String urlPath = url.getPath();
                                return "https://" + redirectHost + urlPath;
                            } catch (Throwable e) {
                                // ignored
                            }
                        }

                        return null;
                    }

                    @Override
                    public int getFailRepeatCount() {
                        // Falls back to 4 when no config exists for appId.
                        return !TextUtils.isEmpty(appId) && ConfigRegistry.configs.get(appId) != null ? ConfigRegistry.configs.get(appId).reportFailRepeatCount() : 4;
                    }

                    @Override
                    public long getFailRepeatDelay() {
                        // The base is in seconds: the default of 15 becomes 15000 ms.
                        return (!TextUtils.isEmpty(appId) && ConfigRegistry.configs.get(appId) != null ? ConfigRegistry.configs.get(appId).reportFailRepeatBaseTime() : 15) * 1000;
                    }
                },
                new ChannelListener(appId, this)) {
            @Override
            public final boolean send(String url, byte[] buffer) {
                // With no sender registered, the batch fails and no state changes.
                if (LogRegistry.senders.get(appId) != null) {
                    LogResponse response = LogRegistry.senders.get(appId).sendLog(url, buffer);
                    // The redirect host is cleared before the reply is parsed, so it survives only
                    // if this reply names it again.
                    redirectHost = null;
                    if (response == null || response.code <= 0) {
                        // No usable response: grow the retry delay step by step
                        if (failureCount == 0) {
                            failDelay = 30000;
                            failureCount++;
                        } else if (failureCount == 1) {
                            failDelay = 60000;
                            failureCount++;
                        } else if (failureCount == 2) {
                            failDelay = 120000;
                            failureCount++;
                        } else if (failureCount == 3) {
                            failDelay = 240000;
                            failureCount++;
                        } else {
                            failDelay = 300000;
                            failureCount++;
                        }
                        SDKMonitorUtils.getInstance(appId).setCollectDelay(failDelay);
                        sendFailed = true;
                        return false;
                    } else {
                        // Any positive status code counts as a reply, even an error code.
                        sendFailed = false;
                    }
                    if (response.code == 200 && response.body != null) {
                        // Only a 200 reply whose message is "success" resumes collection and
                        // clears every counter and delay.
                        if ("success".equals(response.body.opt("message"))) {
                            SDKMonitorUtils.getInstance(appId).restoreCollectDelay();
                            SDKMonitorUtils.getInstance(appId).setStopCollect(false);
                            backOffLevel = 0;
                            collectDelay = 0;

                            failureCount = 0;
                            failDelay = 0;
                            redirectDelay = 0;

                            String host = response.body.optString("redirect");
                            // optLong yields 0 when the field is absent, so the collect delay is
                            // left unchanged in that case. Example: delay 10 becomes 10000 ms.
                            long delay = response.body.optLong("delay");


                            if (!TextUtils.isEmpty(host)) {
                                redirectHost = host;
                            }
                            if (delay > 0) {
                                redirectDelay = delay * 1000;
                                SDKMonitorUtils.getInstance(appId).setCollectDelay(redirectDelay);
                            }
                            return true;
                        }
                        // A 200 reply without "success" still applies any redirect or delay below,
                        // and always reports failure.
                        boolean dropData = "drop data".equals(response.body.opt("message"));
                        boolean dropAllData = "drop all data".equals(response.body.opt("message"));

                        String host = response.body.optString("redirect");
                        long delay = response.body.optLong("delay");

                        if (!TextUtils.isEmpty(host)) {
                            redirectHost = host;
                        }
                        if (delay > 0) {
                            redirectDelay = delay * 1000;
                            SDKMonitorUtils.getInstance(appId).setCollectDelay(redirectDelay);
                        }
                        if (dropData) {
                            backOff();
                            SDKMonitorUtils.getInstance(appId).setStopCollect(true);
                        } else {
                            SDKMonitorUtils.getInstance(appId).setStopCollect(false);
                        }
                        if (dropAllData) {
                            backOff();
                            SDKMonitorUtils.getInstance(appId).setStopCollect(true);
                            SDKMonitorUtils.getInstance(appId).deleteAllLogs();
                            SDKMonitorUtils.getInstance(appId).dropAllData();
                        }
                        return false;
                    } else if (response.code >= 500 && response.code <= 600) {
                        backOff();
                        return false;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        };
    }

    // Raises the collect delay after the server refuses data or fails
    public void backOff() {
        if (backOffLevel == 0) {
            collectDelay = 5 * 60000;
            backOffLevel++;
        } else if (backOffLevel == 1) {
            collectDelay = 15 * 60000;
            backOffLevel++;
        } else if (backOffLevel == 2) {
            collectDelay = 30 * 60000;
            backOffLevel++;
        } else {
            collectDelay = 30 * 60000;
            backOffLevel++;
        }
        SDKMonitorUtils.getInstance(appId).setCollectDelay(collectDelay);
    }

    @Override
    public boolean enqueue(String log) {
        return channel.enqueue(log);
    }
}
