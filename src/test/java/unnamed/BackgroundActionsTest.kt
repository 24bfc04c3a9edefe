/*
 * Checks holders and handlers directly, with no screen involved. AsyncTaskHolder must mirror a
 * CompletableDeferred's outcome. SqlDatabase statements and runInTransaction with
 * TransactionCallbackHolder run against the app's Room database. ActionHandler instances wrap
 * Jackson Kotlin-module introspectors and answer for Jackson annotated members.
 */
package unnamed

import com.fasterxml.jackson.databind.introspect.AnnotatedConstructor
import com.fasterxml.jackson.databind.introspect.AnnotatedField
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.kotlin.AppyApplication
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.concurrent.ExecutionException

/** Callbacks that run off the screens: a task's outcome (0), SQL (1, 2), Jackson's Kotlin checks (7, 8). */
@RunWith(RobolectricTestRunner::class)
class BackgroundActionsTest {

    @Test
    fun taskOutcomeSetsItsFuture() {
        val done = CompletableDeferred<Any?>()
        // The holder is created before the deferred completes, so it must pick up a completion
        // that happens later.
        val holder = AsyncTaskHolder(done)
        done.complete("R")
        assertEquals("R", holder.future!!.delegate.get())
        val failed = CompletableDeferred<Any?>()
        val failedHolder = AsyncTaskHolder(failed)
        failed.completeExceptionally(IOException("down"))
        // The failure reaches the future's get as an ExecutionException, the way
        // java.util.concurrent futures report failures.
        assertTrue(runCatching { failedHolder.future!!.delegate.get() }.exceptionOrNull() is ExecutionException)
        val cancelled = CompletableDeferred<Any?>()
        val cancelledHolder = AsyncTaskHolder(cancelled)
        cancelled.cancel()
        assertTrue(cancelledHolder.isCancelled)
        // On cancel, the holder reports itself cancelled and leaves both its future and its tag
        // null.
        assertNull(cancelledHolder.future)
        assertNull(cancelledHolder.tag)
    }

    @Test
    fun sqlRunsWithBoundValuesAndTransactionsCommitOnlyWhole() {
        val app = RuntimeEnvironment.getApplication() as AppyApplication
        lateinit var count: Any
        // The database work runs on a separate thread, and join waits for it before the assertion.
        // count is how the results leave that thread.
        Thread {
            val raw = app.provideCoreComponent().provideAppDatabase().openHelper.writableDatabase
            val db = SqlDatabase(raw)
            // Values bind to the ? placeholders in order: appId a with userId 1, then with userId
            // 2.
            db.execute("INSERT INTO CoreUserInfo (appId, userId) VALUES (?, ?)", arrayOf("a", "1"))
            db.execute("INSERT INTO CoreUserInfo (appId, userId) VALUES (?, ?)", arrayOf("a", "2"))
            db.execute("DELETE FROM CoreUserInfo WHERE userId = ?", arrayOf("1"))
            // After deleting user 1, exactly one row remains, and its userId is 2.
            raw.query("SELECT userId FROM CoreUserInfo").use { it.moveToFirst(); count = it.count to it.getString(0) }
            // kind 2 commits what its callback wrote, and a failed callback writes nothing
            val added = db.runInTransaction(TransactionCallbackHolder { it.execute("INSERT INTO CoreUserInfo (appId, userId) VALUES (?, ?)", arrayOf("a", "3")); "added" })
            // This callback deletes every row and then throws. runCatching swallows the error, and
            // the delete must not persist.
            runCatching { db.runInTransaction(TransactionCallbackHolder { it.execute("DELETE FROM CoreUserInfo", arrayOf()); error("stop") }) }
            // Two rows are expected (users 2 and 3) with no transaction left open. So the first
            // callback's insert was committed, and the failed callback neither committed nor
            // stayed open.
            raw.query("SELECT userId FROM CoreUserInfo").use { count = count to added to it.count to raw.inTransaction() }
        }.apply { start() }.join()
        assertEquals((((1 to "2") to "added") to 2) to false, count)
    }

    /**
     * nick is nullable and name is not; this is the difference the kind 7 check must tell apart.
     */
    data class Person(val name: String, val nick: String?)

    @Test
    fun kotlinIntrospectionTellsRequiredProperties() {
        val mapper = ObjectMapper().registerModule(KotlinModule.Builder().build())
        val introspectors = mapper.serializationConfig.annotationIntrospector.allIntrospectors()
        /**
         * The introspectors are picked by simple class name from those the Kotlin module
         * registers.
         */
        val required = introspectors.first { it.javaClass.simpleName == "KotlinAnnotationIntrospector" }
        val names = introspectors.first { it.javaClass.simpleName == "KotlinNamesAnnotationIntrospector" }
        val description = mapper.serializationConfig.introspect(mapper.constructType(Person::class.java))
        val fields = description.classInfo.fields().associateBy(AnnotatedField::getName)
        /**
         * Kind 7, with the required-ness introspector, answers true for the non-null name field
         * and false for the nullable nick.
         */
        assertEquals(true, ActionHandler(7, required, fields["name"])(fields["name"]))
        assertEquals(false, ActionHandler(7, required, fields["nick"])(fields["nick"]))
        val javaField = mapper.serializationConfig.introspect(mapper.constructType(IOException::class.java)).classInfo.fields()
        /**
         * For a field of a Java class, kind 7 answers null rather than false.
         */
        assertNull(javaField.firstOrNull()?.let { ActionHandler(7, required, it)(it) })
        val constructor: AnnotatedConstructor = description.constructors.first()
        /**
         * Kind 8, with the names introspector, must answer true for Person's first constructor.
         */
        assertEquals(true, ActionHandler(8, names, constructor)(constructor))
    }
}
