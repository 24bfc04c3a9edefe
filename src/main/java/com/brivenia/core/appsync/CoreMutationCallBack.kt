package com.brivenia.core.appsync

import com.amazonaws.mobileconnectors.appsync.GraphQLCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import unnamed.DebugLogger

/** The kinds of failed AppSync calls. */
enum class BaseApiErrorType { NETWORK_ERROR, API_ERROR }

/**
 * The answer to a mutation of [module]: data that [isValidResponse] accepts goes to [onSuccess],
 * any other answer to [somethingWentWrong], and a failed call to [onError].
 */
abstract class CoreMutationCallBack<D : Operation.Data>(
    val mutation: Mutation<*, *, *>,
    val module: String,
    val operation: String
) : GraphQLCall.Callback<D>() {

    abstract fun isValidResponse(response: D): Boolean

    abstract fun onSuccess(response: D, fromCache: Boolean, isPendingRequests: Boolean)

    abstract fun onError(e: ApolloException, type: BaseApiErrorType, isEntryLoginNeeded: Boolean)

    abstract fun somethingWentWrong()

    override fun onResponse(response: Response<D>) {
        val data = response.data()
        if (data != null && isValidResponse(data)) onSuccess(data, response.fromCache(), false) else somethingWentWrong()
    }

    override fun onFailure(e: ApolloException) {
        DebugLogger.logError(this, "$module > $operation", e)
        onError(e, if (e is ApolloNetworkException) BaseApiErrorType.NETWORK_ERROR else BaseApiErrorType.API_ERROR, false)
    }
}
