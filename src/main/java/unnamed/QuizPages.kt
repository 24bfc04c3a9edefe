/*
 * Builds the quiz screens from AppSync queries. QuizPageFragment lists a sub-category's quizzes as
 * a paged list. When a quiz arrives in QuizViewModel.questionResponse, an unlocked quiz replaces
 * the list with its questions. A locked quiz triggers an access query, whose answer goes to
 * DispatchLambda together with the loaded quiz. QuizCategoryFragment pages through categories
 * shown above a plain list of sub-categories that CategoryViewModel loads on request. Row taps in
 * every list go to DispatchLambda with a fixed case number, and LiveData carries each server
 * result to fragments that observe it with their view lifecycle.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.AccessFeatureInputApiQuery
import com.amazonaws.amplify.generated.graphql.JsonResultQuery
import com.amazonaws.amplify.generated.graphql.MainCategoryListQuizpollQuery
import com.amazonaws.mobileconnectors.appsync.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.brivenia.core.globalmodel.AccessFeatureInputApiResponse
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.model.qusansresponsemodel.LockDetails
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.model.qusansresponsemodel.QuestionAnsResponse
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.model.qusansresponsemodel.QuizQuestion
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.quizlisting.quizlistmodel.QuizPollData

class QuizViewModel(app: Application) : AndroidViewModel(app) {
    val loadingState = MutableLiveData<Boolean>()
    val appSyncClient = (app as AppyApplication).provideCoreComponent().provideAWSAppSyncClient()

    /** The quiz that was asked for, with its questions. */
    val questionResponse = MutableLiveData<QuestionAnsResponse?>()

    /** The server's answer whether a locked quiz may be opened (null when it gave none). */
    val accessResponse = MutableLiveData<AccessFeatureInputApiResponse?>()

    /**
     * Read on each use, so it follows the logged-in user; with no user it is empty and the queries
     * carry an empty user id.
     */
    val userId get() = getApplication<AppyApplication>().provideLoggedUserData()?.userId.orEmpty()

    /** Asks the server whether the user may open the quiz that [lock] keeps closed on page [pageId], and posts its answer. */
    fun requestAccess(pageId: String, lock: LockDetails) {
        // lockFeatureData is sent as its toString text.
        val query = AccessFeatureInputApiQuery.builder().appId(AppConfig.appId).pageId(pageId).userId(userId)
            .lockFeatureData(lock.lockFeatureData.toString()).build()
        appSyncClient.query(query).responseFetcher(QueryFetchers.defaultFetcher).enqueue(object : GraphQLCall.Callback<JsonResultQuery.Data>() {
            // The query's JSON result is parsed into AccessFeatureInputApiResponse; postValue can
            // be called from any thread.
            override fun onResponse(response: Response<JsonResultQuery.Data>) =
                accessResponse.postValue(fromJson(AccessFeatureInputApiResponse::class.java, response.data()?.result))

            // A failed query posts null, so the fragment's observer still runs, with no answer.
            override fun onFailure(e: ApolloException) = accessResponse.postValue(null)
        })
    }
}

/**
 * A quiz page (type 0 a quiz or poll, else an app quiz): it lists the quizzes of its sub-category, a page at
 * a time from AppSync; a tap loads one; a locked one asks the server for access and waits for its answer
 * ([accessCallId] of DispatchLambda).
 */
abstract class QuizPageFragment(private val type: Int, private val accessCallId: Int) : PageFragment() {
    var checkUserAttemptAgain: String? = null
    var questionAnsResponse: QuestionAnsResponse? = null

