/*
 * Opens a chat attachment based on its type string. Types containing "application" or "text" first
 * request external storage read and write permissions, and AttachmentPermissionCallback keeps the
 * path, title and type for when the answer comes back. Any other type goes straight to
 * WebViewActivity with those values as extras.
 */
package unnamed

import android.Manifest
import android.content.Intent
import com.sylarel.chatbot.activity.ChatBotActivity
import com.sylarel.chatbot.activity.WebViewActivity

class AttachmentOpener(private val activity: ChatBotActivity) {

    fun openAttachment(attachmentPath: String?, types: String ,titleName: String?) {
        // Matching is by substring, so "application/pdf" takes this branch and "text/plain" the
        // next; both branches make the same permission request with the same callback.
        if (types.contains("application") ) {
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), AttachmentPermissionCallback(
                    activity,
                    attachmentPath,
                    titleName,
                    types
                )
            )
        } else if (types.contains("text")){
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), AttachmentPermissionCallback(
                    activity,
                    attachmentPath,
                    titleName,
                    types
                )
            )
        } else {
            // A null path or title is still put as an extra, and "frmWhere" is always "adapter" on
            // this route.
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("path", attachmentPath)
            intent.putExtra("type", types)
            intent.putExtra("titleName", titleName)
            intent.putExtra("frmWhere", "adapter")
            activity.startActivity(intent)
        }
    }

}
