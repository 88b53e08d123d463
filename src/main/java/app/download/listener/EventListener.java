/*
 * Declares the single callback through which download events arrive, each with its downloader
 * record and a message.
 */
package app.download.listener;

import com.ss.android.socialbase.downloader.l.qp;

/**
 * Hears the download events that the task registry hands on, with the download's info.
 */
public interface EventListener {
    void onEvent(qp info, String message);
}
