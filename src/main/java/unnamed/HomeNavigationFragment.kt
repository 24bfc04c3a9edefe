package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.brivenia.core.globalmodel.BaseData
import com.brivenia.core.globalmodel.Home
import com.kotlin.mNative.activity.launcher.LauncherActivity

/** One row per page of the app in [bar], each tap handled by the handler that [kind] names. */
fun Fragment.addPageRows(bar: LinearLayout, kind: Int) {
    (requireActivity().application as AppCallbacks).provideManifestData().pages.orEmpty().forEach { home ->
        bar.addView(TextView(bar.context).apply {
            text = home.pageIdentifierBecon
            setOnClickListener { ActionHandler(kind, home, this@addPageRows)(it) }
        })
    }
}

/** Opens the page in the app's page host. */
fun Context.openPage(pageIdentifier: String?) =
    startActivity(Intent(this, LauncherActivity::class.java).putExtra(LauncherActivity.PAGE_IDENTIFIER, pageIdentifier))

/** Where the "more" screens are shown: the home page's navigation, or the launcher itself. */
interface MoreHost {
    val baseData: BaseData
    val currentFragment: Fragment?
    fun addFragment(fragment: Fragment)
    fun proceedToPage(pageIdentifier: String?)
}

/** The home page: the app's pages as rows; "more" opens the pages without a place, as the manifest lays them out. */
class HomeNavigationFragment : Fragment(), MoreHost {
    var binding: HomeNavigationBinding? = null
    override val baseData: BaseData get() = (requireActivity().application as AppCallbacks).provideManifestData()
    override val currentFragment: Fragment? get() = childFragmentManager.findFragmentById(R.id.navigation_container)
    val itemClickListener = HomeItemClickListener { proceedToPage(it.pageIdentifierBecon) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HomeNavigationBinding(inflater.inflate(R.layout.fragment_home_navigation, container, false))
        this.binding = binding
        addPageRows(binding.navigationBar, 12)
        (binding.slideMenuContainer as ViewGroup).addView(RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SlideMenuAdapter().apply { setItems(baseData.providePagesList { it.pageIdentifierBecon != "more" }) }
        })
        return binding.root
    }

    override fun addFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().add(R.id.navigation_container, fragment).addToBackStack(null).commit()
    }

    fun isSlideMenuOpen() = binding?.slideMenuContainer?.visibility == View.VISIBLE

    fun closeSlideMenu() {
        binding?.slideMenuContainer?.visibility = View.GONE
    }

    /** Opens the page in the app's page host. */
    override fun proceedToPage(pageIdentifier: String?) = requireContext().openPage(pageIdentifier)
}

/** The chat page's navigation: a tap on a page opens it. */
class ChatNavigationFragment : Fragment() {
    val itemClickListener = HomeItemClickListener { requireContext().openPage(it.pageIdentifierBecon) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addPageRows(this, 13)
        }
}

/** The "more" pages as a list (a grid for [columns] > 1); a tap opens the page, or the "more" screen of its layout. */
open class ListNavigationFragment(private val columns: Int = 1) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            val navigation = parentFragment as? MoreHost ?: requireActivity() as MoreHost
            layoutManager = GridLayoutManager(context, columns)
            adapter = MoreListAdapter(navigation.baseData.pages, MoreClickHandler(navigation))
        }
}

/** The columns of the pages' grid in [layout]: 3 for "matrix", 2 for "image_matrix", else 1 (a list). */
fun gridColumns(layout: String?) = when (layout?.lowercase()) {
    "matrix" -> 3
    "image_matrix" -> 2
    else -> 1
}

class MatrixNavigationFragment : ListNavigationFragment(gridColumns("matrix"))

class ImageMatrixFragment : ListNavigationFragment(gridColumns("image_matrix"))

/** The app's first page: the manifest's pages, through the page list and in the grid that its layout (or the app's) names. */
class HomeRootFragment : PageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            val layout = arguments?.getString("layout") ?: manifestData.appData.layout
            layoutManager = GridLayoutManager(context, gridColumns(layout))
            val list = homeLists[layout?.lowercase()] ?: homeLists.getValue("list")
            adapter = list(manifestData.pages.orEmpty(), HomeItemClickListener { context.openPage(it.pageIdentifierBecon) })
        }
}

/** The page lists by the manifest's layout names. */
val homeLists: Map<String, (List<Home?>, HomeItemClickListener) -> RecyclerView.Adapter<*>> = mapOf(
    "list" to { pages, listener -> ItemListAdapter(pages, listener) },
    "matrix" to ::GridAdapter,
    "image_matrix" to ::HomeGridAdapter,
    "slide_out" to ::SheetAdapter,
    "bottom" to ::ItemsAdapter,
    "feed" to ::FeedAdapter,
    "clickable" to ::ClickableAdapter,
)

class MoreClickHandler(val fragment: MoreHost)

class MoreListAdapter(val items: List<Home?>?, val clickHandler: MoreClickHandler) : RecyclerView.Adapter<MoreViewHolder>() {
    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MoreViewHolder(parent, this)

    override fun onBindViewHolder(holder: MoreViewHolder, position: Int) {
        (holder.itemView as TextView).text = items?.get(position)?.pageIdentifierBecon
    }
}

class MoreViewHolder(parent: ViewGroup, adapter: MoreListAdapter) : PageRowHolder(parent) {
    init {
        itemView.setOnClickListener { ActionHandler(18, this, adapter)(it) }
    }
}

object ListFragmentFactory {
    @JvmStatic
    fun create(): Fragment = ListNavigationFragment()
}

object MatrixFragmentFactory {
    @JvmStatic
    fun create(fromMoreNavigation: Boolean): Fragment =
        MatrixNavigationFragment().apply { arguments = BooleanBundleUtils.of("is_from_more_navigation", fromMoreNavigation) }
}

object ImageMatrixFragmentFactory {
    @JvmStatic
    fun create(fromMoreNavigation: Boolean): Fragment =
        ImageMatrixFragment().apply { arguments = BooleanBundleUtils.of("is_from_more_navigation", fromMoreNavigation) }
}

object BooleanBundleUtils {
    @JvmStatic
    fun of(key: String, value: Boolean) = Bundle().apply { putBoolean(key, value) }
}
