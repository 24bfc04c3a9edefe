// Stand-in for the Piwik (Matomo) analytics tracker, which no registry serves: it keeps the
// settings it is built with; it tracks and sends nothing.
package unnamed

import android.content.Context

class PiwikInstance private constructor(val context: Context) {
    companion object {
        private var instance: PiwikInstance? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) = instance ?: PiwikInstance(context.applicationContext).also { instance = it }
    }
}

class PiwikTrackerBuilder {
    var url = ""
    var siteId = 0
    var actionName = ""
    var packageName: String? = null
}

class PiwikTracker(val piwik: PiwikInstance, val builder: PiwikTrackerBuilder)
