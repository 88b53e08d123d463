/*
 * Runs a background thread that moves queued log items into LogStorage and uploads stored items
 * one at a time through their LogChannel. Each loop iteration takes at most one item from the
 * shared queue and now and then purges old records. Then, when the network is up, it fetches the
 * next stored item after lastSentId, applies channel and retry delays, sends it and records the
 * result. The thread loops without pausing while the queue or storage still yields work; otherwise
 * it waits on lock for waitInterval, or until notified when that is zero. The stop flag is checked
 * between steps so the thread can exit partway through a pass.
 */
package app.log.sender;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.ConfigRegistry;
import app.log.sender.LogChannel.ConfigProvider;
import app.monitor2.LogUploader.ChannelListener;

/**
 * 日志发送
 */

public final class LogSender extends Thread {

    // 失败的重试时间间隔最大两分钟
    private static final long SENT_TIME_MAX_WAITTING = 2 * 60 * 1000L;

    // 启动发送时主动查询的最大时间间隔
    private static final long CHECK_QUEUE_TIME_INT = 10 * 60 * 1000L;

    public final Context context;

    public final LinkedList<LogItem> queue;

    public final AtomicBoolean stopRequested;

	/**
	 * Monitor the idle wait blocks on; another thread must notify on this object to wake the
	 * sender early, and that is the only way out of the wait when waitInterval is 0.
	 */
	public final Object lock = new Object();

	public final LogManager manager;

	public final LogStorage storage;

	/**
	 * Id of the last stored item handled in the current pass, and fetch(lastSentId) continues from
	 * it; -1 marks the pass as ended, which also allows the periodic purge, and 0 starts a new
	 * pass.
	 */
	public long lastSentId = -1;

	/**
	 * Time of the last purge; purges run at most once per CHECK_QUEUE_TIME_INT and only after a
	 * pass has ended.
	 */
	public long lastCheckTime = 0;

	// 轮流上报API的序号
    public int retryIndex;

    // 当前的定时/重试时间
    public long waitInterval = SENT_TIME_MAX_WAITTING;

    public final boolean isStopRequested() {
        return stopRequested.get();
    }

	public LogSender(Context context, LogManager manager,
                     LinkedList<LogItem> queue, AtomicBoolean stopRequested) {
		super("LogSender");
		this.manager = manager;
		this.context = context;
        this.queue = queue;
        this.stopRequested = stopRequested;

		// Lazily creates the process-wide LogStorage with double-checked locking on
		// LogStorage.class, so any sender built later reuses the same storage object.
		if (LogStorage.instance == null) {
			synchronized (LogStorage.class) {
				if (LogStorage.instance == null) {
					LogStorage.instance = new LogStorage(context);
				}
			}
		}
		storage = LogStorage.instance;
	}

