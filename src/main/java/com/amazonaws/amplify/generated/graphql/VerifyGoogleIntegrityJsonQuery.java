/*
 * Defines one GraphQL query that sends an app id and a token and reads back an object holding a
 * `__typename` and an AWSJSON `response`. Callers build it through the constructor or `Builder`,
 * and both reject null arguments before a `Variables` instance is created. `Variables` keeps the
 * two values in a map and writes them as strings when the request is marshalled. The client sends
 * `queryDocument()` together with those variables, then parses the reply through
 * `responseFieldMapper()`. That mapper reads the top-level field, hands the nested object to
 * `VerifyGoogleIntegrityJson.Mapper`, and builds immutable `Data` and `VerifyGoogleIntegrityJson`
 * values, which cache their `toString` and `hashCode` results.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

import unnamed.OperationArguments;
import unnamed.FieldStringBuilder;

public final class VerifyGoogleIntegrityJsonQuery implements Query<VerifyGoogleIntegrityJsonQuery.Data, VerifyGoogleIntegrityJsonQuery.Data, VerifyGoogleIntegrityJsonQuery.Variables> {
  /**
   * The selection in this text must stay aligned with the `$responseFields` arrays below, because
   * the mappers read the reply only through those field descriptors.
   */
  public static final String OPERATION_DEFINITION = "query VerifyGoogleIntegrityJson($appId: String!, $token: String!) {\n"
      + "  verifyGoogleIntegrityJson(appId: $appId, token: $token) {\n"
      + "    __typename\n"
      + "    response\n"
      + "  }\n"
      + "}";

  /**
   * No fragments are appended, so the document sent is exactly the operation definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The name returned here is the same one written after `query` in `OPERATION_DEFINITION`.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "VerifyGoogleIntegrityJson";
    }
  };

  private final VerifyGoogleIntegrityJsonQuery.Variables variables;

  /**
   * Null checks run here, so a query can never hold a `Variables` instance with a missing value; a
   * null argument fails before any request is built.
   */
  public VerifyGoogleIntegrityJsonQuery(@Nonnull String appId, @Nonnull String token) {
    Utils.checkNotNull(appId, "appId == null");
    Utils.checkNotNull(token, "token == null");
    variables = new VerifyGoogleIntegrityJsonQuery.Variables(appId, token);
  }

  @Override
  public String operationId() {
    // Returns a fixed id string as written; nothing in this class computes it from the query text.
    return "51044c584ec37b29178feca3b334d0a36f890f0bfdd569b1c35d8999895eaab1";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public VerifyGoogleIntegrityJsonQuery.Data wrapData(VerifyGoogleIntegrityJsonQuery.Data data) {
    return data;
  }

  @Override
  public VerifyGoogleIntegrityJsonQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<VerifyGoogleIntegrityJsonQuery.Data> responseFieldMapper() {
    return new VerifyGoogleIntegrityJsonQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The setters accept any value, including null. Checks are deferred to `build()`, so a builder
   * that never had `appId` or `token` set fails there.
   */
  public static final class Builder {
    private @Nonnull String appId;

    private @Nonnull String token;

    public Builder appId(@Nonnull String appId) {
      this.appId = appId;
      return this;
    }

    public Builder token(@Nonnull String token) {
      this.token = token;
      return this;
    }

    public VerifyGoogleIntegrityJsonQuery build() {
      Utils.checkNotNull(appId, "appId == null");
      Utils.checkNotNull(token, "token == null");
      return new VerifyGoogleIntegrityJsonQuery(appId, token);
    }
  }

  /**
   * Holds the operation's inputs in two forms: typed fields for the accessors and the marshaller,
   * and a map for `valueMap()`. The map is `transient`, so Java serialization skips it.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String appId;

    private final @Nonnull String token;

    /**
     * This constructor does no null checks of its own and relies on the query constructor for
     * that. The map is filled in the order `appId`, then `token`, and its `LinkedHashMap` keeps
     * that order.
     */
    public Variables(@Nonnull String appId, @Nonnull String token) {
      this.appId = appId;
      this.token = token;
      this.valueMap.put("appId", appId);
      this.valueMap.put("token", token);
    }

    public @Nonnull String appId() {
      return appId;
    }

    public @Nonnull String token() {
      return token;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes both inputs as GraphQL strings under the names declared as `$appId` and `$token` in
      // the query text.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("appId", appId);
          writer.writeString("token", token);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the variables cannot be changed through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single top-level field. Each of its two arguments points to the query variable
     * of the same name, and `true` marks the field as optional, so a null reply is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("verifyGoogleIntegrityJson", "verifyGoogleIntegrityJson", new UnmodifiableMapBuilder<String, Object>(2)
        .put("appId", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "appId"))
      .put("token", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "token"))
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for the field.
     */
    final @Nullable VerifyGoogleIntegrityJson verifyGoogleIntegrityJson;

    /**
     * The three cache fields are volatile so another thread sees the written values; if two
     * threads race, each computes the same value from immutable state.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable VerifyGoogleIntegrityJson verifyGoogleIntegrityJson) {
      this.verifyGoogleIntegrityJson = verifyGoogleIntegrityJson;
    }

    public @Nullable VerifyGoogleIntegrityJson verifyGoogleIntegrityJson() {
      return this.verifyGoogleIntegrityJson;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null nested object is written as a null field rather than being skipped.
          writer.writeObject($responseFields[0], verifyGoogleIntegrityJson != null ? verifyGoogleIntegrityJson.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "verifyGoogleIntegrityJson=" + verifyGoogleIntegrityJson
          + "}";
      }
      return $toString;
    }

    @Override
    public int hashCode() {
      // With a null nested object the hash is 1 × 1000003 XOR 0 = 1000003; it is computed once and
      // then reused.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (verifyGoogleIntegrityJson == null) ? 0 : verifyGoogleIntegrityJson.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality depends only on the nested object, and two null nested objects count as equal.
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.verifyGoogleIntegrityJson == null) ? (that.verifyGoogleIntegrityJson == null) : this.verifyGoogleIntegrityJson.equals(that.verifyGoogleIntegrityJson));
      }
      return false;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is shared across calls to `map`, which works because that mapper keeps
       * no state.
       */
      final VerifyGoogleIntegrityJson.Mapper verifyGoogleIntegrityJsonFieldMapper = new VerifyGoogleIntegrityJson.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader is passed to the nested mapper, and whatever comes back, null
        // included, goes into `Data`.
        final VerifyGoogleIntegrityJson verifyGoogleIntegrityJson = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<VerifyGoogleIntegrityJson>() {
          @Override
          public VerifyGoogleIntegrityJson read(ResponseReader reader) {
            return verifyGoogleIntegrityJsonFieldMapper.map(reader);
          }
        });
        return new Data(verifyGoogleIntegrityJson);
      }
    }
  }

  public static class VerifyGoogleIntegrityJson {
    /**
     * The marshaller and the mapper index these fields by position, 0 for `__typename` and 1 for
     * `response`, so the order must not change. `__typename` is required; `response` is optional
     * and holds AWSJSON as a String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("response", "response", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String response;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public VerifyGoogleIntegrityJson(@Nonnull String __typename, @Nullable String response) {
      // Rejects a null `__typename`, so `hashCode` and `equals` can dereference it without a null
      // check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.response = response;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String response() {
      return this.response;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is valid because index 1 was built with `forCustomType`.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], response);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = FieldStringBuilder.appendAndBuild(new StringBuilder("VerifyGoogleIntegrityJson{__typename=").append(__typename)
          .append(", response="), response, "}");
      }
      return $toString;
    }

    @Override
    public int hashCode() {
      // Worked case: h = ((1 × 1000003) XOR typenameHash) × 1000003 XOR responseHash, where
      // responseHash is 0 when `response` is null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (response == null) ? 0 : response.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VerifyGoogleIntegrityJson) {
        VerifyGoogleIntegrityJson that = (VerifyGoogleIntegrityJson) o;
        return this.__typename.equals(that.__typename)
         && ((this.response == null) ? (that.response == null) : this.response.equals(that.response));
      }
      return false;
    }

    public static final class Mapper implements ResponseFieldMapper<VerifyGoogleIntegrityJson> {
      @Override
      public VerifyGoogleIntegrityJson map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The AWSJSON value is kept as the raw JSON text in a String and is not parsed here.
        final String response = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new VerifyGoogleIntegrityJson(__typename, response);
      }
    }
  }
}
