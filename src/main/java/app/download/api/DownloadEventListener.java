/*
 * Adds no methods to DownloadListener; implementers receive exactly its download callbacks.
 */
package app.download.api;

public interface DownloadEventListener extends DownloadListener {}
