/*
 * Builds the AccessFeatureInputApi query by handing its operation name, its field name and
 * whatever variables the Builder collected to JsonResultQuery, which writes the query text and
 * reads the JSON answer. Only the four setters add variables, and these are sent in the order they
 * were first called.
 */
package com.amazonaws.amplify.generated.graphql;

import java.util.Map;

/** Query AccessFeatureInputApi: answers with the accessFeatureInputApi JSON text, whether the user may open a locked feature. */
public final class AccessFeatureInputApiQuery extends JsonResultQuery {
  AccessFeatureInputApiQuery(Map<String, Object> values) {
    super("AccessFeatureInputApi", "accessFeatureInputApi", values);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder extends JsonResultQuery.Builder<Builder> {
    public Builder appId(String appId) {
      return put("appId", appId);
    }

    public Builder pageId(String pageId) {
      return put("pageId", pageId);
    }

    public Builder userId(String userId) {
      return put("userId", userId);
    }

    public Builder lockFeatureData(String lockFeatureData) {
      return put("lockFeatureData", lockFeatureData);
    }

    public AccessFeatureInputApiQuery build() {
      return new AccessFeatureInputApiQuery(values);
    }
  }
}
