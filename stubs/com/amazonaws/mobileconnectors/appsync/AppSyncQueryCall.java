// Stand-in for the AWS AppSync client's query call (not served by any registry): hands on to the
// Apollo runtime's call.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import javax.annotation.Nonnull;

/**
 * Wraps an Apollo query call, passing each response or failure straight to the given AppSync
 * callback.
 */
public class AppSyncQueryCall<T> {
  private final ApolloQueryCall<T> call;

  AppSyncQueryCall(ApolloQueryCall<T> call) {
    this.call = call;
  }

  public AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher) {
    return new AppSyncQueryCall<>(call.responseFetcher(fetcher));
  }

  public void enqueue(final GraphQLCall.Callback<T> callback) {
    call.enqueue(new ApolloCall.Callback<T>() {
      @Override
      public void onResponse(@Nonnull Response<T> response) {
        callback.onResponse(response);
      }

      @Override
      public void onFailure(@Nonnull ApolloException e) {
        callback.onFailure(e);
      }
    });
  }
}
