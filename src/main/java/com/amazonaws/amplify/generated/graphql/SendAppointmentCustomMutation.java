/*
 * Builds and answers the sendAppointmentCustom GraphQL mutation for an Apollo-style client. The
 * query text, the variable marshaller and the response field's argument map are all generated from
 * VARIABLE_NAMES, so that one array fixes their names and order. A caller supplies a map holding
 * every name. The client sends queryDocument() with variables() and reads the reply through
 * responseFieldMapper(), which yields Data wrapping an optional SendAppointmentCustom with a
 * required __typename and a nullable JSON result string.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
 * Mutation sendAppointmentCustom: books an appointment of a form page. All its variables are
 * non-null Strings, named in VARIABLE_NAMES; the answer's result is the server's JSON reply.
 */
public final class SendAppointmentCustomMutation implements Mutation<SendAppointmentCustomMutation.Data, SendAppointmentCustomMutation.Data, SendAppointmentCustomMutation.Variables> {
  /**
   * Order matters here: it sets the order of the declared variables, of the field's arguments and
   * of the values the marshaller writes, so adding a name here adds it to all three.
   */
  public static final String[] VARIABLE_NAMES = {"appId", "formPageId", "subject", "appointmentDate",
      "appointmentTime", "userName", "userEmail", "userPhone", "formName", "userDeviceId", "userDeviceToken",
      "formLabel", "formData", "formFields", "timezone", "lang", "price", "appointmentTimestamp", "payType",
      "ownerEmail", "appScheduleFormat", "requestId"};

  public static final String OPERATION_DEFINITION;

  static {
    // Two comma-separated lists are built in one pass. For appId then formPageId, declared becomes
    // "$appId: String!, $formPageId: String!" and passed becomes "appId: $appId, formPageId:
    // $formPageId". The length check drops the separator before the first entry.
    StringBuilder declared = new StringBuilder();
    StringBuilder passed = new StringBuilder();
    for (String name : VARIABLE_NAMES) {
      declared.append(declared.length() == 0 ? "" : ", ").append('$').append(name).append(": String!");
      passed.append(passed.length() == 0 ? "" : ", ").append(name).append(": $").append(name);
    }
    OPERATION_DEFINITION = "mutation SendAppointmentCustom(" + declared + ") {\n"
        + "  sendAppointmentCustom(" + passed + ") {\n"
        + "    __typename\n"
        + "    result\n"
        + "  }\n"
        + "}";
  }

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SendAppointmentCustom";
    }
  };

  private final SendAppointmentCustomMutation.Variables variables;

  /** Takes a value for each name of VARIABLE_NAMES. */
  public SendAppointmentCustomMutation(@Nonnull Map<String, String> values) {
    // Every name must map to a non-null value, or construction fails at the first missing one with
    // a message naming it, such as "userPhone == null". Keys that are not in VARIABLE_NAMES are
    // accepted but never sent.
    for (String name : VARIABLE_NAMES) {
      Utils.checkNotNull(values.get(name), name + " == null");
    }
    variables = new SendAppointmentCustomMutation.Variables(values);
  }

  @Override
  public String operationId() {
    return "SendAppointmentCustom";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SendAppointmentCustomMutation.Data wrapData(SendAppointmentCustomMutation.Data data) {
    return data;
  }

  @Override
  public SendAppointmentCustomMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SendAppointmentCustomMutation.Data> responseFieldMapper() {
    return new SendAppointmentCustomMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the insertion order taken from VARIABLE_NAMES, which is the order
     * marshal() writes the values in.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@Nonnull Map<String, String> values) {
      for (String name : VARIABLE_NAMES) {
        this.valueMap.put(name, values.get(name));
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Values are written as strings in VARIABLE_NAMES order; the cast holds because the
          // constructor only stores values taken from a map of Strings.
          for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
            writer.writeString(entry.getKey(), (String) entry.getValue());
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the live map, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields;

    static {
      // There is one argument per variable, keyed by the variable's name, so the field is
      // requested with exactly the variables the query declares.
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(VARIABLE_NAMES.length);
      for (String name : VARIABLE_NAMES) {
        arguments.put(name, OperationArguments.variableArgs(2, "kind", "Variable", "variableName", name));
      }
      // forObject is marked optional, so a reply without a sendAppointmentCustom object maps to a
      // Data holding null.
      $responseFields = new ResponseField[] {
        ResponseField.forObject("sendAppointmentCustom", "sendAppointmentCustom", arguments.build(), true,
            Collections.<ResponseField.Condition>emptyList())
      };
    }

    final @Nullable SendAppointmentCustom sendAppointmentCustom;

    public Data(@Nullable SendAppointmentCustom sendAppointmentCustom) {
      this.sendAppointmentCustom = sendAppointmentCustom;
    }

    public @Nullable SendAppointmentCustom sendAppointmentCustom() {
      return this.sendAppointmentCustom;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing object is written as null rather than skipped, so the field always appears
          // in the marshalled output.
          writer.writeObject($responseFields[0], sendAppointmentCustom != null ? sendAppointmentCustom.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{sendAppointmentCustom=" + sendAppointmentCustom + "}";
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One child mapper is created per Data.Mapper and reused for every reply it maps.
       */
      final SendAppointmentCustom.Mapper sendAppointmentCustomFieldMapper = new SendAppointmentCustom.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the nested reader to the child mapper; the result is null when the
        // field is absent or null in the reply.
        final SendAppointmentCustom sendAppointmentCustom = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SendAppointmentCustom>() {
          @Override
          public SendAppointmentCustom read(ResponseReader reader) {
            return sendAppointmentCustomFieldMapper.map(reader);
          }
        });
        return new Data(sendAppointmentCustom);
      }
    }
  }

  public static class SendAppointmentCustom {
    /**
     * marshaller() and Mapper read these entries by index, so index 0 must stay __typename and
     * index 1 must stay result.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("result", "result", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String result;

    public SendAppointmentCustom(@Nonnull String __typename, @Nullable String result) {
      // A reply without __typename fails here with "__typename == null", while result may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.result = result;
    }

    public @Nullable String result() {
      return this.result;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // result is an AWSJSON custom scalar held as its raw JSON string, and writeCustom needs
          // the entry cast to CustomTypeField.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], result);
        }
      };
    }

    @Override
    public String toString() {
      return FieldStringBuilder.appendAndBuild(new StringBuilder("SendAppointmentCustom{__typename=").append(__typename)
          .append(", result="), result, "}");
    }

    public static final class Mapper implements ResponseFieldMapper<SendAppointmentCustom> {
      @Override
      public SendAppointmentCustom map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The custom-type read returns Object; the cast relies on the AWSJSON value being
        // delivered as a String.
        final String result = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new SendAppointmentCustom(__typename, result);
      }
    }
  }
}
