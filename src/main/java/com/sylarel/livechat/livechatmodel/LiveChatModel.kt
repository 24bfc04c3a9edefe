package com.sylarel.livechat.livechatmodel

/** The live chat's settings: the pre-chat form while agents are online and while not, and the look. */
data class LiveChatModel(val online: FormSettings?, val offline: FormSettings?, val customisation: Customisation?)

data class FormSettings(
    val welcomemessage: WelcomeMessage?,
    val name: FormField?,
    val email: FormField?,
    val team: FormField?,
    val contact: FormField?,
    val query: FormField?
)

data class WelcomeMessage(val check: Boolean?, val text: String?)

/** A form field: shown when check is true, named by label, marked when required. */
data class FormField(val check: Boolean?, val label: String?, val required: Boolean?)

data class Customisation(
    val headerName: String?,
    val chatBotAvtar: String?,
    val sendButtonClr: String?,
    val headerClr: String?,
    val headertextcolor: String?,
    val backgroundChatBot: String?,
    val backgroundFromChatBot: String?,
    val backgroundChatToBot: String?,
    val showGradient: Boolean?
)
