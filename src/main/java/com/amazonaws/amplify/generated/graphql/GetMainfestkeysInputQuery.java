/*
 * Describes the GetMainfestkeysInput query for the Apollo client: one required appId goes in, and
 * one AWSJSON text comes back inside a typed wrapper. The caller builds it through the Builder or
 * the constructor; the client sends queryDocument() with what Variables.marshaller() writes, then
 * reads the answer through Data.Mapper, which hands the nested object to
 * GetMainfestkeysInput.Mapper. The marshallers write the same fields back by the same
 * $responseFields indexes, so those arrays must stay in step with the mappers.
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

/**
 * Query for getMainfestkeysInput: the Google API keys of an app.
 */
public final class GetMainfestkeysInputQuery implements Query<GetMainfestkeysInputQuery.Data, GetMainfestkeysInputQuery.Data, GetMainfestkeysInputQuery.Variables> {
  /**
   * appId is the only variable and is required; data is an AWSJSON scalar, so it has no
   * sub-selection and comes back as one JSON text rather than typed fields.
   */
  public static final String OPERATION_DEFINITION = "query GetMainfestkeysInput($appId: String!) {\n"
      + "  getMainfestkeysInput(appId: $appId) {\n"
      + "    __typename\n"
      + "    data\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetMainfestkeysInput";
    }
  };

  private final GetMainfestkeysInputQuery.Variables variables;

  public GetMainfestkeysInputQuery(@Nonnull String appId) {
    // Rejects a null appId, so every query object carries one.
    Utils.checkNotNull(appId, "appId == null");
    variables = new GetMainfestkeysInputQuery.Variables(appId);
  }

  @Override
  public String operationId() {
    // The id is the operation name, the same for every appId.
    return "GetMainfestkeysInput";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetMainfestkeysInputQuery.Data wrapData(GetMainfestkeysInputQuery.Data data) {
    // Data is both the raw and the wrapped type, so the answer is returned unchanged.
    return data;
  }

  @Override
  public GetMainfestkeysInputQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetMainfestkeysInputQuery.Data> responseFieldMapper() {
    return new GetMainfestkeysInputQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @Nonnull String appId;

    public Builder appId(@Nonnull String appId) {
      this.appId = appId;
      return this;
    }

    public GetMainfestkeysInputQuery build() {
      // appId is required: build() throws if appId() was never called or was given null.
      Utils.checkNotNull(appId, "appId == null");
      return new GetMainfestkeysInputQuery(appId);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Holds the one value for valueMap(); transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String appId;

    public Variables(@Nonnull String appId) {
      this.appId = appId;
      this.valueMap.put("appId", appId);
    }

    public @Nonnull String appId() {
      return appId;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("appId", appId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of a map filled only by the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Index 0 is the only response field; its argument map binds appId to $appId, and true lets
     * the whole field be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getMainfestkeysInput", "getMainfestkeysInput", new UnmodifiableMapBuilder<String, Object>(1)
        .put("appId", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "appId"))
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable GetMainfestkeysInput getMainfestkeysInput;

    public Data(@Nullable GetMainfestkeysInput getMainfestkeysInput) {
      this.getMainfestkeysInput = getMainfestkeysInput;
    }

    public @Nullable GetMainfestkeysInput getMainfestkeysInput() {
      return this.getMainfestkeysInput;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object rather than left out.
          writer.writeObject($responseFields[0], getMainfestkeysInput != null ? getMainfestkeysInput.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetMainfestkeysInput.Mapper getMainfestkeysInputFieldMapper = new GetMainfestkeysInput.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested mapper is a field made once per Data.Mapper and reused for each answer.
        final GetMainfestkeysInput getMainfestkeysInput = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetMainfestkeysInput>() {
          @Override
          public GetMainfestkeysInput read(ResponseReader reader) {
            return getMainfestkeysInputFieldMapper.map(reader);
          }
        });
        return new Data(getMainfestkeysInput);
      }
    }
  }

  public static class GetMainfestkeysInput {
    /**
     * __typename is required; data at index 1 is optional and typed CustomType.AWSJSON, so it goes
     * through the client's custom-type handling instead of a plain string read.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("data", "data", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String data;

    public GetMainfestkeysInput(@Nonnull String __typename, @Nullable String data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Throws if __typename is missing; data may be null.
      this.data = data;
    }

    public @Nullable String data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes data back as the AWSJSON custom type, which needs the cast to CustomTypeField
          // that forCustomType produced.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], data);
        }
      };
    }

    @Override
    public String toString() {
      // Builds the prefix up to "data=" and leaves the data value and closing brace to
      // FieldStringBuilder.appendAndBuild.
      return FieldStringBuilder.appendAndBuild(new StringBuilder("GetMainfestkeysInput{__typename=").append(__typename)
          .append(", data="), data, "}");
    }

    public static final class Mapper implements ResponseFieldMapper<GetMainfestkeysInput> {
      @Override
      public GetMainfestkeysInput map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast holds only if the AWSJSON value comes back as a String; any other type throws
        // ClassCastException here.
        final String data = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new GetMainfestkeysInput(__typename, data);
      }
    }
  }
}
