package app.report;

/**
 * Sends the download layer's reports; AppGlobals.initRegistry() makes the one instance.
 */
public final class ReportSender {
}
