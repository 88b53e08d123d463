/*
 * Checks how CrashHandler.uncaughtException chooses between its filter and the previous handler
 * kept in defaultHandler. A filter returning true consumes the exception, while false or no filter
 * passes it on. Errors thrown by either the filter or the previous handler must not escape.
 */
package app.crash

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    private val thread = Thread.currentThread()
    private val crash = RuntimeException("boom")
    private val passedOn = mutableListOf<Throwable>()
    /**
     * The previous handler only records what it receives, so the test process keeps running.
     */
    private val handler = CrashHandler().apply { defaultHandler = Thread.UncaughtExceptionHandler { _, e -> passedOn += e } }

    @Test
    fun filterTrueConsumesElseThePreviousHandlerGetsIt() {
        handler.filter = { _, _ -> true }
        handler.uncaughtException(thread, crash)
        assertEquals(emptyList<Throwable>(), passedOn)

        handler.filter = { _, _ -> false }
        handler.uncaughtException(thread, crash)
        assertSame(crash, passedOn.single())
    }

    @Test
    fun errorsFromFilterOrPreviousHandlerAreNotRethrown() {
        // Returning normally from this call and from the one below is the entire assertion.
        handler.filter = { _, _ -> throw StackOverflowError() }
        handler.uncaughtException(thread, crash)

        handler.filter = null
        handler.defaultHandler = Thread.UncaughtExceptionHandler { _, _ -> throw OutOfMemoryError() }
        handler.uncaughtException(thread, crash)
    }
}
