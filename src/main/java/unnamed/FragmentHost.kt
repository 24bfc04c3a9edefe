package unnamed

import androidx.fragment.app.FragmentManager

/** The activity that hosts the app's pages. */
interface FragmentHost {
    fun getHostFragmentManager(): FragmentManager?
}
