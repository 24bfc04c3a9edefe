package com.sylarel.livechat.postchatdata

/** The company's post-chat feedback settings: while they are given, an ended chat asks for a rating. */
class FeedbackLiveChatData
