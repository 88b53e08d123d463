/*
 * Checks that the shared logger formats a message, builds one event and hands that same event to
 * every listener and to each appender registered by name. AppenderRegistry is process-wide, so
 * @After removes the listener and clears the named appenders; otherwise they would keep collecting
 * events from later tests.
 */
package app.log

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseLoggerTest {
    private val heard = mutableListOf<LogEvent>()
    private val named = mutableListOf<LogEvent>()
    private val listener = Appender { heard.add(it) }

    @After
    fun unregister() {
        AppenderRegistry.listeners.remove(listener)
        AppenderRegistry.appendersByName.clear()
    }

    @Test
    fun sharedLoggerFormatsAndDeliversToListenersAndNamedAppenders() {
        AppenderRegistry.listeners.add(listener)
        AppenderRegistry.register("file", Appender { named.add(it) })

        BaseLogger.getLogger().logInfo("a {} b {}", 1)

        assertSame(BaseLogger.getLogger(), BaseLogger.getLogger())
        val event = heard.single()
        // The format has two placeholders but only one argument. The first {} becomes 1 and the
        // second is left empty, giving "a 1 b ".
        assertEquals("a 1 b ", event.message)
        assertEquals(1, event.level)
        assertEquals(4, event.kind)
        assertSame(event, named.single())
    }

    @Test
    fun errorsAndWarningsCarryTheirKindTagsAndThrowable() {
        AppenderRegistry.listeners.add(listener)
        val logger = BaseLogger.getLogger()
        val error = IllegalStateException()

        logger.logError(error, "x {}", null)
        logger.logTaggedWarn(listOf("net"), "w")

        assertEquals(listOf(5, 2), heard.map { it.kind })
        assertEquals("x ", heard[0].message)
        assertSame(error, heard[0].throwable)
        // The warning was given one tag, yet two tags are delivered, with the given tag last.
        assertEquals("net", heard[1].tags.last())
        assertEquals(2, heard[1].tags.size)
    }
}
