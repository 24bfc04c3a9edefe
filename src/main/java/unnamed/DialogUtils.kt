package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogUtils {
    /** Shows a message with one button that closes it; nothing without a context. */
    @JvmStatic
    fun showAlert(context: Context?, title: String, message: String, button: String) {
        context ?: return
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(button, null).show()
    }
}
