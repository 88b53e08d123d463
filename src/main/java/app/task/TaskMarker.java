/*
 * Declares an empty interface that types the callback chain; ReportTask implements it, and callers
 * cast to ReportTask before use.
 */
package app.task;

public interface TaskMarker {
}
