package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogUtils {
    /** Shows a message with one button that closes it; nothing without a context. */
    @JvmStatic
    fun showAlert(context: Context?, title: String, message: String, button: String) {
        context ?: return
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(button, null).show()
    }

    /** Asks the user to confirm: the positive button runs [callback], the negative one closes the dialog. */
    @JvmStatic
    fun showConfirm(context: Context, title: String, message: String, positive: String, negative: String,
                    callback: DialogInterface.OnClickListener, cancelable: Boolean) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(positive, callback)
            .setNegativeButton(negative, null).setCancelable(cancelable).show()
    }
}
