/*
 * Builds the GetCommonPaymentForm query from up to twenty-six optional String variables set on the
 * Builder; JsonResultQuery declares one String parameter for each variable that was set, in call
 * order, and returns the getCommonPaymentForm field as JSON text. No setter checks or converts its
 * value, so numbers and flags travel as the text given.
 */
package com.amazonaws.amplify.generated.graphql;

import java.util.Map;

/** Query GetCommonPaymentForm: answers with the getCommonPaymentForm JSON text. */
public final class GetCommonPaymentFormQuery extends JsonResultQuery {
  GetCommonPaymentFormQuery(Map<String, Object> values) {
    super("GetCommonPaymentForm", "getCommonPaymentForm", values);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder extends JsonResultQuery.Builder<Builder> {
    public Builder api_url(String api_url) {
      return put("api_url", api_url);
    }

    public Builder method(String method) {
      return put("method", method);
    }

    public Builder appId(String appId) {
      return put("appId", appId);
    }

    public Builder pagename(String pagename) {
      return put("pagename", pagename);
    }

    /**
     * amount stays a String here and is sent exactly as given, for example "10.50"; no parsing or
     * range check happens on this side.
     */
    public Builder amount(String amount) {
      return put("amount", amount);
    }

    public Builder currency(String currency) {
      return put("currency", currency);
    }

    public Builder orderId(String orderId) {
      return put("orderId", orderId);
    }

    public Builder orderDesc(String orderDesc) {
      return put("orderDesc", orderDesc);
    }

    public Builder quantity(String quantity) {
      return put("quantity", quantity);
    }

    public Builder email(String email) {
      return put("email", email);
    }

    public Builder mobile(String mobile) {
      return put("mobile", mobile);
    }

    public Builder fName(String fName) {
      return put("fName", fName);
    }

    /**
     * fname and fName are different map keys, so setting both sends two separate variables, each
     * declared as its own $ parameter.
     */
    public Builder fname(String fname) {
      return put("fname", fname);
    }

    public Builder pinfo(String pinfo) {
      return put("pinfo", pinfo);
    }

    public Builder pname(String pname) {
      return put("pname", pname);
    }

    public Builder itemName(String itemName) {
      return put("itemName", itemName);
    }

    public Builder userId(String userId) {
      return put("userId", userId);
    }

    public Builder pageId(String pageId) {
      return put("pageId", pageId);
    }

    public Builder submittedFormId(String submittedFormId) {
      return put("submittedFormId", submittedFormId);
    }

    public Builder isBuyNow(String isBuyNow) {
      return put("isBuyNow", isBuyNow);
    }

    public Builder addressLine1(String addressLine1) {
      return put("addressLine1", addressLine1);
    }

    public Builder addressLine2(String addressLine2) {
      return put("addressLine2", addressLine2);
    }

    public Builder city(String city) {
      return put("city", city);
    }

    public Builder state(String state) {
      return put("state", state);
    }

    public Builder country(String country) {
      return put("country", country);
    }

    public Builder zip(String zip) {
      return put("zip", zip);
    }

    /**
     * For example builder().appId("a").amount("10").build() yields the text "query
     * GetCommonPaymentForm($appId: String, $amount: String) {" then "getCommonPaymentForm(appId:
     * $appId, amount: $amount)" and a closing brace.
     */
    public GetCommonPaymentFormQuery build() {
      return new GetCommonPaymentFormQuery(values);
    }
  }
}
