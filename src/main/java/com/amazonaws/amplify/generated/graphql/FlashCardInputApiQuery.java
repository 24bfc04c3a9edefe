/*
 * Describes the FlashCardInputApi query for the Apollo client: the fixed query text, its three
 * variables and the mappers that turn the answer into typed objects. A caller makes it through the
 * Builder or the constructor, and the client sends queryDocument() together with what
 * Variables.marshaller() writes. responseFieldMapper() reads the answer through Data.Mapper, which
 * hands the nested object to FlashCardInputApi.Mapper, which reads each list item with
 * Datum.Mapper. Each marshaller walks the same fields in the other direction. The $responseFields
 * arrays are shared by mappers and marshallers, so their indexes tie the two together.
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import unnamed.FieldStringBuilder;
import unnamed.OperationArguments;

/**
 * Query for flashCardInputApi: one page of a flash-card page's cards.
 */
public final class FlashCardInputApiQuery implements Query<FlashCardInputApiQuery.Data, FlashCardInputApiQuery.Data, FlashCardInputApiQuery.Variables> {
  /**
   * Only $page is declared String!, so appId and pageId may be null; the selection asks for
   * __typename at both levels plus each card's question and answer, and the $responseFields arrays
   * below must list the same fields.
   */
  public static final String OPERATION_DEFINITION = "query FlashCardInputApi($appId: String, $pageId: String, $page: String!) {\n"
      + "  flashCardInputApi(appId: $appId, pageId: $pageId, page: $page) {\n"
      + "    __typename\n"
      + "    data {\n"
      + "      __typename\n"
      + "      question\n"
      + "      answer\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance serves name() for every query object, since the name never varies.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FlashCardInputApi";
    }
  };

  private final FlashCardInputApiQuery.Variables variables;

  public FlashCardInputApiQuery(@Nullable String appId, @Nullable String pageId, @Nonnull String page) {
    // Rejects a null page before the variables exist, so a query object never holds a null page;
    // appId and pageId pass through unchecked.
    Utils.checkNotNull(page, "page == null");
    variables = new FlashCardInputApiQuery.Variables(appId, pageId, page);
  }

  @Override
  public String operationId() {
    // The id is the plain operation name, so all FlashCardInputApi queries share it whatever their
    // variables.
    return "FlashCardInputApi";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public FlashCardInputApiQuery.Data wrapData(FlashCardInputApiQuery.Data data) {
    // Data is both the raw and the wrapped type, so the parsed answer is returned as it is.
    return data;
  }

  @Override
  public FlashCardInputApiQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FlashCardInputApiQuery.Data> responseFieldMapper() {
    return new FlashCardInputApiQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields start null; only page is checked at build(), and a setter called again replaces its
   * value.
   */
  public static final class Builder {
    private @Nullable String appId;
    private @Nullable String pageId;
    private @Nonnull String page;

    public Builder appId(@Nullable String appId) {
      this.appId = appId;
      return this;
    }

    public Builder pageId(@Nullable String pageId) {
      this.pageId = pageId;
      return this;
    }

    public Builder page(@Nonnull String page) {
      this.page = page;
      return this;
    }

    public FlashCardInputApiQuery build() {
      // Checks page here as well as in the constructor, so a Builder that never had page() called
      // fails at build().
      Utils.checkNotNull(page, "page == null");
      return new FlashCardInputApiQuery(appId, pageId, page);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Keeps the three values in declaration order for valueMap(), nulls included; transient, so
     * Java serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nullable String appId;
    private final @Nullable String pageId;
    private final @Nonnull String page;

    public Variables(@Nullable String appId, @Nullable String pageId, @Nonnull String page) {
      this.appId = appId;
      this.pageId = pageId;
      this.page = page;
      this.valueMap.put("appId", appId);
      this.valueMap.put("pageId", pageId);
      this.valueMap.put("page", page);
    }

    /**
     * Only page has a getter; appId and pageId are reachable through valueMap().
     */
    public @Nonnull String page() {
      return page;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes all three in the query's parameter order on every call, whether or not appId
          // and pageId are null.
          writer.writeString("appId", appId);
          writer.writeString("pageId", pageId);
          writer.writeString("page", page);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Hands out a read-only view; the map is filled only in the constructor, so the view never
      // changes afterwards.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single response field, read and written at index 0; each argument points at the query
     * variable of the same name, and true marks the whole field as optional so a null answer is
     * accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("flashCardInputApi", "flashCardInputApi", new UnmodifiableMapBuilder<String, Object>(3)
        .put("appId", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "appId"))
        .put("pageId", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "pageId"))
        .put("page", OperationArguments.variableArgs(2, "kind", "Variable", "variableName", "page"))
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable FlashCardInputApi flashCardInputApi;

    public Data(@Nullable FlashCardInputApi flashCardInputApi) {
      this.flashCardInputApi = flashCardInputApi;
    }

    public @Nullable FlashCardInputApi flashCardInputApi() {
      return this.flashCardInputApi;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null answer is written as a null object, so the field is present either way.
          writer.writeObject($responseFields[0], flashCardInputApi != null ? flashCardInputApi.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Made once per Data.Mapper and reused for every map() call, since it keeps no state between
       * reads.
       */
      final FlashCardInputApi.Mapper flashCardInputApiFieldMapper = new FlashCardInputApi.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Data.Mapper only unwraps the top field; the card list itself is read one level down by
        // FlashCardInputApi.Mapper.
        final FlashCardInputApi flashCardInputApi = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<FlashCardInputApi>() {
          @Override
          public FlashCardInputApi read(ResponseReader reader) {
            return flashCardInputApiFieldMapper.map(reader);
          }
        });
        return new Data(flashCardInputApi);
      }
    }
  }

  public static class FlashCardInputApi {
    /**
     * Index 0 is __typename, required (false); index 1 is the optional card list; map() and
     * marshal() reach them by these indexes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable List<Datum> data;

    public FlashCardInputApi(@Nonnull String __typename, @Nullable List<Datum> data) {
      // Throws if the answer lacks __typename, matching its required field above; data may be
      // null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.data = data;
    }

    public @Nullable List<Datum> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], data, new ResponseWriter.ListWriter<Datum>() {
            @Override
            public void write(List<Datum> items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each card is written as a nested object through its own marshaller, in list order.
              for (Datum item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<FlashCardInputApi> {
      final Datum.Mapper datumFieldMapper = new Datum.Mapper();

      @Override
      public FlashCardInputApi map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Every list item is read as an object by the shared datumFieldMapper, so the list keeps
        // the server's card order.
        final List<Datum> data = reader.readList($responseFields[1], new ResponseReader.ListReader<Datum>() {
          @Override
          public Datum read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Datum>() {
              @Override
              public Datum read(ResponseReader reader) {
                return datumFieldMapper.map(reader);
              }
            });
          }
        });
        return new FlashCardInputApi(__typename, data);
      }
    }
  }

  public static class Datum {
    /**
     * __typename at index 0 is required; question (1) and answer (2) are optional, so a card may
     * come back with either one null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("question", "question", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("answer", "answer", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String question;

    final @Nullable String answer;

    public Datum(@Nonnull String __typename, @Nullable String question, @Nullable String answer) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.question = question;
      this.answer = answer;
    }

    public @Nullable String question() {
      return this.question;
    }

    public @Nullable String answer() {
      return this.answer;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], question);
          writer.writeString($responseFields[2], answer);
        }
      };
    }

    @Override
    public String toString() {
      // Builds the prefix up to "answer=" here and leaves the answer value and the closing brace
      // to FieldStringBuilder.appendAndBuild.
      return FieldStringBuilder.appendAndBuild(new StringBuilder("Datum{__typename=").append(__typename)
          .append(", question=").append(question).append(", answer="), answer, "}");
    }

    public static final class Mapper implements ResponseFieldMapper<Datum> {
      @Override
      public Datum map(ResponseReader reader) {
        // Reads by array index, so reordering $responseFields would put the wrong values into
        // question and answer here and in marshal().
        final String __typename = reader.readString($responseFields[0]);
        final String question = reader.readString($responseFields[1]);
        final String answer = reader.readString($responseFields[2]);
        return new Datum(__typename, question, answer);
      }
    }
  }
}
