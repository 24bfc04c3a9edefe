/*
 * Lets the user pick one image for a forum post and shows it in place of the upload prompt. The
 * two chooser views get ImageChooserClickListener handlers when the view is created. A choice in
 * the options list dismisses the dialog and starts the camera or a gallery picker under
 * CHOOSE_IMAGE. onActivityResult then keeps the picked image's Uri as a string and swaps the
 * upload view for the selected-image layout.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.app.heartsandhands.R

/** A forum post's page: the image the user chooses to post with it. */
class ForumDetailFragment : Fragment() {
    var binding: ForumDetailBinding? = null
    var selectedImagePath = ""
    var actionDialog = ActionDialogFragment()
    val chooseImage = arrayListOf("Camera", "Gallery", "Cancel")

    /** The image options: take a photo, pick one from the gallery, or cancel. */
    var optionListener: OptionSelectListener? = OptionSelectListener { position, _ ->
        actionDialog.dismiss()
        // Positions follow chooseImage: 0 is Camera and 1 is Gallery; 2 (Cancel) or any other
        // value only dismisses the dialog.
        when (position) {
            0 -> startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CHOOSE_IMAGE)
            1 -> startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CHOOSE_IMAGE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ForumDetailBinding = DataBindingUtil.inflate(inflater, R.layout.forum_detail, container, false)
        this.binding = binding
        binding.uploadImageView.onClick = ImageChooserClickListener(this, 1)
        binding.removeImageView.onClick = ImageChooserClickListener(this, 0)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result whose intent carries no data Uri returns here, before the request code is
        // checked, so the path and views stay as they were.
        val uri = data?.data ?: return
        if (requestCode == CHOOSE_IMAGE && resultCode == Activity.RESULT_OK) {
            selectedImagePath = uri.toString()
            binding?.root?.findViewById<ImageView>(R.id.selected_image_view)?.setImageURI(uri)
            binding?.uploadImageView?.visibility = View.GONE
            binding?.selectedImageLayout?.visibility = View.VISIBLE
        }
    }

    companion object {
        const val CHOOSE_IMAGE = 7302
    }
}
