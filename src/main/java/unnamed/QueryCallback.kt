/*
 * Handles the reply to the manifest-keys query by storing the returned Google API keys in
 * ManifestCache and logging them with the query's app id. The application's refresh flag is raised
 * when the callback is built and cleared on either outcome.
 */
package unnamed

import com.amazonaws.amplify.generated.graphql.GetMainfestkeysInputQuery
import com.amazonaws.mobileconnectors.appsync.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.kotlin.AppyApplication

/** Takes the app's Google API keys from the server; the app asks for no other refresh meanwhile. */
class QueryCallback(private val query: GetMainfestkeysInputQuery, private val application: AppyApplication) :
    GraphQLCall.Callback<GetMainfestkeysInputQuery.Data>() {

    init {
        // Raised at construction, so the flag is already set when the query is enqueued with this
        // callback.
        application.isGoogleApiRefreshInProcess = true
    }

    override fun onResponse(response: Response<GetMainfestkeysInputQuery.Data>) {
        application.isGoogleApiRefreshInProcess = false
        // A reply without data sets the cached keys to null, replacing any earlier keys.
        ManifestCache.googleApiKeys = response.data()?.getMainfestkeysInput()?.data()
        DebugLogger.logDebug(application, "refreshGooglePlaceApi", "${query.variables().appId()} >> ${ManifestCache.googleApiKeys}")
    }

    override fun onFailure(e: ApolloException) {
        application.isGoogleApiRefreshInProcess = false
        DebugLogger.logError(application, e.message, e)
    }
}
