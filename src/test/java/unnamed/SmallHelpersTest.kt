/*
 * Plain JUnit tests of small helpers, run without Robolectric. They cover regex match values, a
 * case-insensitive key (including under a Turkish default locale), header joining, a growable int
 * buffer, an extras store and coroutine helpers. The last tests cover the media info stream and
 * the response status text.
 */
package unnamed

import com.kotlin.mNative.activity.home.fragments.pages.mediaplayer.model.MediaInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.io.IOException
import java.util.Locale

class SmallHelpersTest {

    @Test
    fun matchValueExtractorGivesWholeMatch() {
        // Each match maps to the whole matched text, not a group.
        assertEquals(listOf("12", "3"), Regex("\\d+").findAll("a12b3").map { MatchValueExtractor.invoke(it) }.toList())
    }

    @Test
    fun caseInsensitiveKeyIgnoresCaseButKeepsIt() {
        val key = CaseInsensitiveKey("Content-Type")
        assertEquals(key, CaseInsensitiveKey("content-type"))
        // Hashes match whatever the case, so the key finds its entry in hash maps.
        assertEquals(key.hashCode(), CaseInsensitiveKey("CONTENT-TYPE").hashCode())
        // A plain String is never equal to the key, even with the same text.
        assertNotEquals(key, "Content-Type")
        assertEquals("Content-Type", key.toString())
    }

    @Test
    fun caseInsensitiveKeyFindsItsEntryUnderTurkish() {
        val locale = Locale.getDefault()
        // Under the Turkish locale, a locale-dependent lower-casing turns "I" into a dotless i, so
        // "USER-ID" would not match "user-id"; the key is expected to find the entry anyway.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"))
        try {
            assertEquals("42", hashMapOf(CaseInsensitiveKey("user-id") to "42")[CaseInsensitiveKey("USER-ID")])
        } finally {
            // Restored in finally so later tests in the same JVM keep their locale.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun headerJoiningFunctionJoinsAndDropsContentHeaders() {
        val seen = mutableListOf<Pair<String, String>>()
        val function = HeaderJoiningFunction { key, value -> seen += key to value }
        function("Accept", listOf("a", "b"))
        function("Content-Type", listOf("text/plain"))
        function("Content-Length", listOf("3"))
        function("content-type", listOf("x"))
        // Values are joined with commas. The exact-case Content-Type and Content-Length are
        // dropped, while the lower-case content-type reaches the callback.
        assertEquals(listOf("Accept" to "a,b", "content-type" to "x"), seen)
    }

    @Test
    fun intBufferCopiesFilledPartAndGrows() {
        // Capacity 4 with only two slots filled, so build must copy just the first two.
        val buffer = IntArrayBuilder().apply { buffer = intArrayOf(1, 2, 3, 0); size = 2 }
        assertArrayEquals(intArrayOf(1, 2), buffer.build())
        assertEquals(2, buffer.filledSize())
        buffer.ensureCapacity(3)
        assertEquals(4, buffer.buffer.size)
        // Growth doubles the capacity, 4 to 8, when that is enough; asking for 20 exceeds 16, so
        // the request itself becomes the size.
        buffer.ensureCapacity(5)
        assertEquals(8, buffer.buffer.size)
        buffer.ensureCapacity(20)
        assertEquals(20, buffer.buffer.size)
        assertArrayEquals(intArrayOf(1, 2), buffer.build())
    }

    private object First : ExtrasKey<Any?>
    private object Second : ExtrasKey<Any?>

    @Test
    fun extrasStoreCopiesInitialExtrasOnce() {
        val initial = ExtrasStore().apply { this[First] = 5 }
        val store = ExtrasStore(initial)
        /**
         * The store copied the initial extras when it was made, so this later change does not
         * reach it.
         */
        initial[First] = 6
        assertEquals(5, store[First])
        assertEquals(null, store[Second])
        store[Second] = "x"
        assertEquals("x", store[Second])
        /**
         * Writes to the store do not flow back to the initial extras.
         */
        assertEquals(null, initial[Second])
    }

    @Test
    fun flowCollectorLambdaRunsBlockThenOnComplete() {
        val calls = mutableListOf<Any?>()
        val holder = ViewModelHolder("payload", { calls += it.payload }, { calls += "done" })
        runBlocking { FlowCollectorLambda(holder).invoke(this) }
        assertEquals(listOf("payload", "done"), calls)

        val failing = ViewModelHolder("p", { throw IllegalStateException("boom") }, { calls += "again" })
        try {
            runBlocking { FlowCollectorLambda(failing).invoke(this) }
            fail()
        } catch (expected: IllegalStateException) {
        }
        // When the block throws, the completion call is skipped, so only the first run's two
        // entries remain.
        assertEquals(2, calls.size)
    }

    @Test
    fun invokeSafelyAddsCauseAsSuppressedButNeverItself() {
        val scope = object : ActionScope {}
        val cause = IOException("b")
        var ran = false
        runBlocking { scope.invokeSafely({ ran = it === cause }, cause) }
        assertTrue(ran)
        try {
            runBlocking { scope.invokeSafely({ throw IllegalStateException("a") }, cause) }
            fail()
        } catch (e: IllegalStateException) {
            // The block's own exception carries the cause as a suppressed exception.
            assertArrayEquals(arrayOf<Throwable>(cause), e.suppressed)
        }
        try {
            runBlocking { scope.invokeSafely({ throw cause }, cause) }
            fail()
        } catch (e: IOException) {
            assertSame(cause, e)
            // When the block throws the cause itself, it is rethrown unchanged, since
            // Throwable.addSuppressed rejects adding an exception to itself.
            assertEquals(0, e.suppressed.size)
        }
    }

    @Test
    fun mediaInfoHandlerPassesNamedItemsOnly() {
        val seen = mutableListOf<MediaInfo>()
        val subscription = MediaInfoStream.mediaInfoSubject.subscribe { seen += it }
        val named = MediaInfo("Adele", null)
        MediaInfoHandler.infoHandler(named)
        // An empty name is not emitted, and neither is null on the next line; the error handler
        // emits nothing either.
        MediaInfoHandler.infoHandler(MediaInfo("", ""))
        MediaInfoHandler.infoHandler(null)
        MediaInfoHandler.errorHandler(MediaInfo("Adele", "Hello"))
        // Disposed before asserting, so no later emission can reach this list.
        subscription.dispose()
        assertEquals(listOf(named), seen)
    }

    @Test
    fun responseStatusBuilderAndText() {
        assertEquals("", ResponseStatus.newBuilder().debugMessage)
        val status = ResponseStatus().apply { responseCode = 0; debugMessage = "ok" }
        // A response code of 0 is printed as "OK".
        assertEquals("Response Code: OK, Debug Message: ok", status.toString())
    }
}
