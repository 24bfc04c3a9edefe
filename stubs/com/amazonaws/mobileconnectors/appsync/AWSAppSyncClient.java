// Stand-in for the AWS AppSync client (not served by any registry): a small client that hands each
// operation on to the served Apollo runtime, against the server URL it is built with.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import okhttp3.OkHttpClient;

public class AWSAppSyncClient {
  private final ApolloClient apolloClient;

  private AWSAppSyncClient(ApolloClient apolloClient) {
    this.apolloClient = apolloClient;
  }

  public static Builder builder() {
    return new Builder();
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncQueryCall<T> query(Query<D, T, V> query) {
    return new AppSyncQueryCall<>(apolloClient.query(query));
  }

  public static class Builder {
    private String serverUrl;
    private OkHttpClient okHttpClient = new OkHttpClient();

    public Builder context(Context context) {
      return this;
    }

    public Builder okHttpClient(OkHttpClient okHttpClient) {
      this.okHttpClient = okHttpClient;
      return this;
    }

    public Builder serverUrl(String serverUrl) {
      this.serverUrl = serverUrl;
      return this;
    }

    public AWSAppSyncClient build() {
      return new AWSAppSyncClient(ApolloClient.builder().serverUrl(serverUrl).okHttpClient(okHttpClient).build());
    }
  }
}
