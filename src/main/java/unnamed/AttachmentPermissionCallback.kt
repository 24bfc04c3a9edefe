package unnamed

import android.content.Intent
import android.net.Uri
import com.sylarel.chatbot.activity.ChatBotActivity

/** Opens an attachment in an app that views its type, once the storage permissions are granted. */
class AttachmentPermissionCallback(
    private val activity: ChatBotActivity,
    private val path: String?,
    private val title: String?,
    private val type: String
) {
    fun onResult(granted: Boolean) {
        if (granted) {
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW).setDataAndType(path?.let(Uri::parse), type), title))
        }
    }
}