    fun getQuizViewModel() = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))[QuizViewModel::class.java]

    /** Shows the loaded quiz's questions in place of the quiz list. */
    fun showQuestions(response: QuestionAnsResponse) {
        // The adapter swap needs the fragment's view, which onCreateView returns as a
        // RecyclerView. Before the view exists or after it is destroyed, only the field changes.
        questionAnsResponse = response
        (view as? RecyclerView)?.adapter = QuestionListHolder(response.questions.orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = QuizListHolder(QuizClickHandler(type, this))
        val model = getQuizViewModel()
        // The source pages the sub-category's quizzes for the current user in the app language, or
        // English when none is set. Each raw item is read as QuizPollData from its JSON text.
        SourceFactory(QuizPollViewModel(model.appSyncClient), pageIdentifier.orEmpty(), arguments?.getString("subCategoryId").orEmpty(),
            manifestData.appData.lang ?: "en", model.userId, MutableLiveData<Any?>()).pagedList { fromJson(QuizPollData::class.java, it.toString()) }
            .observe(viewLifecycleOwner) { adapter.submitList(it) }
        // DispatchLambda receives case accessCallId, the fragment and the quiz currently held, so
        // the answer travels with the quiz it concerns; the answer may be null.
        model.accessResponse.observe(viewLifecycleOwner) { DispatchLambda(accessCallId, this, model.questionResponse.value)(it) }
        // LiveData replays its last value to a new observer, so after the view is rebuilt a held
        // quiz is shown again, or a locked one asks for access again.
        model.questionResponse.observe(viewLifecycleOwner) { response ->
            val lock = response?.generalSettingArray?.lockDetails
            // A null response does nothing; otherwise the lock decides between showing the
            // questions at once and asking the server.
            if (lock == null) response?.let { showQuestions(it) } else model.requestAccess(pageIdentifier.orEmpty(), lock)
        }
        return recyclerOf(this, adapter)
    }
}

/**
 * The two page kinds differ only in type and access case: 0 and 26 here, 1 and 28 for
 * AppQuizFragment.
 */
class QuizPollFragment : QuizPageFragment(0, 26)

class AppQuizFragment : QuizPageFragment(1, 28) {
    companion object {
        /** Opens the quiz that was loaded, once access is granted. */
        @JvmStatic
        fun openQuiz(fragment: AppQuizFragment) {
            // Shows the quiz still held in the view model; if none is held, nothing happens.
            fragment.getQuizViewModel().questionResponse.value?.let { fragment.showQuestions(it) }
        }
    }
}

/** The list's page and its type (0 QuizPollFragment, else AppQuizFragment). */
class QuizClickHandler(val type: Int, val fragment: Fragment)

class QuizListViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

class QuizListHolder(val quizClickListener: Any?) : BaseListAdapter<QuizPollData?, QuizListViewHolder>(ItemDiffCallback(25), 25) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QuizListViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: QuizListViewHolder, position: Int) {
        // getItem may return null, which leaves the label empty and passes null on with the tap.
        val quiz = getItem(position)
        holder.label.text = quiz?.title
        holder.label.setOnClickListener { DispatchLambda(25, this, quiz)(it) }
    }
}

/** A loaded quiz's questions: each one's text over its answer options. */
class QuestionListHolder(private val questions: List<QuizQuestion>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {}

    override fun getItemCount() = questions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        // Rows are recycled, so the previous question's views are removed before the new ones are
        // added.
        row.removeAllViews()
        row.addView(TextView(row.context).apply { text = questions[position].question })
        // Every option becomes a radio button in one group, so at most one per question can be
        // checked; null options give an empty group.
        row.addView(RadioGroup(row.context).apply { questions[position].options.orEmpty().forEach { addView(RadioButton(context).apply { text = it }) } })
    }
}

/** Hands the quiz that the server sent (its data, as JSON) to the view model. */
class QuizDetailCallback(
    private val query: MainCategoryListQuizpollQuery,
    private val pageIdentifier: String,
    private val viewModel: QuizViewModel
) : GraphQLCall.Callback<MainCategoryListQuizpollQuery.Data>() {
    override fun onResponse(response: Response<MainCategoryListQuizpollQuery.Data>) {
        // Clears the loading flag, then posts the parsed quiz; the fragment's observer decides
        // whether to show it or ask for access.
        viewModel.loadingState.postValue(false)
        viewModel.questionResponse.postValue(fromJson(QuestionAnsResponse::class.java, response.data()?.mainCategoryListQuizpoll()?.data()))
    }

    override fun onFailure(e: ApolloException) {
        // On failure only the loading flag changes, so questionResponse keeps the previous quiz.
        viewModel.loadingState.postValue(false)
    }
}

typealias AppQuizDetailCallback = QuizDetailCallback

/** A quiz category or sub-category. */
class QuizCategory(val id: String?, val name: String?)

