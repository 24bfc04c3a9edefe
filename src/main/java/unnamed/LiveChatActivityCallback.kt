/*
 * Routes LiveChatActivity's asynchronous results to the activity by an integer kind fixed at
 * construction. These results are Firestore update completions, bot settings, team lists, feedback
 * data, live-chat settings and a send-chat flag. The Function1 entry invoke(Any?) casts the value
 * to the type each kind expects, then handles it inline or forwards it to onUpdateResult,
 * invoke(Long?) or invoke(Boolean?), which branch on the same kind. Branches share activity state:
 * kind 7 stores liveChatModel and chatBotAvatar, kind 1 reads that avatar, and kind 7 clears
 * teamList before loadTeams while kind 4 only appends to it. Kind 13 queues a send-chat request
 * and observes its LiveData with a new kind 14 instance, which clears the client and visitor ids.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import com.app.heartsandhands.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sylarel.livechat.activity.LiveChatActivity
import com.sylarel.livechat.livechatmodel.LiveChatModel
import com.sylarel.livechat.model.ChatModel
import com.sylarel.livechat.model.livechatbot.LiveChatBotModel
import com.sylarel.livechat.model.teamdata.TeamModel
import com.sylarel.livechat.postchatdata.FeedbackLiveChatData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda

// Callbacks used by LiveChatActivity; [kind] selects which one runs.
class LiveChatActivityCallback : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Set once in the constructor; the same number picks a branch in invoke(Any?), onUpdateResult,
     * invoke(Long?) and invoke(Boolean?), so one value can mean different work in each.
     */
    val kind: Int
    /**
     * Every branch reads or writes fields on this activity, and kind 13 also uses it as the
     * lifecycle owner for its LiveData observer.
     */
    val activity: LiveChatActivity

    /**
     * super(1) gives the Kotlin Lambda base an arity of one, matching the single argument of
     * Function1.
     */
    constructor(activity: LiveChatActivity, kind: Int) : super(1) {
        this.kind = kind
        this.activity = activity
    }

    /**
     * Handles completion of void Firestore tasks for kinds 2, 8 to 13 and 15, reached from
     * invoke(Any?). Kinds 2, 13 and 15 start further work, and the rest only log; result is read
     * only by kind 11, which logs it.
     */
    fun onUpdateResult(result: Void?) {
        when (kind) {
            2 -> {
                Log.d("TAG1", "DocumentSnapshot successfully updated 123Service ")
                // Walks users/userDocId/visitors/visitorId; a null at any step ends the branch
                // with no update and no further log.
                val firestore = activity.firestore
                if (firestore != null) {
                    val usersCol = firestore.collection("users")
                    if (usersCol != null) {
                        val userDoc = usersCol.document(LiveChatActivity.userDocId)
                        if (userDoc != null) {
                            val visitorsCol = userDoc.collection("visitors")
                            if (visitorsCol != null) {
                                // visitorId goes through Kotlin's nullable toString, so after
                                // invoke(Boolean?) sets it to null the document id used is the
                                // text "null".
                                val visitorDoc = visitorsCol.document(LiveChatUrls.visitorId.toString())
                                if (visitorDoc != null) {
                                    // Firestore update writes only the given key, so client_status
                                    // becomes "away" and the visitor's other fields stay as they
                                    // are.
                                    val task = visitorDoc.update(mapOf("client_status" to "away"))
                                    if (task != null) {
                                        val logger = DepartmentLoader.instance
                                        // addOnSuccessListener returns the same Task, so the
                                        // failure listener chained on its result watches this one
                                        // update too.
                                        val success = task.addOnSuccessListener(SuccessListenerAdapter(4, logger))
                                        if (success != null) {
                                            success.addOnFailureListener(ChatFailureListener(5))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return
            }
            8 -> {
                Log.d(activity.tag, "DocumentSnapshot successfully updated ")
                return
            }
            9 -> {
                Log.d(activity.tag, "DocumentSnapshot successfully updted returned")
                return
            }
            10 -> {
                Log.d(activity.tag, "DocumentSnapshot successfully updted")
                return
            }
            11 -> {
                Log.d(activity.tag, "validateAgent: " + result)
                return
            }
            12 -> {
                Log.d(activity.tag, "DocumentSnapshot successfully updted")
                return
            }
            13 -> {
                // The Firebase app is deleted before the request is queued; with firebaseApp null
                // only this step is skipped.
                activity.firebaseApp?.delete()
                Log.d(activity.tag, "DocumentSnapshot successfully updated!")
                val repository = activity.repository()
                val companyId = activity.companyId
                val clientId = activity.clientId
                // This LiveData is passed to ChatApiRequest and observed at the end of this
                // branch, so whatever Boolean reaches it goes to a new kind 14 callback.
                val liveData = androidx.lifecycle.MutableLiveData<Boolean?>()
                // Environment 1 selects the dev gateway base and any other value the other
                // gateway; "sendchat" is appended to it below.
                val baseUrl = if (AppConfig.environment == 1) {
                    "https://livechat-dev-gateway.example/"
                } else {
                    "https://livechat-gateway.example/"
                }
                // A new request queue is created on every call; it stops once its request has finished.
                val queue = VolleyUtil.newRequestQueue(repository.context)
                val urlSend = baseUrl + "sendchat"
                val successListener = ResponseListener(26)
                val errorListener = ResponseListener(27)
                // companyId and clientId were read into locals above, so the request carries the
                // ids as they stood when this branch ran, before kind 14 clears clientId.
                queue.add(
                    ChatApiRequest(
                        urlSend,
                        companyId,
                        clientId,
                        liveData,
                        successListener,
                        errorListener,
                        3
                    )
                )
                // Observing with the activity as owner ties delivery to its lifecycle: values
                // arrive only while it is at least started, and the observer is removed on
                // destroy.
                liveData.observe(activity, ObserverAdapter(1, LiveChatActivityCallback(activity, 14)))
                return
            }
            15 -> {
                // Kind 15 leaves request building to the activity's requestSendChat, passing its
                // current company and client ids.
                activity.requestSendChat(activity.companyId, activity.clientId)
                return
            }
            else -> {
                // Unlisted kinds only log, with the same message as kinds 10 and 12.
                Log.d(activity.tag, "DocumentSnapshot successfully updted")
                return
            }
        }
    }

    /**
     * Kind 1 ends the chat. Any other kind registers the domain and passes requestedAt, which may be null,
     * unchanged to both the request and its response listener.
     */
    fun invoke(requestedAt: Long?) {
        when (kind) {
            1 -> {
                // Adds the "chat ended" message and closes the chat
                val avatar = activity.chatBotAvatar
                // The time is taken when the chat is ended and formatted in the default locale as
                // abbreviated month, day, 12-hour clock and AM/PM marker.
                val date = Date()
                val locale = Locale.getDefault()
                val time = SimpleDateFormat("MMM dd hh:mm a", locale).format(date)
                // appendChatModel is given only the activity, so this field is how the message
                // reaches it; the assignment has to come before that call.
                activity.chatModel = ChatModel(
                    "You ended the chat",
                    "",
                    "AGENT_TRANSFER",
                    avatar,
                    "",
                    time,
                    ""
                )
                LiveChatActivity.appendChatModel(activity)
                // The end-chat icon is hidden before finishChat, which runs last, after the
                // message has been appended.
                activity.endChatIcon?.setVisibility(View.GONE)
                LiveChatActivity.finishChat(activity)
            }
            else -> {
                // A new queue is made on each call, with the activity as context.
                val queue = VolleyUtil.newRequestQueue(activity)
                // Environment 1 selects the dev registerDomain endpoint and any other value the
                // other gateway's.
                val url = if (AppConfig.environment == 1) {
                    "https://livechat-dev-gateway.example/getSettings/registerDomain"
                } else {
                    "https://livechat-gateway.example/getSettings/registerDomain"
                }
                val errorListener = ResponseListener(16)
                // ResponseListener(16) receives errors, and DomainResponseListener(9) gets the
                // activity and requestedAt for the response.
                val responseListener = DomainResponseListener(9, activity, requestedAt)
                queue.add(RegisterDomainRequest(url, activity, requestedAt, errorListener, responseListener, 1))
            }
        }
    }

    /**
     * Casts value with "as", so a value of the wrong type throws ClassCastException while null
     * passes every cast here. Each branch returns Unit whether it handles the value inline or
     * forwards it.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 goes to invoke(Boolean?), whose kind 0 branch only swaps the end-chat
                // progress for the new-chat button.
                invoke(value as Boolean?)
                return Unit
            }
            1 -> {
                // Kind 1 reaches the end-chat branch of invoke(Long?), which does not read the
                // Long.
                invoke(value as Long?)
                return Unit
            }
            2 -> {
                // The cast to Void? succeeds only for null, since Void has no instances.
                onUpdateResult(value as Void?)
                return Unit
            }
            3 -> {
                // A null model stores null and blanks notificationEmail and companyName before
                // applySettings runs.
                val botModel = value as LiveChatBotModel?
                activity.botModel = botModel
                // Takes the first notification address; a null or empty list stores "".
                activity.notificationEmail = botModel?.notification_email?.getOrNull(0) ?: ""
                activity.companyName = botModel?.company_name ?: ""
                // Kinds 3 and 7 both call applySettings with botModel and liveChatModel from the
                // activity, so the later of the two passes both values once both have loaded.
                LiveChatActivity.applySettings(activity, activity.botModel, activity.liveChatModel)
                return Unit
            }
            4 -> {
                // The cast is unchecked, so a list holding other types fails only when teams[i] is
                // read as TeamModel below.
                @Suppress("UNCHECKED_CAST")
                val teams = value as ArrayList<TeamModel>?
                activity.teams = teams
                // teams must be non-null; !! throws NullPointerException, and activity.teams has
                // already been set to null by then.
                val size = teams!!.size
                // Names are appended without clearing teamList, which kind 7 clears beforehand. A
                // null name adds "", keeping indexes aligned with teams: teams named Sales and
                // null add "Sales" and "".
                for (i in 0 until size) {
                    activity.teamList.add(teams[i].name ?: "")
                }
                val teamSpinner = activity.teamSpinner
                if (teamSpinner != null) {
                    // The adapter is rebuilt over teamList with the livechat_text row layout;
                    // without a spinner the list is filled but not shown.
                    teamSpinner.adapter = ArrayAdapter(activity, R.layout.livechat_text, activity.teamList)
                }
                return Unit
            }
            5 -> {
                invoke(value as Long?)
                return Unit
            }
            6 -> {
                // Feedback data, null included, is only stored here; nothing is displayed.
                activity.feedbackData = value as FeedbackLiveChatData?
                return Unit
            }
            7 -> {
                // Stores and applies the settings model, then uses it to pick the online form,
                // offline form or open chat, and to style the header, buttons and chat background.
                val model = value as LiveChatModel?
                activity.liveChatModel = model
                LiveChatActivity.applySettings(activity, activity.botModel, model)
                // The progress view is hidden on every path, including a null model.
                activity.progressView?.setVisibility(View.GONE)
                // showForm chooses the pre-chat form over opening the chat, and isOnline then
                // chooses model.online or model.offline field settings. With a null model no check
                // is true, so every field is hidden.
                if (activity.showForm) {
                    if (activity.isOnline) {
                        // The online path also hides the queue and feedback panels, which the
                        // offline path leaves as they are.
                        activity.introPanel?.setVisibility(View.GONE)
                        activity.queuePanel?.setVisibility(View.GONE)
                        activity.feedbackPanel?.setVisibility(View.GONE)
                        activity.chatPanel?.setVisibility(View.GONE)
                        activity.formPanel?.setVisibility(View.VISIBLE)
                        val welcomemessage = model?.online?.welcomemessage
                        // check is nullable, so comparing with true makes both null and false hide
                        // the welcome text and avatar.
                        if (welcomemessage?.check == true) {
                            activity.welcomeText?.setVisibility(View.VISIBLE)
                            activity.avatarImage?.setVisibility(View.VISIBLE)
                            // Online welcome text is parsed as HTML with flags 0, the legacy mode;
                            // the offline path sets its text unparsed.
                            activity.welcomeText?.text =
                                Html.fromHtml(model.online?.welcomemessage?.text ?: "", 0)
                        } else {
                            activity.welcomeText?.setVisibility(View.GONE)
                            activity.avatarImage?.setVisibility(View.GONE)
                        }
                        activity.submitButton?.text = "Start Chat"
                        val online = model?.online
                        // Clearing here, before loadTeams below, keeps names from an earlier
                        // settings load out of the list that kind 4 appends to.
                        activity.teamList.clear()
                        activity.teams?.clear()
                        // The online path always sets the country-code spinner; the offline path
                        // does so only when the contact field is enabled.
                        activity.countryCodeSpinner?.adapter = activity.countryCodeListAdapter
                        activity.countryCodeSpinner?.setSelection(activity.countryCodeIndex)
                        val nameData = online?.name
                        // Each field follows one rule: check true shows label and input and uses
                        // the label as hint, required true passes " *" as suffix to
                        // FieldStringBuilder, otherwise the plain label is set; any other check
                        // hides both.
                        if (nameData?.check == true) {
                            activity.nameLabel?.setVisibility(View.VISIBLE)
                            activity.nameInput?.setVisibility(View.VISIBLE)
                            activity.nameInput?.hint = nameData.label
                            if (nameData.required == true) {
                                activity.nameLabel?.let { FieldStringBuilder.setTextWithSuffix(nameData.label, " *", it) }
                            } else {
                                activity.nameLabel?.text = nameData.label
                            }
                        } else {
                            activity.nameLabel?.setVisibility(View.GONE)
                            activity.nameInput?.setVisibility(View.GONE)
                        }
                        val emailData = online?.email
                        if (emailData?.check == true) {
                            activity.emailLabel?.setVisibility(View.VISIBLE)
                            activity.emailInput?.setVisibility(View.VISIBLE)
                            activity.emailInput?.hint = emailData.label
                            if (emailData.required == true) {
                                activity.emailLabel?.let { FieldStringBuilder.setTextWithSuffix(emailData.label, " *", it) }
                            } else {
                                activity.emailLabel?.text = emailData.label
                            }
                        } else {
                            activity.emailLabel?.setVisibility(View.GONE)
                            activity.emailInput?.setVisibility(View.GONE)
                        }
                        val teamAgent = online?.team
                        if (teamAgent?.check == true) {
                            // Teams are loaded only when the team field is enabled, and the whole
                            // team container is shown or hidden.
                            activity.loadTeams()
                            activity.teamLabel?.setVisibility(View.VISIBLE)
                            activity.teamContainer?.setVisibility(View.VISIBLE)
                            if (teamAgent.required == true) {
                                activity.teamLabel?.let { FieldStringBuilder.setTextWithSuffix(teamAgent.label, " *", it) }
                            } else {
                                activity.teamLabel?.text = teamAgent.label
                            }
                        } else {
                            activity.teamLabel?.setVisibility(View.GONE)
                            activity.teamContainer?.setVisibility(View.GONE)
                        }
                        val contactData = online?.contact
                        if (contactData?.check == true) {
                            activity.contactLabel?.setVisibility(View.VISIBLE)
                            activity.contactContainer?.setVisibility(View.VISIBLE)
                            // The hint goes on contactInput, but visibility is switched on
                            // contactContainer.
                            activity.contactInput?.hint = contactData.label
                            if (contactData.required == true) {
                                activity.contactLabel?.let { FieldStringBuilder.setTextWithSuffix(contactData.label, " *", it) }
                            } else {
                                activity.contactLabel?.text = contactData.label
                            }
                        } else {
                            activity.contactLabel?.setVisibility(View.GONE)
                            activity.contactContainer?.setVisibility(View.GONE)
                        }
                        val queryData = online?.query
                        if (queryData?.check == true) {
                            activity.queryLabel?.setVisibility(View.VISIBLE)
                            activity.queryInput?.setVisibility(View.VISIBLE)
                            activity.queryInput?.hint = queryData.label
                            if (queryData.required == true) {
                                activity.queryLabel?.let { FieldStringBuilder.setTextWithSuffix(queryData.label, " *", it) }
                            } else {
                                activity.queryLabel?.text = queryData.label
                            }
                        } else {
                            activity.queryLabel?.setVisibility(View.GONE)
                            activity.queryInput?.setVisibility(View.GONE)
                        }
                        // setOnClickListener replaces any earlier listener, so only the latest
                        // load's listener is active; the online form uses SubmitClickListener kind
                        // 3 and the offline form kind 0.
                        activity.submitButton?.setOnClickListener(SubmitClickListener(activity, 3))
                    } else {
                        // The offline path switches only the intro, form and chat panels.
                        activity.introPanel?.setVisibility(View.GONE)
                        activity.formPanel?.setVisibility(View.VISIBLE)
                        activity.chatPanel?.setVisibility(View.GONE)
                        activity.submitButton?.text = "Send Message"
                        val welcomemessage2 = model?.offline?.welcomemessage
                        if (welcomemessage2?.check == true) {
                            activity.welcomeText?.setVisibility(View.VISIBLE)
                            activity.avatarImage?.setVisibility(View.VISIBLE)
                            // model cannot be null here, because the check above can only be true
                            // when model was non-null.
                            activity.welcomeText?.text = model!!.offline?.welcomemessage?.text
                        } else {
                            activity.avatarImage?.setVisibility(View.GONE)
                            activity.welcomeText?.setVisibility(View.GONE)
                        }
                        val offline = model?.offline
                        activity.teamList.clear()
                        activity.teams?.clear()
                        val nameData2 = offline?.name
                        if (nameData2?.check == true) {
                            activity.nameLabel?.setVisibility(View.VISIBLE)
                            activity.nameInput?.setVisibility(View.VISIBLE)
                            activity.nameInput?.hint = nameData2.label
                            if (nameData2.required == true) {
                                activity.nameLabel?.let { FieldStringBuilder.setTextWithSuffix(nameData2.label, " *", it) }
                            } else {
                                activity.nameLabel?.text = nameData2.label
                            }
                        } else {
                            activity.nameLabel?.setVisibility(View.GONE)
                            activity.nameInput?.setVisibility(View.GONE)
                        }
                        val emailData2 = offline?.email
                        if (emailData2?.check == true) {
                            activity.emailLabel?.setVisibility(View.VISIBLE)
                            activity.emailInput?.setVisibility(View.VISIBLE)
                            activity.emailInput?.hint = emailData2.label
                            if (emailData2.required == true) {
                                activity.emailLabel?.let { FieldStringBuilder.setTextWithSuffix(emailData2.label, " *", it) }
                            } else {
                                activity.emailLabel?.text = emailData2.label
                            }
                        } else {
                            activity.emailLabel?.setVisibility(View.GONE)
                            activity.emailInput?.setVisibility(View.GONE)
                        }
                        val teamAgent2 = offline?.team
                        if (teamAgent2?.check == true) {
                            activity.loadTeams()
                            activity.teamLabel?.setVisibility(View.VISIBLE)
                            activity.teamContainer?.setVisibility(View.VISIBLE)
                            if (teamAgent2.required == true) {
                                activity.teamLabel?.let { FieldStringBuilder.setTextWithSuffix(teamAgent2.label, " *", it) }
                            } else {
                                activity.teamLabel?.text = teamAgent2.label
                            }
                        } else {
                            activity.teamLabel?.setVisibility(View.GONE)
                            activity.teamContainer?.setVisibility(View.GONE)
                        }
                        val contactData2 = offline?.contact
                        if (contactData2?.check == true) {
                            // The country-code spinner is set up only when the offline contact
                            // field is shown.
                            activity.countryCodeSpinner?.adapter = activity.countryCodeListAdapter
                            activity.countryCodeSpinner?.setSelection(activity.countryCodeIndex)
                            activity.contactLabel?.setVisibility(View.VISIBLE)
                            activity.contactContainer?.setVisibility(View.VISIBLE)
                            activity.contactInput?.hint = contactData2.label
                            if (contactData2.required == true) {
                                activity.contactLabel?.let { FieldStringBuilder.setTextWithSuffix(contactData2.label, " *", it) }
                            } else {
                                activity.contactLabel?.text = contactData2.label
                            }
                        } else {
                            activity.contactLabel?.setVisibility(View.GONE)
                            activity.contactContainer?.setVisibility(View.GONE)
                        }
                        val queryData2 = offline?.query
                        if (queryData2?.check == true) {
                            activity.queryLabel?.setVisibility(View.VISIBLE)
                            activity.queryInput?.setVisibility(View.VISIBLE)
                            activity.queryInput?.hint = queryData2.label
                            if (queryData2.required == true) {
                                activity.queryLabel?.let { FieldStringBuilder.setTextWithSuffix(queryData2.label, " *", it) }
                            } else {
                                activity.queryLabel?.text = queryData2.label
                            }
                        } else {
                            activity.queryLabel?.setVisibility(View.GONE)
                            activity.queryInput?.setVisibility(View.GONE)
                        }
                        activity.submitButton?.setOnClickListener(SubmitClickListener(activity, 0))
                    }
                } else {
                    // Without a form the intro and form are hidden and openChat runs at once; no
                    // field settings are applied.
                    activity.introPanel?.setVisibility(View.GONE)
                    activity.formPanel?.setVisibility(View.GONE)
                    activity.chatPanel?.setVisibility(View.VISIBLE)
                    activity.openChat()
                }
                // The content view is shown on every path once the panels are set.
                activity.contentView?.setVisibility(View.VISIBLE)
                // Null customisation stores "" for both values; kind 1 later reads chatBotAvatar
                // for its end-of-chat message.
                activity.headerName = model?.customisation?.headerName ?: ""
                activity.chatBotAvatar = model?.customisation?.chatBotAvtar ?: ""
                // AUTOMATIC lets Glide choose which data to cache on disk for this remote image.
                val requestOpts = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                val avatarView = activity.avatarImage
                if (avatarView != null) {
                    // Loads the avatar just stored, with the default user image as placeholder,
                    // and applies ImageTransformation(1).
                    Glide.with(activity)
                        .load(activity.chatBotAvatar)
                        .placeholder(R.drawable.livechat_ic_user_default_image)
                        .transform(ImageTransformation(1))
                        .apply(requestOpts)
                        .into(avatarView)
                }
                // Styling runs only for a non-null model; a null model leaves current colours and
                // backgrounds in place.
                if (model != null) {
                    val custRaw = model.customisation
                    val sendButton = activity.sendButton
                    if (sendButton != null) {
                        val parser = ColorHelper.parser
                        // The stroke and the fill take the same colour. A null result falls back
                        // to fully transparent #00000000 ARGB.
                        val buttonColor: Int? = parser.parse(custRaw?.sendButtonClr)
                        val gdSend = GradientDrawable()
                        // The stroke is 3 px wide.
                        gdSend.setShape(GradientDrawable.OVAL)
                        gdSend.setStroke(3, buttonColor ?: CurrencyFormatter.parseColor("#00000000"))
                        gdSend.setGradientType(GradientDrawable.LINEAR_GRADIENT)
                        gdSend.setCornerRadius(50.0f)
                        gdSend.setColor(buttonColor ?: CurrencyFormatter.parseColor("#00000000"))
                        gdSend.setGradientCenter(0.0f, 0.0f)
                        sendButton.setBackground(gdSend)
                    }
                    // The submit, new-chat and end-chat confirm and cancel buttons all get a
                    // rounded rectangle with each radius 20 and #0000FF in both colour arguments,
                    // not the customised colour.
                    activity.submitButton?.setBackground(
                        DrawableFactory.roundedRect(20.0f, 20.0f, 20.0f, 20.0f, CurrencyFormatter.parseColor("#0000FF"), CurrencyFormatter.parseColor("#0000FF"))
                    )
                    activity.newChatButton?.setBackground(
                        DrawableFactory.roundedRect(20.0f, 20.0f, 20.0f, 20.0f, CurrencyFormatter.parseColor("#0000FF"), CurrencyFormatter.parseColor("#0000FF"))
                    )
                    activity.endChatConfirmButton?.setBackground(
                        DrawableFactory.roundedRect(20.0f, 20.0f, 20.0f, 20.0f, CurrencyFormatter.parseColor("#0000FF"), CurrencyFormatter.parseColor("#0000FF"))
                    )
                    activity.endChatCancelButton?.setBackground(
                        DrawableFactory.roundedRect(20.0f, 20.0f, 20.0f, 20.0f, CurrencyFormatter.parseColor("#0000FF"), CurrencyFormatter.parseColor("#0000FF"))
                    )
                    activity.headerTitle?.setText(activity.headerName)
                    // The final title comes from customisation.headerName, or "" when it is null.
                    // It matches the headerName stored above.
                    activity.headerTitle?.setText(custRaw?.headerName ?: "")
                    // Header background, title text, send area, send button and feedback button
                    // take colours from customisation, with sendButtonClr used for three of them.
                    activity.headerView?.setBackgroundColor(ColorHelper.parser.parse(custRaw?.headerClr))
                    activity.headerTitle?.setTextColor(ColorHelper.parser.parse(custRaw?.headertextcolor))
                    activity.sendBackground?.setBackgroundColor(ColorHelper.parser.parse(custRaw?.sendButtonClr))
                    activity.sendMessageButton?.setBackgroundColor(ColorHelper.parser.parse(custRaw?.sendButtonClr))
                    activity.submitFeedbackButton?.setBackgroundColor(ColorHelper.parser.parse(custRaw?.sendButtonClr))
                    val bgColor = custRaw?.backgroundChatBot
                    // showGradient must be exactly true; null or false uses the flat
                    // backgroundChatBot colour.
                    if (custRaw != null && custRaw.showGradient == true) {
                        val backgroundFrom = custRaw.backgroundFromChatBot
                        val backgroundTo = custRaw.backgroundChatToBot
                        val parser = ColorHelper.parser
                        val startClr = parser.parse(backgroundFrom)
                        val endClr = parser.parse(backgroundTo)
                        // The gradient runs top to bottom from backgroundFromChatBot to
                        // backgroundChatToBot.
                        val grad = GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(startClr, endClr)
                        )
                        activity.chatPanel?.setBackground(grad)
                    } else {
                        activity.chatPanel?.setBackgroundColor(ColorHelper.parser.parse(bgColor))
                    }
                }
                return Unit
            }
            8, 9, 10, 11, 12, 13, 15 -> {
                // These void-result kinds share onUpdateResult, which branches again on the same
                // kind.
                onUpdateResult(value as Void?)
                return Unit
            }
            14 -> {
                // Kind 14 is the send-chat observer created by kind 13; it reaches the reset
                // branch of invoke(Boolean?).
                invoke(value as Boolean?)
                return Unit
            }
            else -> {
                // Unknown kinds reach onUpdateResult's logging default, and a non-null value makes
                // the Void cast throw.
                onUpdateResult(value as Void?)
                return Unit
            }
        }
    }

    /**
     * Kind 0 restores the end-chat controls, and every other kind logs the flag and clears the
     * session. success only reaches the log, so true and false are handled alike.
     */
    fun invoke(success: Boolean?) {
        when (kind) {
            0 -> {
                activity.endChatProgress?.setVisibility(View.GONE)
                activity.newChatButton?.setVisibility(View.VISIBLE)
            }
            else -> {
                Log.e("sendChatResponse", ">>> " + success)
                // An Exception from these resets is swallowed instead of reaching the caller.
                // Later reads of clientId see "", the rating bar shows 0, and the ended chat's
                // visitor is no longer updated.
                try {
                    activity.clientId = ""
                    LiveChatUrls.visitorId = null
                    activity.ratingBar?.rating = 0.0f
                } catch (e: Exception) {
                }
            }
        }
    }
}
