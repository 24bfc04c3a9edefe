/*
 * Row holder for a signature field. When its sign-here area is clicked, it records its position on
 * the host FormBuilderFragment and opens the host's shared ActionDialogFragment with three
 * options, which report the choice through host.optionSelectListener.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R

class SignatureViewHolder(val host: FormBuilderFragment, val signatureLayout: SignatureLayoutBinding): RecyclerView.ViewHolder(signatureLayout.root), View.OnClickListener{

    init {
        signatureLayout.signHereLayout.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        view?.context?.let { ViewUtils.hideKeyboard(it,view) }
        // The position is stored before the id check, so any click on this holder updates it.
        host.signaturePosition = adapterPosition
        if (view?.id == R.id.sign_here_layout) {
            val itemList: ArrayList<String> = ArrayList()
            // The label comes from the form item at host.currentItemIndex, not from this row's
            // position, and falls back to "Sign Here".
            val signHereText = host.formResponse?.list?.getOrNull(host.currentItemIndex)?.signHereText ?: "Sign Here"
            itemList.add(signHereText)
            itemList.addAll(arrayListOf<String>(ServiceLocator.getLanguageText(host.baseData, "common_upload_from_gallery", "Upload Image from Gallery"), ServiceLocator.getLanguageText(host.baseData, "common_cancel", "Cancel")))
            // With no listener, setOptions is skipped and the dialog keeps whatever options it had
            // before.
            host.optionSelectListener?.let {
                host.actionDialog.setOptions("Choose option", itemList, it)
            }
            val fragmentManager = host.pageHost?.let { (it as FragmentHost).getHostFragmentManager() }
            host.actionDialog.isCancelable = true
            // Prevents showing the same dialog instance twice; without a fragment manager, nothing
            // is shown.
            if (!host.actionDialog.isResumed && !host.actionDialog.isAdded && fragmentManager != null) {
                host.actionDialog.show(fragmentManager, ActionDialogFragment::class.java.simpleName)
            }
        }
    }
}
