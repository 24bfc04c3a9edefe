package com.sylarel.livechat.model

/** A message of the chat. */
data class ChatModel(
    val message: String,
    val senderName: String,
    val action: String,
    val avatar: String,
    val senderId: String,
    val time: String,
    val attachment: String
)
