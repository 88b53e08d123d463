package downloadmodel;

/**
 * How a download task is retried.
 */
public interface RetryPolicy {
}