	@Override
	public final void run() {
        while (!isStopRequested()) {
            boolean no_data = false;
            LogItem data = null;
            if (!isStopRequested()) {
                // 写队列
                synchronized (queue) {
                    // Rechecked under the queue lock so that a stop request arriving while waiting
                    // for the lock exits before an item is removed.
                    if (isStopRequested()) return;
                    if (!queue.isEmpty()) {
                        data = queue.poll();
                    }
                    // Records whether items remain after this poll; if so, the loop skips the idle
                    // wait at the end of the iteration.
                    no_data = queue.isEmpty();
                }

                // 数据写入存储，空间不足时交由存储处理
                if (data != null) {
                    try {
                        long ret = storage.insert(data.channel, data.data);
                        // An insert result of Long.MAX_VALUE is handled the same as
                        // SQLiteFullException, by calling onDiskFull; the polled item is not put
                        // back on the queue either way.
                        if (ret >= Long.MAX_VALUE) {
                            storage.onDiskFull();
                        }
                    } catch (SQLiteFullException e) {
                        storage.onDiskFull();
                    }
                }

            }

            // 检测是否退出
            if (isStopRequested()) return;

            boolean has_item = false;
            // The purge below runs only when the last pass has ended (lastSentId < 0) and more
            // than ten minutes have passed since lastCheckTime; it also resets lastSentId to 0 so
            // the next fetch starts a fresh pass.
            if (!isStopRequested()) {
                // 判断是否需要清算
                if (lastSentId < 0 && System.currentTimeMillis() - lastCheckTime > CHECK_QUEUE_TIME_INT) {
                    lastSentId = 0;

                    if (!isStopRequested()) {
                        if (manager.pendingMap != null && !manager.pendingMap.isEmpty()) {
                            Iterator<String> iter = manager.pendingMap.keySet().iterator();
                            while (iter.hasNext()) {
                                String key = iter.next();
                                if (isStopRequested()) {
                                    break;
                                }

                                LogChannel channel = (LogChannel) manager.pendingMap.get(key);
                                if (channel == null) {
                                    continue;
                                }

                                // Channels missing from the map or without a config source get no
                                // per-channel purge; the ten-day purge after the loop, with -1 and
                                // a null key, still runs.
                                ConfigProvider config = (ConfigProvider) channel.getConfigSource();
                                if (config == null) {
                                    continue;
                                }
                                // 保留7天
                                storage.purgeExpired(config.getFailRepeatCount(), 604800000L, key);
                            }
                        }

                        // 保留10天
                        storage.purgeExpired(-1, 864000000L, null);
                    }

                    lastCheckTime = System.currentTimeMillis();
                }

                // 检测网络
                if (!NetworkUtil.checker.isConnected(context)) {
                    // Without a connection nothing is fetched, and unless the queue still holds
                    // items the thread waits the two-minute maximum before checking again.
                    waitInterval = SENT_TIME_MAX_WAITTING;
                } else {
                    // 取一条数据
                    LogItem item = storage.fetch(lastSentId);

                    // No item after lastSentId: when a fresh pass (lastSentId 0) finds storage
                    // empty, waitInterval 0 makes the thread sleep until notified; otherwise the
                    // pass ends by setting lastSentId to -1.
                    if (item == null) {
                        if (lastSentId == 0 && storage.count(null) == 0) {
                            // 队列为空，等待新数据唤醒
                            waitInterval = 0;
                        } else {
                            // A miss when the pass had already ended falls back to the two-minute
                            // wait, while a first miss keeps the previous interval.
                            if (lastSentId == -1) {
                                waitInterval = SENT_TIME_MAX_WAITTING;
                            }
                            lastSentId = -1;
                        }
                    } else {
                        has_item = true;
                        // Keeps lastSentId moving forward even when fetch returns an id not above
                        // it, e.g. lastSentId 7 with item id 5 gives 8, so a pass cannot stall on
                        // one item.
                        if (lastSentId < item.id) {
                            lastSentId = item.id;
                        } else {
                            lastSentId++;
                        }

                        final byte[] datas = item.data;
                        boolean isOk = false;
                        boolean isChecked = false;
                        ConfigProvider config = null;
                        LogChannel channel = null;

                        // Empty payloads are marked as sent with no config, so they leave the
                        // retry cycle right away.
                        if (null == datas || datas.length <= 0) {
                            isChecked = true;
                        } else {
                            // 满足最小的发送间隔，满足按重试次数的退避
                            channel = (LogChannel) manager.pendingMap.get(item.channel);
                            // Items whose channel is not registered or has no config source stay
                            // unchecked, so no result is stored for them in this pass.
                            if (null != channel && null != channel.getConfigSource()) {
                                boolean needSend = true;
                                config = (ConfigProvider) channel.getConfigSource();
                                ChannelListener listener = (ChannelListener) channel.getListener();
                                long now_time = System.currentTimeMillis();
                                // 判断发送间隔
                                long send_interval = config.getFailRepeatDelay();
                                boolean bChkInterval = true;

                                if (null != listener) {
                                    boolean removeSwitch = false;
                                    // The remove switch is looked up in ConfigRegistry by the
                                    // listener's channel name; an empty name or missing entry
                                    // leaves it off.
                                    if (!TextUtils.isEmpty(listener.channelName)
                                            && ConfigRegistry.configs.get(listener.channelName) != null) {
                                        removeSwitch = ConfigRegistry.configs.get(listener.channelName).getRemoveSwitch();
                                    }

                                    if (removeSwitch) {
                                        // 上报已关闭，不发送，直接按成功处理
                                        bChkInterval = false;
                                        needSend = false;
                                        isChecked = true;
                                        isOk = true;
                                    } else {
                                        // The per-channel minimum gap is the largest of
                                        // collectDelay, failDelay and redirectDelay; e.g. 5000,
                                        // 20000 and 10000 give 20000 ms, and a send is skipped
                                        // until that long after channel.lastSendTime.
                                        long delay = listener.uploader.collectDelay > listener.uploader.failDelay ? listener.uploader.collectDelay : listener.uploader.failDelay;
                                        if (delay > listener.uploader.redirectDelay) {
                                            // do nothing
                                        } else {
                                            delay = listener.uploader.redirectDelay;
                                        }
                                        if (delay > 0 && (now_time - channel.lastSendTime) < delay) {
                                            needSend = false;
                                        } else {
                                            channel.lastSendTime = System.currentTimeMillis();
                                        }
                                    }
                                }

                                if (bChkInterval) {
                                    // 发送间隔按重试次数退避
                                    if (send_interval > 0 && item.retryCount > 0) {
                                        // Backoff grows linearly with retries: with
                                        // failRepeatDelay 30000 and retryCount 3, the item waits
                                        // 90000 ms after lastTryTime before another attempt.
                                        long time_diff = now_time - item.lastTryTime;
                                        if (time_diff < send_interval * item.retryCount) {
                                            needSend = false;
                                        }
                                    }
                                }

                                // 尝试上传
                                if (needSend) {
                                    String lastHost = channel.lastHost;
                                    // 上报地址列表
                                    List<String> urls = config.getReportUrls();
                                    // A null URL list leaves isChecked false, so the attempt is
                                    // stored as neither success nor failure.
                                    if (null != urls) {
                                        isChecked = true;
                                        try {
                                            // Target order is the configured redirect URL, then
                                            // the channel's last working host, then the report URL
                                            // list; a failed lastHost is cleared so the next item
                                            // goes back to the list.
                                            String redirectHost = config.getRedirectUrl();
                                            if (!TextUtils.isEmpty(redirectHost)) {
                                                isOk = sendPayload(channel, redirectHost, item.data);
                                            } else if (!TextUtils.isEmpty(lastHost)) {
                                                isOk = sendPayload(channel, lastHost, item.data);
                                                if (!isOk) {
                                                    channel.lastHost = "";
                                                }
                                            } else {
                                                String apiUrl = null;
                                                // retryIndex is shared by all channels and advances
                                                // only when the listener reports a failed send;
                                                // out-of-range values wrap to 0, e.g. three URLs
                                                // with retryIndex 2 after a failure gives 3, so
                                                // urls.get(0) is used.
                                                if (listener != null && listener.uploader.sendFailed) {
                                                    retryIndex++;
                                                }
                                                if (urls.size() > retryIndex && retryIndex >= 0) {
                                                    apiUrl = urls.get(retryIndex);
                                                } else {
                                                    retryIndex = 0;
                                                    apiUrl = urls.get(0);
                                                }

                                                // On success the URL becomes the channel's lastHost,
                                                // which later items use directly unless a redirect
                                                // URL is set.
                                                isOk = sendPayload(channel, apiUrl, item.data);
                                                if (isOk) {
                                                    channel.lastHost = apiUrl;
                                                }
                                            }
                                        } catch (Throwable e) {
                                            // 异常时保留已得到的发送结果
                                        }
                                    }
                                }
                            }
                        }

                        // 存储发送结果
                        if (!isStopRequested() && isChecked) {
                            // Results are stored only once a send was decided; config is null here
                            // only for empty payloads.
                            if (config == null) {
                                // 空数据直接标记为已发送
                                storage.markSent(0, item.id, 0L, true);
                            } else if (storage.markSent(config.getFailRepeatCount(), item.id, 604800000L, isOk)) {
                                // 计算下次的时间
                                long wait_time = config.getFailRepeatDelay() * (item.retryCount + 1);
                                // When markSent returns true, the next wait is failRepeatDelay
                                // times the new try count, capped at two minutes: 30000 ms with
                                // retryCount 1 gives 60000, and retryCount 5 gives 180000, capped
                                // to 120000.
                                if (wait_time > 0) {
                                    waitInterval = wait_time;
                                }

                                waitInterval = Math.min(SENT_TIME_MAX_WAITTING, waitInterval);
                            } else {
                                // A false return from markSent sets the full two-minute wait.
                                waitInterval = SENT_TIME_MAX_WAITTING;
                            }
                        }
                    }
                }
            }

            // 有数据则上报
            boolean continuenow = no_data == false || has_item;
            if (isStopRequested()) return;
            // The loop runs again without waiting when the queue still held items after the poll
            // or an item was fetched from storage.
            if (continuenow) continue;

            // 等待waitInterval
            synchronized (lock) {
                try {
                    // waitInterval 0 means storage was empty, so the thread blocks with no timeout
                    // until something notifies lock; an interrupt only ends the wait, and the loop
                    // then rechecks the stop flag.
                    if (waitInterval == 0) {
                        lock.wait();
                        continue;
                    }

                    lock.wait(waitInterval);
                } catch (InterruptedException e) {
                }
            }
        }
	}

	/**
	 * Returns false without calling the channel for null or empty data or an empty URL; otherwise
	 * returns whatever channel.send reports.
	 */
	public static boolean sendPayload(LogChannel channel, String url, byte[] data) {
        if (null == data || data.length <= 0 || TextUtils.isEmpty(url)) {
            return false;
        }

        return channel.send(url, data);
    }

}
