package unnamed

import org.json.JSONObject

/** The last manifest, as JSON, and the Google API keys that the server gave for it. */
object ManifestCache {
    @JvmStatic
    var manifestJson: JSONObject? = null

    @JvmStatic
    var googleApiKeys: String? = null
}
