package handler;

/**
 * Handles a download task for one URL.
 */
public interface TaskHandler {
}
