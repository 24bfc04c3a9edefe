// Stand-in for the AWS AppSync client's mutation call (not served by any registry): hands on to the
// Apollo runtime's call.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloMutationCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import javax.annotation.Nonnull;

public class AppSyncMutationCall<T> {
  private final ApolloMutationCall<T> call;

  AppSyncMutationCall(ApolloMutationCall<T> call) {
    this.call = call;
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
