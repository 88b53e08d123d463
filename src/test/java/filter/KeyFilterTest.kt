/*
 * Checks the two filters built from the key set {a} and the groups a→{x} and b→{x}. filterParams
 * returns whether a key is accepted and trims the given params in place.
 */
package filter

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyFilterTest {
    private val keys = hashSetOf("a")
    private val groups = hashMapOf("a" to hashSetOf("x"), "b" to hashSetOf("x"))

    @Test
    fun whiteListRejectsListedKeysAndDropsTheNamedMembers() {
        val filter = WhiteListFilter(keys, groups)
        // a is in the set, so the white list rejects it; b is not, so b's group x is removed and y
        // stays.
        assertFalse(filter.filterParams("a", JSONObject("""{"x":1,"y":2}""")))
        val params = JSONObject("""{"x":1,"y":2}""")
        assertTrue(filter.filterParams("b", params))
        assertEquals("""{"y":2}""", params.toString())
    }

    @Test
    fun blackListRejectsUnlistedKeysAndKeepsOnlyTheNamedMembers() {
        val filter = BlackListFilter(keys, groups)
        assertFalse(filter.filterParams("b", JSONObject("""{"x":1}""")))
        val params = JSONObject("""{"x":1,"y":2}""")
        // a is in the set, so the black list accepts it and keeps only its group x, dropping y.
        assertTrue(filter.filterParams("a", params))
        assertEquals("""{"x":1}""", params.toString())
    }

    @Test
    fun anEmptyKeyIsRejectedAndAnEmptySetAcceptsAllUntouched() {
        assertFalse(WhiteListFilter(keys, groups).filterParams("", JSONObject()))
        val params = JSONObject("""{"x":1}""")
        // An empty key set makes the black list accept b and leave x in place, even though b's
        // group names x.
        assertTrue(BlackListFilter(hashSetOf(), groups).filterParams("b", params))
        assertEquals("""{"x":1}""", params.toString())
    }
}
