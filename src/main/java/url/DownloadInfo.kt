/*
 * Mutable addresses of the user agreement and privacy policy pages; the backend defaults can be
 * replaced at runtime.
 */
package url

/** Where the user agreement and the privacy policy are read. */
object DownloadInfo {
    var userUrl: String = "https://api.backend.example/protocol/user_agreement.html"
    var privacyUrl: String = "https://api.backend.example/protocol/privacy_policy.html"
}