class CategoryViewModel(app: Application) : AndroidViewModel(app) {
    val subCategories = MutableLiveData<List<QuizCategory>>()
    val appSyncClient = (app as AppyApplication).provideCoreComponent().provideAWSAppSyncClient()

    /** Asks the server for the sub-categories of [categoryId] on page [pageId]. */
    fun loadSubCategories(pageId: String, categoryId: String, lang: String) {
        // Uses the same query type as the quiz details, told apart by the method
        // quizPollSubCategory, with the category id sent as quizId.
        val query = MainCategoryListQuizpollQuery.builder()
            .method("quizPollSubCategory").appId(AppConfig.appId).pageId(pageId).quizId(categoryId).lang(lang).build()
        appSyncClient.query(query)
            .responseFetcher(QueryFetchers.defaultFetcher).enqueue(object : GraphQLCall.Callback<MainCategoryListQuizpollQuery.Data>() {
                override fun onResponse(response: Response<MainCategoryListQuizpollQuery.Data>) {
                    subCategories.postValue(response.data()?.mainCategoryListQuizpoll()?.data().fromJson<List<QuizCategory>>())
                }

                override fun onFailure(e: ApolloException) {
                    // An empty list on failure clears any sub-category rows shown before.
                    subCategories.postValue(emptyList())
                }
            })
    }
}

/**
 * The quiz categories, a page at a time from AppSync; a tap lists the category's sub-categories, and a tap
 * on one opens its quizzes.
 */
class QuizCategoryFragment : PageFragment() {
    var selectedCategory: QuizCategory? = null

    fun getCategoryViewModel() = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))[CategoryViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val categories = CategoryListHolder(CategoryClickListener(this))
        // Each raw category item from the paged source is read as QuizCategory from its JSON text.
        SourceFactory(MainCategoryViewModel(getCategoryViewModel().appSyncClient), AppConfig.appId, pageIdentifier.orEmpty(), MutableLiveData<Any?>(), MutableLiveData<Any?>())
            .pagedList { fromJson(QuizCategory::class.java, it.toString()) }.observe(viewLifecycleOwner) { categories.submitList(it) }
        val subCategories = SubCategoryListHolder(SubCategoryClickListener(this))
        // The plain adapter does no diffing, so each new list redraws every row through
        // notifyDataSetChanged.
        getCategoryViewModel().subCategories.observe(viewLifecycleOwner) { subCategories.subCategories = it; subCategories.notifyDataSetChanged() }
        // Stacks the categories above the sub-categories in one vertical layout.
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(recyclerOf(this@QuizCategoryFragment, categories))
            addView(recyclerOf(this@QuizCategoryFragment, subCategories))
        }
    }
}

class CategoryClickListener(val fragment: QuizCategoryFragment?)

class SubCategoryClickListener(val fragment: QuizCategoryFragment?)

class CategoryViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

class SubCategoryViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

/** The categories, as their paged list loads them. */
class CategoryListHolder(val categoryClickListener: CategoryClickListener?) :
    BaseListAdapter<QuizCategory?, CategoryViewHolder>(ItemDiffCallback(20), 20) {
    /**
     * Exposes the paged list's current items.
     */
    val categories: List<QuizCategory?>? get() = currentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.label.text = getItem(position)?.name
        // The tap passes case 20, this adapter and the holder to DispatchLambda, not the category
        // itself.
        holder.label.setOnClickListener { DispatchLambda(20, this, holder)(it) }
    }
}

class SubCategoryListHolder(val subCategoryClickListener: SubCategoryClickListener?) : RecyclerView.Adapter<SubCategoryViewHolder>() {
    var subCategories: List<QuizCategory>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubCategoryViewHolder(TextView(parent.context))

    /**
     * A null list counts as zero rows, and getOrNull leaves a label empty instead of throwing.
     */
    override fun getItemCount() = subCategories?.size ?: 0

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        holder.label.text = subCategories?.getOrNull(position)?.name
        // The tap passes case 27, this adapter and the holder to DispatchLambda.
        holder.label.setOnClickListener { DispatchLambda(27, this, holder)(it) }
    }
}

/** A vertical list of [adapter]'s rows. */
fun recyclerOf(fragment: Fragment, adapter: RecyclerView.Adapter<*>) = RecyclerView(fragment.requireContext()).apply {
    // LinearLayoutManager lays rows out vertically by default.
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}
