/*
 * Fixed CommonParams for tests: only the aid and the version name vary, and every other value is a
 * constant the tests can assert, such as the channel "test".
 */
package app.init

/** The host's params as a test gives them. */
class TestParams(private val aid: String, private val version: String = "2.0.1") : CommonParams {
    override fun getAppKey() = aid
    override fun getExtras() = mapOf<String, Any>("extra" to "e")
    override fun getChannel() = "test"
    override fun getCounters() = mapOf("launches" to 3)
    override fun getCustomParams() = mapOf<String, Any>("custom" to "c")
    override fun getTags() = listOf("t1")
    override fun getVersionName() = version
}
