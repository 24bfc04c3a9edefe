package unnamed

import com.apollographql.apollo.fetcher.ApolloResponseFetchers

/** Apollo's response fetchers under their shrunk name: [b] asks the network only. */
object t1 {
    @JvmField
    val b = ApolloResponseFetchers.NETWORK_ONLY
}
