/*
 * Builds the GetPaymentGatewaySettings query: up to four optional String variables set on the
 * Builder are passed to JsonResultQuery, which declares one parameter per variable set, in call
 * order, and returns the getPaymentGatewaySettings field as JSON text.
 */
package com.amazonaws.amplify.generated.graphql;

import java.util.Map;

/** Query GetPaymentGatewaySettings: answers with the getPaymentGatewaySettings JSON text. */
public final class GetPaymentGatewaySettingsQuery extends JsonResultQuery {
  GetPaymentGatewaySettingsQuery(Map<String, Object> values) {
    super("GetPaymentGatewaySettings", "getPaymentGatewaySettings", values);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder extends JsonResultQuery.Builder<Builder> {
    public Builder appId(String appId) {
      return put("appId", appId);
    }

    public Builder pageName(String pageName) {
      return put("pageName", pageName);
    }

    public Builder pageId(String pageId) {
      return put("pageId", pageId);
    }

    public Builder userId(String userId) {
      return put("userId", userId);
    }

    public GetPaymentGatewaySettingsQuery build() {
      return new GetPaymentGatewaySettingsQuery(values);
    }
  }
}
