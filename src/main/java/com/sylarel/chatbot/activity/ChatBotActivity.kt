/*
 * Shows the bot's HTML message from the intent and, when an attachment path is given, a tappable
 * title that opens it through AttachmentOpener. The message goes into the companion's botMessage
 * before the text view renders it. requestPermissions answers at once on Android 13 and up, or
 * when every permission is already held. Otherwise it keeps the callback and asks the system, and
 * onRequestPermissionsResult passes the outcome to that callback under the same request code.
 */
package com.sylarel.chatbot.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.app.heartsandhands.R
import com.sylarel.chatbot.htmleditor.HtmlTextView
import unnamed.AttachmentOpener
import unnamed.AttachmentPermissionCallback
import unnamed.MultiTaskHandler

/**
 * The chat bot's screen: the bot's message (the "message" extra, HTML) with its links, and the
 * attachment the message carries ("attachmentPath", "attachmentType", "attachmentTitle").
 */
class ChatBotActivity : AppCompatActivity() {
    /**
     * Held between asking the system and its answer; a second request before the answer replaces
     * it, so only the newest caller hears the result.
     */
    private var permissionCallback: AttachmentPermissionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatbot_activity)
        botMessage = intent.getStringExtra("message")
        val botText = findViewById<HtmlTextView>(R.id.botText)!!
        // Must come before setHtml, which gives the links a span holder, and so lets them open,
        // only when textViewHolder is already non-null.
        botText.textViewHolder = MultiTaskHandler(7)
        botText.setHtml(botMessage ?: "")
        val attachment = findViewById<TextView>(R.id.attachment)!!
        // With no attachment path, onCreate stops here and the attachment view keeps the
        // visibility its layout gives it.
        val path = intent.getStringExtra("attachmentPath") ?: return
        attachment.visibility = View.VISIBLE
        attachment.text = intent.getStringExtra("attachmentTitle")
        attachment.setOnClickListener {
            AttachmentOpener(this).openAttachment(path, intent.getStringExtra("attachmentType") ?: "", attachment.text.toString())
        }
    }

    /** Asks for [permissions] (storage, which Android 13 and up neither grant nor need); [callback] learns whether all are granted. */
    fun requestPermissions(permissions: Array<String>, callback: AttachmentPermissionCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onResult(true)
        } else {
            permissionCallback = callback
            ActivityCompat.requestPermissions(this, permissions, ATTACHMENT_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ATTACHMENT_PERMISSIONS) {
            // An empty result, which Android gives for an interrupted request, counts as refused.
            permissionCallback?.onResult(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    companion object {
        private const val ATTACHMENT_PERMISSIONS = 7

        /** The bot's message on the screen. */
        @JvmField
        var botMessage: String? = null
    }
}
