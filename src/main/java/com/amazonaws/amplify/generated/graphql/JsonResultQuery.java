/*
 * Gives every JSON-answer query one shared implementation: a subclass supplies the operation name,
 * the field name and a map of variables built through Builder.put, and this class derives the
 * query text, the variables, the name and the response mapper from those three. The query text is
 * written from the variable names at each queryDocument() call, so it always matches what
 * marshaller() sends. Both the reading and the writing of the answer use a single AWSJSON field
 * named after fieldName.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * A query of one field that takes String arguments and answers with an AWSJSON text. The subclasses
 * name the operation and build its variables; a variable never set is not sent.
 */
public abstract class JsonResultQuery implements Query<JsonResultQuery.Data, JsonResultQuery.Data, JsonResultQuery.Variables> {
  private final String operationName;
  private final String fieldName;
  private final Variables variables;

  protected JsonResultQuery(String operationName, String fieldName, Map<String, Object> values) {
    this.operationName = operationName;
    this.fieldName = fieldName;
    this.variables = new Variables(values);
  }

  @Override
  public String queryDocument() {
    StringBuilder params = new StringBuilder();
    StringBuilder args = new StringBuilder();
    // Walks the variables in insertion order; for {appId, pageId} params becomes "$appId: String,
    // $pageId: String" and args "appId: $appId, pageId: $pageId".
    for (String name : variables.valueMap().keySet()) {
      params.append(params.length() == 0 ? "" : ", ").append('$').append(name).append(": String");
      args.append(args.length() == 0 ? "" : ", ").append(name).append(": $").append(name);
    }
    // With no variables both parentheses are dropped, giving "query Name {", the bare field name
    // and "}"; the field has no sub-selection because AWSJSON is a scalar.
    return "query " + operationName + (params.length() == 0 ? "" : "(" + params + ")") + " {\n  " + fieldName
        + (args.length() == 0 ? "" : "(" + args + ")") + "\n}";
  }

  @Override
  public String operationId() {
    return operationName;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Built fresh on each call as a nullable AWSJSON field, then shared by the returned mapper and
    // every Data it makes, so marshal() writes the same field back.
    final ResponseField field = ResponseField.forCustomType(fieldName, fieldName, null, true, CustomType.AWSJSON,
        Collections.<ResponseField.Condition>emptyList());
    return new ResponseFieldMapper<Data>() {
      @Override
      public Data map(ResponseReader reader) {
        return new Data(field, reader.<String>readCustomType((ResponseField.CustomTypeField) field));
      }
    };
  }

  @Override
  public OperationName name() {
    return new OperationName() {
      @Override
      public String name() {
        return operationName;
      }
    };
  }

  /** The answer: the field's JSON text. */
  public static final class Data implements Operation.Data {
    private final ResponseField field;
    public final String result;

    Data(ResponseField field, String result) {
      this.field = field;
      this.result = result;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeCustom((ResponseField.CustomTypeField) field, result);
        }
      };
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Map<String, Object> values;

    Variables(Map<String, Object> values) {
      // Copies the Builder's map, so later put calls on the same Builder leave an already built
      // query unchanged; the copy keeps insertion order.
      this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    @Override
    public Map<String, Object> valueMap() {
      return values;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          for (Map.Entry<String, Object> entry : values.entrySet()) {
            // The cast cannot fail for values set through Builder.put, which only takes Strings.
            writer.writeString(entry.getKey(), (String) entry.getValue());
          }
        }
      };
    }
  }

  /** Collects the variables in the order they are set. */
  protected abstract static class Builder<B extends Builder<B>> {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    protected B put(String name, String value) {
      values.put(name, value);
      // The unchecked cast returns the subclass type so setters chain; it holds while each
      // subclass names itself as B.
      return (B) this;
    }
  }
}
