/*
 * Builds the thesaurus page in code, with no layout file: a vertical LinearLayout holding an edit
 * text, a button and a result text. The view model keeps a loading flag and a client wrapper
 * around a Retrofit instance. DispatchCallback serves both dialog buttons and Retrofit calls: on a
 * reply or a failure it posts the body or null into a result LiveData and clears the loading flag.
 * SearchFragmentObserver turns that reply into the text of the result view.
 * LiveDataUtils.startLoading sets the flag and hands back the fresh LiveData that a result later
 * arrives in.
 */
package unnamed

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.heartsandhands.R
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.model.qusansresponsemodel.QuestionAnsResponse
import com.kotlin.mNative.activity.launcher.LauncherActivity
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/** The thesaurus page: a word to look up, its search button and the words found. */
class ThesaurusSearchFragment : PageFragment() {
    var binding: ThesaurusSearchBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val binding = ThesaurusSearchBinding(LinearLayout(context), EditText(context), Button(context), TextView(context))
        binding.root.orientation = LinearLayout.VERTICAL
        // The order of addView fixes the on-screen order from top to bottom: search field, then
        // button, then results.
        listOf(binding.searchField, binding.searchButton, binding.resultView).forEach(binding.root::addView)
        binding.searchButton.text = manifestData.getStringOrDefault("search", "Search")
        // The provider is scoped to this fragment, so later calls here get the same instance. The
        // Android factory is needed because ThesaurusViewModel's constructor takes the
        // Application.
        val viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))[ThesaurusViewModel::class.java]
        // A new DispatchLambda of kind 12 is built on every click and handed this fragment and its
        // view model.
        binding.searchButton.setOnClickListener { DispatchLambda(12, this, viewModel)(it) }
        // Kept so that SearchFragmentObserver can reach resultView; it stays null until
        // onCreateView has run.
        this.binding = binding
        return binding.root
    }
}

class ThesaurusSearchBinding(val root: LinearLayout, val searchField: EditText, val searchButton: Button, val resultView: TextView)

class ThesaurusViewModel(app: Application) : AndroidViewModel(app) {
    val loadingState = MutableLiveData<Boolean>()
    val retrofitXml: XmlApiClient? =
        XmlApiClient(outsideApiRetrofit(app, "https://www.dictionaryapi.com/", "thesaurus_url", R.string.thesaurus_url))
}

/** The Retrofit of a service that answers in XML. */
class XmlApiClient(val client: Retrofit?)

object LiveDataUtils {
    /** Turns [loadingState] to [loading] and gives the LiveData that the awaited result comes in. */
    @JvmStatic
    fun startLoading(loadingState: MutableLiveData<Boolean>, loading: Boolean): MutableLiveData<String?> {
        // Assigning value applies synchronously, so this must run on the main thread. The returned
        // LiveData is new on each call and holds no value until something posts one.
        loadingState.value = loading
        return MutableLiveData()
    }
}

/** Kind 1: shows the synonyms of the thesaurus's XML reply, one a line. */
class SearchFragmentObserver(private val fragment: ThesaurusSearchFragment, private val kind: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        // The match is non-greedy, so each <syn> element yields its own word, and DOT_MATCHES_ALL
        // lets a word span line breaks. For example "<syn>big</syn><syn> large </syn>" shows "big"
        // and "large" on two lines. A null reply gives no matches and so empties the result view.
        val words = Regex("<syn>(.*?)</syn>", RegexOption.DOT_MATCHES_ALL).findAll(value ?: "").map { it.groupValues[1].trim() }
        fragment.binding?.resultView?.text = words.joinToString("\n")
    }
}

/**
 * A confirm dialog's answer (kind 6 for a QuizPollFragment, 7 for an AppQuizFragment: "Go to
 * Feature" opens the page that unlocks the quiz), or, made with a result LiveData and the thesaurus
 * view model, the thesaurus's reply.
 */
class DispatchCallback private constructor(
    private val kind: Int,
    private val fragment: Fragment?,
    private val payload: Any?,
    private val result: MutableLiveData<String?>?,
    private val viewModel: ThesaurusViewModel?
) : DialogInterface.OnClickListener, Callback<ResponseBody> {
    constructor(kind: Int, fragment: Fragment, payload: Any?) : this(kind, fragment, payload, null, null)

    /**
     * Kind -1 with a null fragment and payload means onClick does nothing on an instance made this
     * way.
     */
    constructor(result: MutableLiveData<String?>, viewModel: ThesaurusViewModel) : this(-1, null, null, result, viewModel)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Returns early unless the payload is a QuestionAnsResponse with every link down to
        // lockFeatureData present.
        val page = (payload as? QuestionAnsResponse)?.generalSettingArray?.lockDetails?.lockFeatureData ?: return
        val context = fragment?.context ?: return
        // Kinds other than 6 and 7 fall through without opening anything.
        if (kind == 6 || kind == 7) {
            context.startActivity(Intent(context, LauncherActivity::class.java).putExtra(LauncherActivity.PAGE_IDENTIFIER, page.toString()))
        }
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // postValue can be called from any thread. body() is null for an unsuccessful HTTP
        // response, so that case posts null, like onFailure does. string() reads the whole body at
        // once.
        result?.postValue(response.body()?.string())
        viewModel?.loadingState?.postValue(false)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Posting null clears the shown synonyms. The loading flag is cleared on failure just as
        // on success.
        result?.postValue(null)
        viewModel?.loadingState?.postValue(false)
    }
}
