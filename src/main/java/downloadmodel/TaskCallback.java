package downloadmodel;

/**
 * The callback of a download task.
 */
public interface TaskCallback {
}
