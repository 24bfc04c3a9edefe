/*
 * Describes the MainCategoryListQuizpoll query for the Apollo client: five required String
 * variables go in, and one AWSJSON text comes back inside a typed wrapper. The constructor checks
 * all five, Variables stores them for valueMap() and marshaller(), and queryDocument() supplies
 * the fixed text. The client reads the answer through Data.Mapper, which hands the nested object
 * to MainCategoryListQuizpoll.Mapper; marshallers write the same fields back by the same
 * $responseFields indexes. What data holds depends on method and is left as JSON text for the
 * caller to parse.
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
 * Query for mainCategoryListQuizpoll: a quiz or poll page's data, picked by method (such as
 * "quizPollDetail", one quiz with its questions).
 */
public final class MainCategoryListQuizpollQuery implements Query<MainCategoryListQuizpollQuery.Data, MainCategoryListQuizpollQuery.Data, MainCategoryListQuizpollQuery.Variables> {
  /**
   * All five parameters are String!, so none may be null; data is an AWSJSON scalar with no
   * sub-selection.
   */
  public static final String OPERATION_DEFINITION = "query MainCategoryListQuizpoll($method: String!, $appId: String!, $pageId: String!, $quizId: String!, $lang: String!) {\n"
      + "  mainCategoryListQuizpoll(method: $method, appId: $appId, pageId: $pageId, quizId: $quizId, lang: $lang) {\n"
      + "    __typename\n"
      + "    data\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MainCategoryListQuizpoll";
    }
  };

  private final MainCategoryListQuizpollQuery.Variables variables;

  public MainCategoryListQuizpollQuery(@Nonnull String method, @Nonnull String appId, @Nonnull String pageId, @Nonnull String quizId, @Nonnull String lang) {
    // Checks each argument in turn; the first null one throws with its own name, such as "quizId
    // == null", before any Variables is built.
    Utils.checkNotNull(method, "method == null");
    Utils.checkNotNull(appId, "appId == null");
    Utils.checkNotNull(pageId, "pageId == null");
    Utils.checkNotNull(quizId, "quizId == null");
    Utils.checkNotNull(lang, "lang == null");
    variables = new MainCategoryListQuizpollQuery.Variables(method, appId, pageId, quizId, lang);
  }

  @Override
  public String operationId() {
    // The id is the operation name, the same for every method and quiz.
    return "MainCategoryListQuizpoll";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MainCategoryListQuizpollQuery.Data wrapData(MainCategoryListQuizpollQuery.Data data) {
    // Data is both the raw and the wrapped type, so the answer passes through unchanged.
    return data;
  }

  @Override
  public MainCategoryListQuizpollQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MainCategoryListQuizpollQuery.Data> responseFieldMapper() {
    return new MainCategoryListQuizpollQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @Nonnull String method;

    private @Nonnull String appId;

    private @Nonnull String pageId;

    private @Nonnull String quizId;

    private @Nonnull String lang;

    public Builder method(@Nonnull String method) {
      this.method = method;
      return this;
    }

    public Builder appId(@Nonnull String appId) {
      this.appId = appId;
      return this;
    }

    public Builder pageId(@Nonnull String pageId) {
      this.pageId = pageId;
      return this;
    }

    public Builder quizId(@Nonnull String quizId) {
      this.quizId = quizId;
      return this;
    }

    public Builder lang(@Nonnull String lang) {
      this.lang = lang;
      return this;
    }

    /**
     * build() has no checks of its own; the constructor it calls rejects any of the five left
     * null.
     */
    public MainCategoryListQuizpollQuery build() {
      return new MainCategoryListQuizpollQuery(method, appId, pageId, quizId, lang);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so Java serialization skips it; filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String method;

    private final @Nonnull String appId;

    private final @Nonnull String pageId;

    private final @Nonnull String quizId;

    private final @Nonnull String lang;

    /**
     * Each value goes into its field and into valueMap, keeping the order method, appId, pageId,
     * quizId, lang, which matches the query's parameter order.
     */
    public Variables(@Nonnull String method, @Nonnull String appId, @Nonnull String pageId, @Nonnull String quizId, @Nonnull String lang) {
      this.method = method;
      this.valueMap.put("method", method);
      this.appId = appId;
      this.valueMap.put("appId", appId);
      this.pageId = pageId;
      this.valueMap.put("pageId", pageId);
      this.quizId = quizId;
      this.valueMap.put("quizId", quizId);
      this.lang = lang;
      this.valueMap.put("lang", lang);
    }

    public @Nonnull String method() {
      return method;
    }

    public @Nonnull String appId() {
      return appId;
    }

    public @Nonnull String pageId() {
      return pageId;
    }

    public @Nonnull String quizId() {
      return quizId;
    }

    public @Nonnull String lang() {
      return lang;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the five variables in the same order as the query declares them.
          writer.writeString("method", method);
          writer.writeString("appId", appId);
          writer.writeString("pageId", pageId);
          writer.writeString("quizId", quizId);
          writer.writeString("lang", lang);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view; the map is never changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Index 0 is the only response field; its five-entry argument map binds each argument to the
     * variable of the same name, and true lets the whole field be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("mainCategoryListQuizpoll", "mainCategoryListQuizpoll", new UnmodifiableMapBuilder<String, Object>(5)
        .put("method", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "method"))
        .put("appId", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "appId"))
        .put("pageId", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "pageId"))
        .put("quizId", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "quizId"))
        .put("lang", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "lang"))
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable MainCategoryListQuizpoll mainCategoryListQuizpoll;

    public Data(@Nullable MainCategoryListQuizpoll mainCategoryListQuizpoll) {
      this.mainCategoryListQuizpoll = mainCategoryListQuizpoll;
    }

    public @Nullable MainCategoryListQuizpoll mainCategoryListQuizpoll() {
      return this.mainCategoryListQuizpoll;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object rather than left out.
          writer.writeObject($responseFields[0], mainCategoryListQuizpoll != null ? mainCategoryListQuizpoll.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * The nested mapper is made once per Data.Mapper and reused for each answer.
       */
      final MainCategoryListQuizpoll.Mapper mainCategoryListQuizpollFieldMapper = new MainCategoryListQuizpoll.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Data.Mapper only unwraps the top field; the JSON text is read one level down by
        // MainCategoryListQuizpoll.Mapper.
        final MainCategoryListQuizpoll mainCategoryListQuizpoll = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MainCategoryListQuizpoll>() {
          @Override
          public MainCategoryListQuizpoll read(ResponseReader reader) {
            return mainCategoryListQuizpollFieldMapper.map(reader);
          }
        });
        return new Data(mainCategoryListQuizpoll);
      }
    }
  }

  public static class MainCategoryListQuizpoll {
    /**
     * __typename at index 0 is required; data at index 1 is optional and typed CustomType.AWSJSON,
     * so it goes through the client's custom-type handling.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("data", "data", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String data;

    public MainCategoryListQuizpoll(@Nonnull String __typename, @Nullable String data) {
      // Throws if __typename is missing; data may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
          // Writes data back through the CustomTypeField cast that forCustomType produced.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], data);
        }
      };
    }

    @Override
    public String toString() {
      // Builds the prefix up to "data=" and leaves the data value and closing brace to
      // FieldStringBuilder.appendAndBuild.
      return FieldStringBuilder.appendAndBuild(new StringBuilder("MainCategoryListQuizpoll{__typename=").append(__typename)
          .append(", data="), data, "}");
    }

    public static final class Mapper implements ResponseFieldMapper<MainCategoryListQuizpoll> {
      @Override
      public MainCategoryListQuizpoll map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast holds only if the AWSJSON value comes back as a String; any other type throws
        // ClassCastException here.
        final String data = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new MainCategoryListQuizpoll(__typename, data);
      }
    }
  }
}
