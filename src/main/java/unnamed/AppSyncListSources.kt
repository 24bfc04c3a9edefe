package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.GraphQLCall
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.google.gson.JsonParser

/**
 * The AppSync query `[field](arguments) { data }` for one page of a list, which the server sends as a
 * JSON array in `data`. Apollo keeps one response mapper per query class, so each field has its own subclass.
 */
abstract class JsonListQuery(val field: String, val arguments: Map<String, String>) :
    Query<JsonListQuery.Data, JsonListQuery.Data, Operation.Variables> {
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> = arguments
        override fun marshaller() = InputFieldMarshaller { writer -> arguments.forEach { writer.writeString(it.key, it.value) } }
    }
    private val responseField = ResponseField.forObject(field, field,
        arguments.mapValues { mapOf("kind" to "Variable", "variableName" to it.key) }, true, emptyList())

    override fun queryDocument() = "query ${name().name()}(" + arguments.keys.joinToString { "$$it: String" } +
        ") { $field(" + arguments.keys.joinToString { "$it: $$it" } + ") { __typename data } }"

    override fun variables() = variables
    override fun wrapData(data: Data) = data
    override fun name() = OperationName { field.replaceFirstChar { it.uppercase() } }
    override fun operationId(): String = name().name()
    override fun responseFieldMapper() = ResponseFieldMapper { reader ->
        Data(reader.readObject(responseField) { it.readString(DATA) })
    }

    class Data(val data: String?) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller { }
    }

    companion object {
        private val DATA = ResponseField.forString("data", "data", null, true, emptyList())
    }
}

class QuizPollListQuery(arguments: Map<String, String>) : JsonListQuery("quizPollList", arguments)

class MainCategoryListQuery(field: String, arguments: Map<String, String>) : JsonListQuery(field, arguments)

/**
 * A list that AppSync sends a page at a time, numbered from 1: an empty page ends it. [isLoading] is
 * true while the first page loads; a failed load ends the list.
 */
abstract class AppSyncListSource(val client: AWSAppSyncClient, val isLoading: MutableLiveData<Any?>) : PagedSource() {
    /** The query of page [page]. */
    abstract fun query(page: Int): JsonListQuery

    open fun onItems(items: List<Any?>) {}

    override fun loadPage(key: Any?, size: Int, onPage: (items: List<Any?>, next: Any?) -> Unit) {
        val page = key as Int? ?: 1
        if (page == 1) isLoading.postValue(true)
        client.query(query(page)).responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .enqueue(object : GraphQLCall.Callback<JsonListQuery.Data>() {
                override fun onResponse(response: Response<JsonListQuery.Data>) {
                    val items = response.data()?.data?.let { JsonParser.parseString(it).asJsonArray.toList() }.orEmpty()
                    if (page == 1) isLoading.postValue(false)
                    onItems(items)
                    onPage(items, if (items.isEmpty()) null else page + 1)
                }

                override fun onFailure(e: ApolloException) {
                    if (page == 1) isLoading.postValue(false)
                    onPage(emptyList(), null)
                }
            })
    }
}

/** The quiz and poll page's state: the AppSync client it loads through. */
class QuizPollViewModel(val awsClient: AWSAppSyncClient) : ViewModel()

/** The main category page's state: the AppSync client it loads through. */
class MainCategoryViewModel(val awsClient: AWSAppSyncClient) : ViewModel()

/** The questions of a quiz or poll page's category, in the user's language, with the user's answers. */
class QuizPollSource(
    val viewModel: QuizPollViewModel,
    val pageIdentifier: String?,
    val categoryId: String,
    val lang: String,
    val userId: String,
    isLoading: MutableLiveData<Any?>
) : AppSyncListSource(viewModel.awsClient, isLoading) {
    override fun query(page: Int) = QuizPollListQuery(mapOf("pageId" to pageIdentifier.orEmpty(), "categoryId" to categoryId,
        "lang" to lang, "userId" to userId, "page" to "$page"))
}

/** The categories of a main category page (the list [listName]); [listSize] counts those loaded. */
class MainCategorySource(
    val viewModel: MainCategoryViewModel,
    val listName: String?,
    val appId: String,
    val pageIdentifier: String,
    isLoading: MutableLiveData<Any?>,
    val listSize: MutableLiveData<Any?>
) : AppSyncListSource(viewModel.awsClient, isLoading) {
    private var loaded = 0

    override fun query(page: Int) = MainCategoryListQuery(listName.orEmpty(), mapOf("appId" to appId, "pageId" to pageIdentifier, "page" to "$page"))

    override fun onItems(items: List<Any?>) {
        loaded += items.size
        listSize.postValue(loaded)
    }
}
