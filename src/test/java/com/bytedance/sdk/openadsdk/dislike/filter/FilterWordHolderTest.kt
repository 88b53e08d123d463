/*
 * Checks that FilterWordHolder asks its converter with a request holding -99999986 under
 * -99999987. Each entry of the list returned under 243001 must be wrapped in a FilterWordAdapter.
 * A null converter, or one returning something other than a SparseArray, leaves the word list
 * empty.
 */
package com.bytedance.sdk.openadsdk.dislike.filter

import android.util.SparseArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.function.Function

@RunWith(RobolectricTestRunner::class)
class FilterWordHolderTest {

    @Test
    fun theWordsAreAskedForOnceAndWrapped() {
        var asked = 0
        val word = Function<SparseArray<Any>, Any?> { null }
        val holder = FilterWordHolder { request ->
            asked++
            assertEquals(-99999986, request.get(-99999987))
            SparseArray<Any>().apply { put(243001, listOf(word, word)) }
        }
        // filterWords is read twice here, yet asked stays at 1, so the converter runs once however
        // often the list is read.
        assertEquals(2, holder.filterWords.size)
        assertTrue(holder.filterWords.all { it is FilterWordAdapter })
        assertEquals(1, asked)
    }

    @Test
    fun noConverterOrNoListGivesNoWords() {
        assertEquals(0, FilterWordHolder(null).filterWords.size)
        assertEquals(0, FilterWordHolder { "not an array" }.filterWords.size)
    }
}
