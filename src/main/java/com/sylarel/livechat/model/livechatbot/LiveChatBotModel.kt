package com.sylarel.livechat.model.livechatbot

/** The company's chat bot settings. */
data class LiveChatBotModel(val notification_email: List<String?>?, val company_name: String?)
