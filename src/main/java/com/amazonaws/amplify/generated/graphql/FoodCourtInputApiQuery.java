/*
 * Builds the FoodCourtInputApi query: the Builder collects any of nine named String variables, and
 * JsonResultQuery turns the ones set into the query's parameter list, sends them and returns the
 * foodCourtInputApi field as JSON text. A variable left unset appears neither in the query text
 * nor in the values.
 */
package com.amazonaws.amplify.generated.graphql;

import java.util.Map;

/** Query FoodCourtInputApi: answers with the foodCourtInputApi JSON text. */
public final class FoodCourtInputApiQuery extends JsonResultQuery {
  FoodCourtInputApiQuery(Map<String, Object> values) {
    super("FoodCourtInputApi", "foodCourtInputApi", values);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder extends JsonResultQuery.Builder<Builder> {
    public Builder method(String method) {
      return put("method", method);
    }

    public Builder appId(String appId) {
      return put("appId", appId);
    }

    public Builder ewalletpayment(String ewalletpayment) {
      return put("ewalletpayment", ewalletpayment);
    }

    public Builder orderId(String orderId) {
      return put("orderId", orderId);
    }

    public Builder ewalletpaymentprice(String ewalletpaymentprice) {
      return put("ewalletpaymentprice", ewalletpaymentprice);
    }

    public Builder otherpaymentprice(String otherpaymentprice) {
      return put("otherpaymentprice", otherpaymentprice);
    }

    public Builder pageName(String pageName) {
      return put("pageName", pageName);
    }

    public Builder submittedFormId(String submittedFormId) {
      return put("submittedFormId", submittedFormId);
    }

    public Builder pageIdentifier(String pageIdentifier) {
      return put("pageIdentifier", pageIdentifier);
    }

    /**
     * Values keep the order of their first setter call; a setter called twice keeps its first
     * position with the last value, since the map is a LinkedHashMap.
     */
    public FoodCourtInputApiQuery build() {
      return new FoodCourtInputApiQuery(values);
    }
  }
}
