/*
 * Mutable parts of the backend address; protocol and port default to https and 443.
 */
package network

/**
 * Where the app's backend is: set once at start.
 */
object DownloadInfo {
    var protocol = "https"
    var host = ""
    var port = 443
}
