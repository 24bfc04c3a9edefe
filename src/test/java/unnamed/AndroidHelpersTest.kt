/*
 * Exercises small helpers against Robolectric's platform shadows. TypefaceApplier is tried on a
 * radio button and a label, the ConnectivityManager helpers against a shadowed active network, and
 * CursorFactory as a SQLiteDatabase cursor factory. Each test builds its own objects from the
 * application context. It checks the platform state the helpers leave behind rather than the
 * helpers' internals.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AndroidHelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun typefaceApplierSetsFontOnBothViews() {
        val radio = AppCompatRadioButton(context)
        val label = TextView(context)
        // TypefaceApplier is built with both views, then invoked with the typeface and a false
        // flag. Both views must end up holding the very same Typeface instance.
        TypefaceApplier(radio, label)(Typeface.DEFAULT_BOLD, false)
        assertSame(Typeface.DEFAULT_BOLD, radio.typeface)
        assertSame(Typeface.DEFAULT_BOLD, label.typeface)
    }

    @Test
    fun networkExtensionsReachThePlatform() {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork
        // Robolectric stores capabilities per network. getCapabilities must return what the shadow
        // holds for the active network.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(network, capabilities)
        val found = manager.getCapabilities(network)!!
        assertTrue(found.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))

        val callback = object : ConnectivityManager.NetworkCallback() {}
        manager.registerDefaultNetworkCallback(callback)
        manager.unregisterCallback(callback)
        // A register followed by an unregister must leave the shadow with no callbacks. A leftover
        // entry would mean the second call did not remove what the first added.
        assertTrue(shadowOf(manager).networkCallbacks.isEmpty())
    }

    @Test
    fun cursorFactoryReportsEachQueryBeforeItsCursor() {
        val reported = mutableListOf<String>()
        val factory = CursorFactory { reported += it.query.toString() }
        // The lambda forwards the four factory arguments to the CursorFactory, which records the
        // query. The assertion inside use checks that the report is already there when the cursor
        // comes back.
        val db = SQLiteDatabase.create { d, driver, table, query -> factory(d, driver, table, query) }
        db.execSQL("CREATE TABLE t (a INTEGER)")
        db.execSQL("INSERT INTO t VALUES (1), (2)")
        db.rawQuery("SELECT a FROM t", null).use { cursor ->
            assertEquals(listOf("SQLiteQuery: SELECT a FROM t"), reported)
            assertEquals(2, cursor.count)
        }
        db.close()
    }
}
