/*
 * Builds the shared log queue and channel map, then starts a LogSender thread that drains the
 * queue using them.
 */
package app.log.sender;

import android.content.Context;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogManager {
	public static LogManager instance;
	/**
	 * Channel key to LogChannel entries, read by the sender when purging and uploading stored
	 * items.
	 */
	public final ConcurrentHashMap pendingMap;
	public final LogSender sender;
	public final AtomicBoolean stopRequested = new AtomicBoolean(false);
	public final LinkedList<LogItem> queue;

	public LogManager(Context context) {
		Context appContext = context.getApplicationContext();
		queue = new LinkedList<LogItem>();
		pendingMap = new ConcurrentHashMap();
		// The sender stops once stopRequested is set to true.
		sender = new LogSender(appContext, this, queue, stopRequested);
		sender.start();
	}
}
