package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.app.heartsandhands.R

/**
 * Click handler for the image chooser: type 0 removes the chosen image,
 * any other type opens the image options dialog.
 */
class ImageChooserClickListener(val fragmentReference: ForumDetailFragment, val type: Int) : (View) -> Unit {
    override fun invoke(it: View) {
        when(type) {
            // Type 0 returns the view to its no-image state and clears the stored path.
            0 -> {
                fragmentReference.binding?.uploadImageView?.visibility = View.VISIBLE
                fragmentReference.binding?.selectedImageLayout?.visibility = View.GONE
                fragmentReference.binding?.imageContainer?.setBackgroundResource(R.drawable.rectangle_dotted_line)
                fragmentReference.selectedImagePath = ""
            }

            else -> {
                // A new dialog replaces the stored one unless that one is still shown, and nothing
                // is shown while optionListener is null.
                if (!fragmentReference.actionDialog.isAdded) fragmentReference.actionDialog = ActionDialogFragment()
                fragmentReference.optionListener?.let {
                    fragmentReference.actionDialog.setOptions("", fragmentReference.chooseImage, it)
                    // Throws if the fragment's activity is null or not a FragmentActivity.
                    val fm = (fragmentReference.activity as FragmentActivity).supportFragmentManager
                    val ft = fm.beginTransaction()
                    fragmentReference.actionDialog.isCancelable = true
                    if (!fragmentReference.actionDialog.isResumed && !fragmentReference.actionDialog.isAdded) {
                        fragmentReference.actionDialog.show(ft, ActionDialogFragment::class.java.simpleName)
                    }

                }
            }
        }

    }


}
