package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.activity.launcher.LauncherActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Test helper: the app's launcher, showing a page or a list as the app does. */
object ScreenHost {
    fun activity(): LauncherActivity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    fun <F : Fragment> show(fragment: F, activity: LauncherActivity = activity()): F {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Lays [adapter]'s rows out in a list of the launcher and taps row [position] (its [view] when given). */
    fun tap(adapter: RecyclerView.Adapter<*>, position: Int, view: (RecyclerView.ViewHolder) -> View = { it.itemView }): RecyclerView {
        val list = RecyclerView(activity()).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        layOut(list)
        view(list.findViewHolderForAdapterPosition(position)!!).performClick()
        ShadowLooper.idleMainLooper()
        return list
    }

    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
    }
}
