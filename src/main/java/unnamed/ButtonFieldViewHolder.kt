/*
 * Handles taps on a form's action button inside a RecyclerView row, and works out from the shared
 * FormPresenter what the tap means. It can move between nested form steps, submit a quote,
 * appointment, custom, contract or nested form, or open a schedule dialog. The holder keeps no
 * form state of its own. It reads field items, collected data, labels, amounts and the current
 * step from the presenter, then hands the assembled values to formSubmitter() cast to
 * ActivityFragmentAccess. Forms with attachments are sent as OkHttp multipart bodies; forms
 * without them go as separate string arguments. A "next" button whose step says "submit" turns
 * itself into a submit button and runs onClick again, so one tap both validates the step and
 * submits.
 */
package unnamed

import android.util.Base64
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.CustomMultiItem
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.DefaultScheduleData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * One holder serves whichever button row it is bound to. All values it reads come from
 * formPresenter at click time, so a recycled holder needs no rebinding of state.
 */
internal class ButtonFieldViewHolder(
        val formPresenter: FormPresenter,
        val binding: ButtonFieldLayoutBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Registers the listener once, when the holder is created. onClick reads
     * bindingAdapterPosition when the tap happens, so the listener stays correct after the holder
     * is rebound to another position.
     */
    init {
        binding.actionButton.setOnClickListener(this)
    }


    /**
     * Checks run in a fixed order: the nested-step jump first, then the button's field type (next,
     * submit, schedule). A field type that matches none of these only hides the keyboard and
     * records the position.
     */
    override fun onClick(view: View?) {
        // A null view ends the click before the position is recorded.
        if (view == null) return
        // Closes the soft keyboard first, whichever branch follows, so alerts and dialogs opened
        // below are not covered by it.
        view.context?.let { ViewUtils.hideKeyboard(it, view) }
        // Records the tapped row before any branch runs, including the early returns below.
        formPresenter.setClickedPosition(bindingAdapterPosition)
        // The current nested step's nextStep, or "" when the form, its nestedData or the step at
        // currentNestedStep() is missing.
        val nextStep = formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.nestedData?.getOrNull(formPresenter.currentNestedStep())?.nextStep ?: ""
        // A nested form step may jump straight to another step
        if (StringHelper.textLength(nextStep) > 0 && formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.identifire == "nested" && nextStep != "submit" && nextStep != "next") {
            // The three step lists are emptied before each validation, so nothing from an earlier
            // tap stays in them.
            formPresenter.stepItems().clear()
            formPresenter.stepValues().clear()
            formPresenter.stepLabels().clear()
            // When validation fails the lists stay cleared and no step is shown. The return below
            // still ends the click.
            if (formPresenter.validateNestedStep()){
                // toStepIndex() is called twice on the same string, once here and once in the
                // argument. A result of -2 does not show a step; it runs onClick again instead.
                if (nextStep.toStepIndex() != -2) {
                    formPresenter.showNestedStep(nextStep.toStepIndex())
                }
                else{
                    // Re-enters onClick with the same view, so the nested check above is evaluated
                    // again against the presenter's current state.
                    onClick(view)
                }
            }
            // Returns so that the field-type branches below never run after a nested jump.
            return
        }

        // getOrNull gives null for a position outside fieldItems, such as RecyclerView.NO_POSITION
        // (-1), instead of throwing.
        var fieldTypeId = formPresenter.fieldItems().getOrNull(bindingAdapterPosition)?.fieldTypeId
        // Next button: it validates the current nested step and then chooses which step to show
        // from that step's nextStep value.
        if (fieldTypeId == formPresenter.nextButtonType()) {
            formPresenter.stepItems().clear()
            formPresenter.stepValues().clear()
            formPresenter.stepLabels().clear()
            if (formPresenter.validateNestedStep()){
                // Read again after validateNestedStep has run. This shadows the value read at the
                // top of onClick.
                val nextStep = formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.nestedData?.getOrNull(formPresenter.currentNestedStep())?.nextStep
                var step: Int
                // A null or empty nextStep gives step -1, which is still passed to showNestedStep.
                if (nextStep !=null && nextStep.isNotEmpty()){
                    if (nextStep == "next"){
                        // "next" moves to the following page. With nestedPageIndex 2 the index
                        // becomes 3 and showNestedStep(3) is called.
                        formPresenter.setNestedPageIndex(formPresenter.nestedPageIndex() + 1)
                        step = formPresenter.nestedPageIndex()
                    }
                    else if (nextStep == "submit") {
                        // the button then acts as the submit button
                        formPresenter.fieldItems().getOrNull(bindingAdapterPosition)?.fieldTypeId = formPresenter.submitButtonType()
                        // -2 marks that the click must run again. On the second pass the nested
                        // shortcut is skipped because nextStep is "submit". fieldTypeId is then
                        // read again and now equals submitButtonType(), so the same tap reaches
                        // the submit branch.
                        step = -2
                    }
                    else  step = nextStep.toStepIndex()
                }
                else step = -1

                // Any other value, including -1 and the index from toStepIndex(), is shown
                // directly.
                if (step != -2){
                    formPresenter.showNestedStep(step)
                }
                else{
                    // Re-enters onClick; see the submit case above.
                    onClick(view)
                }
            }
        } else if (fieldTypeId == formPresenter.submitButtonType()){
            // The device's UTC offset, sent with appointments as "GMT" plus the offset.
            val calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
            val currentLocalTime = calendar.time
            // Pattern "Z" formats an RFC 822 offset. A zone five and a half hours ahead gives
            // "+0530", which is sent as "GMT+0530".
            val offsetFormat = SimpleDateFormat("Z", Locale.getDefault())
            val utcOffset = offsetFormat.format(currentLocalTime)

            // Each case below validates its own form first and sends nothing when validation
            // fails.
            when(formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.identifire ){
                "quote" -> {
                    // Stops the submission when the quote fields do not validate.
                    if (!formPresenter.validateQuote()) return
                    // Field positions depend on the layout. Layout "3" reads odd indices (1, 3, 5,
                    // 11, 19, 7 ... 17), while other layouts read 0 to 9. For example, the fourth
                    // argument comes from index 11 in layout "3" and from index 5 otherwise. In
                    // the message field, line breaks become "%0A", the percent-encoded line feed.
                    // A formSubmitter() that is not an ActivityFragmentAccess throws
                    // ClassCastException.
                    if (formPresenter.pageSettings()?.layout == "3") (formPresenter.formSubmitter() as ActivityFragmentAccess).submitQuote(formPresenter.fieldItems().getOrNull(1)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(3)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(5)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(11)?.fieldValue
                            ?: "", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideSubject
                            ?: "", formPresenter.fieldItems().getOrNull(19)?.fieldValue?.replace("\n", "%0A")
                            ?: "", formPresenter.formResponse()?.lang
                            ?: "", formPresenter.fieldItems().getOrNull(7)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(9)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(13)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(15)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(17)?.fieldValue
                            ?: "", formPresenter.baseData.appData.provideOwnerEmail
                    )
                    else (formPresenter.formSubmitter() as ActivityFragmentAccess).submitQuote(formPresenter.fieldItems().getOrNull(0)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(1)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(2)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(5)?.fieldValue
                            ?: "", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideSubject
                            ?: "", formPresenter.fieldItems().getOrNull(9)?.fieldValue?.replace("\n", "%0A")
                            ?: "", formPresenter.formResponse()?.lang
                            ?: "", formPresenter.fieldItems().getOrNull(3)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(4)?.fieldValue ?: ""
                            , formPresenter.fieldItems().getOrNull(6)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(7)?.fieldValue
                            ?: "", formPresenter.fieldItems().getOrNull(8)?.fieldValue ?: "", formPresenter.baseData.appData.provideOwnerEmail)

                }
                "app" -> {
                    // Debug output of the three appointment collections that are sent below as
                    // text.
                    DebugLogger.log(this, "appointmentFormDataList  : " + formPresenter.appointmentFormData)
                    DebugLogger.log(this, "appointmentFormFieldsList  :  " + formPresenter.appointmentFormFields)
                    DebugLogger.log(this, "appointmentFormLabelList  :  " + formPresenter.appointmentFormLabels)
                    // A failed appointment validation ends the click with nothing sent.
                    if(formPresenter.validateAppointment()) {
                        // payStatus 1 gives "save"; any other value, or none, gives "".
                        val payType = when (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.payStatus) {
                            1 -> "save"
                            else -> {
                                ""
                            }
                        }
                        // The booking's id, as custom forms send theirs: the order id of its payment.
                        val requestId = java.lang.Long.toString(System.currentTimeMillis(), 36)
                        // With attachments the appointment goes as one multipart body. Without
                        // them the same values go as separate arguments to submitAppointment.
                        // requestId is passed in both cases.
                        if (formPresenter.hasAttachments()) {
                            val builder = MultipartBody.Builder()
                            builder.setType(MultipartBody.FORM)
                            // Adds every attached file as its own part, then adds the text fields
                            // after the loop.
                            formPresenter.fieldItems().forEachIndexed { index, item ->
                                println("index = $index, item = $item ")
                                // Multiple-image fields can carry several files. Their field value
                                // is rebuilt from the attached file names.
                                if (item.fieldTypeId == formPresenter.multipleImageType()) {
                                    // Resets the value so names from an earlier submit are not
                                    // appended a second time.
                                    formPresenter.fieldItems().getOrNull(index)?.fieldValue = ""
                                    var array = item.multipleImage ?: arrayListOf()
                                    array.forEach {
                                        if (it.file != null) {
                                            // Both the part name and the file name are the file's
                                            // own name, and the media type is "file/" plus its
                                            // extension, e.g. "photo.jpg" gives "file/jpg".
                                            // toMediaTypeOrNull returns null when that string does
                                            // not parse, and the part is then sent without a
                                            // content type.
                                            builder.addFormDataPart(
                                                    it.file!!.name,
                                                    it.file!!.name,
                                                    it.file!!.asRequestBody(("file/" + it.file!!.extension).toMediaTypeOrNull())
                                            )
                                            // the field value collects the uploaded file names, comma separated
                                            formPresenter.fieldItems().getOrNull(index)?.fieldValue = formPresenter.fieldItems().getOrNull(index)?.fieldValue + if (!formPresenter.fieldItems().getOrNull(index)?.fieldValue.isNullOrEmpty()) {
                                                ",${it.file!!.name}"
                                            } else {
                                                // The first name is stored bare, and each later name
                                                // is appended after a comma.
                                                it.file!!.name
                                            }

                                        }
                                    }
                                    // Stores the joined names in appointmentFormData under index
                                    // minus appointmentFieldOffset(). For files "a.jpg" and
                                    // "b.png" at index 4 with offset 1, key "3" gets
                                    // "a.jpg,b.png".
                                    formPresenter.appointmentFormData.put("" + (index- formPresenter.appointmentFieldOffset()), formPresenter.fieldItems().getOrNull(index)?.fieldValue)
                                } else {
                                    // Other fields contribute at most one file each. Fields
                                    // without a file add no part.
                                    item.file?.let { file ->
                                        builder.addFormDataPart(
                                                file.name,
                                                file.name,
                                                file.asRequestBody(("file/" + file.extension).toMediaTypeOrNull())
                                        )
                                    }
                                }
                            }
                            // Same rule as payType above: 1 gives "save", anything else "". The
                            // value is sent both as "payType" and, through payType, as
                            // "paymentType".
                            val payStatus = formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.payStatus
                            val paytype = if (payStatus == 1) {
                                "save"
                            } else {
                                ""
                            }
                            // Text parts follow the file parts. The multipart body keeps every
                            // part in the order it was added.
                            builder.addFormDataPart("payType", paytype)
                            builder.addFormDataPart("appId", formPresenter.baseData.appData.appId)
                            builder.addFormDataPart("formPageId", formPresenter.formPageId())
                            builder.addFormDataPart("userName", formPresenter.userName)
                            builder.addFormDataPart("ownerEmail", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.appointmentEmail ?: "")
                            // The collections are sent as their toString() text, which by then
                            // includes the file names stored above.
                            builder.addFormDataPart("formData", "" + formPresenter.appointmentFormData)
                            builder.addFormDataPart("formLabel", "" + formPresenter.appointmentFormLabels)
                            builder.addFormDataPart("userEmail", formPresenter.userEmail)
                            builder.addFormDataPart("formFields", "" + formPresenter.appointmentFormFields)
                            builder.addFormDataPart("subject", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.appointmentSubject ?: "")
                            builder.addFormDataPart("formName", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideName ?: "")
                            builder.addFormDataPart("appointmentDate", formPresenter.appointmentDate)
                            builder.addFormDataPart("appointmentTime", formPresenter.appointmentTime())
                            // For example "GMT+0530".
                            builder.addFormDataPart("timezone", "GMT$utcOffset")
                            builder.addFormDataPart("userPhone", formPresenter.userPhone)
                            // These parts carry fixed values that do not depend on the form.
                            builder.addFormDataPart("newAppointmentKey", "newAppoinment")
                            builder.addFormDataPart("userRemark", "")
                            builder.addFormDataPart("status", "1")
                            builder.addFormDataPart("userDeviceType", "Android")
                            builder.addFormDataPart("userDeviceId", formPresenter.deviceId())
                            builder.addFormDataPart("userDeviceToken", formPresenter.deviceToken())
                            builder.addFormDataPart("appOwnerName", formPresenter.baseData.appData.provideOwnerName)
                            builder.addFormDataPart("appOwnerEmail", formPresenter.baseData.appData.provideOwnerEmail)
                            builder.addFormDataPart("lang", formPresenter.formResponse()?.lang ?: "")
                            builder.addFormDataPart("appName", formPresenter.baseData.appData.provideAppName)
                            // Timestamp and schedule format are sent as decimal text; a missing
                            // appScheduleFormat is sent as "0".
                            builder.addFormDataPart("appointmentTimestamp", formPresenter.appointmentTimestamp.toString())
                            builder.addFormDataPart("appScheduleFormat", (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.appScheduleFormat ?: 0).toString())
                            builder.addFormDataPart("paymentType", payType)
                            // The same requestId goes to submitAppointmentMultipart, so the body
                            // and the call carry one value.
                            builder.addFormDataPart("requestId", requestId)
                            // Only parts added before build() are in the request.
                            val requestBody = builder.build()
                            // A "payAmt" form charges its fixed customerAmount ("0" when missing).
                            // Otherwise the price comes from the field at appointmentPriceIndex().
                            // Because the test is > 0, index 0 is never used as a price field and
                            // gives "".
                            val price = when {
                                formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.payOption == "payAmt" ->  formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.customerAmount ?: "0"
                                // A missing field or a null value gives "".
                                formPresenter.appointmentPriceIndex() > 0 -> formPresenter.fieldItems()?.getOrNull(formPresenter.appointmentPriceIndex())?.fieldValue ?:""
                                else -> ""
                            }
                            (formPresenter.formSubmitter() as ActivityFragmentAccess).submitAppointmentMultipart(requestId, requestBody,price, formPresenter.userName, formPresenter.userEmail, formPresenter.userPhone)

                        } else {
                            (formPresenter.formSubmitter() as ActivityFragmentAccess).submitAppointment(
                                    formPresenter.formPageId(), formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.appointmentSubject
                                    ?: "", formPresenter.appointmentDate, formPresenter.appointmentTime(), formPresenter.userName, formPresenter.userEmail, formPresenter.userPhone, formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideName
                                    ?: "", formPresenter.deviceId(), formPresenter.deviceToken(), "" + formPresenter.appointmentFormLabels, "" + formPresenter.appointmentFormData, "" + formPresenter.appointmentFormFields, "GMT$utcOffset", formPresenter.formResponse()?.lang
                                    ?: "", when {
                                // The same price rule as the multipart path, computed inline for
                                // submitAppointment.
                                formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.payOption == "payAmt" ->  formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.customerAmount ?: "0"
                                formPresenter.appointmentPriceIndex() > 0 -> formPresenter.fieldItems()?.getOrNull(formPresenter.appointmentPriceIndex())?.fieldValue ?:""
                                else -> ""
                            }, formPresenter.appointmentTimestamp.toString(), payType, formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.appointmentEmail
                                    ?: "", (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.appScheduleFormat
                                    ?: 0).toString(), requestId)
                        }
                    }
                }
                "contractform", "custom" -> {
                    // Debug output of the custom form collections before they are sent.
                    DebugLogger.log(this, "customFormDataJSON   : " + formPresenter.customFormData)
                    DebugLogger.log(this, "customFormFieldsJSON   : " + formPresenter.customFormFields)
                    DebugLogger.log(this, "customFormLabelJSON   : " + formPresenter.customFormLabels)

                    // Double quotes in the mail subject become single quotes, e.g. Order "A"
                    // becomes Order 'A'.
                    val subject = (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideSubmissionEmailSub ?: "").replace("\"", "'")
                    // Built before validation. It is a PNG data URI only when digital signing is
                    // enabled (1) and signatureData() exists; otherwise it is "". With a signature
                    // object but null bytes the result is just the prefix, with nothing after
                    // "base64,".
                    val digitalSignatureFile = when {
                        formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.enableDigitalSign == 1 && formPresenter.signatureData() != null -> "data:image/png;base64," + when {
                            formPresenter.signatureData()?.bytes != null -> Base64.encodeToString(formPresenter.signatureData()?.bytes, Base64.DEFAULT)
                            else -> ""
                        }
                        else -> ""
                    }
                    // When validation fails nothing is sent, and additionalAmount is left
                    // unchanged.
                    if (formPresenter.validateCustomForm()) {
                        // The request id is the current time in milliseconds written in base 36;
                        // 1000000 ms would give "lfls".
                        val timestamp = java.lang.Long.toString(System.currentTimeMillis(), 36)
                        var sum = 0f
                        // Each selected price is cast to String, so a value of any other type
                        // throws ClassCastException, and is then converted by toFloatOrZero.
                        // Selected prices "2.5" and "3" give sum 5.5.
                        for (entry in formPresenter.selectedPrices().entries) {
                            sum += (entry.value as String).toFloatOrZero()
                        }
                        // Adds the sum only when positive. With sum 5.5 and additionalAmount 10,
                        // the amount becomes 15.5 for the price computed below.
                        if (sum > 0) formPresenter.setAdditionalAmount( formPresenter.additionalAmount() + sum)
                        // With attachments the custom or contract form goes as one multipart body;
                        // without them it goes through submitCustomForm.
                        if (formPresenter.hasAttachments()) {
                            val builder = MultipartBody.Builder()
                            builder.setType(MultipartBody.FORM)
                            formPresenter.fieldItems().forEachIndexed { index, item ->
                                println("index = $index, item = $item ")
                                // Multiple-image fields: their joined file names replace the
                                // field's entry in customFormData.
                                if (item.fieldTypeId == formPresenter.multipleImageType()) {
                                    formPresenter.fieldItems().getOrNull(index)?.fieldValue = ""
                                    // Clears this field's entry, under the same key as the joined
                                    // names stored below.
                                    formPresenter.customFormData.put("" + (index - formPresenter.appointmentFieldOffset()), "")
                                    // A null multipleImage list is treated as empty, so the
                                    // field's value stays "".
                                    val array = item.multipleImage ?: arrayListOf()
                                    array.forEach {
                                        if (it.file != null) {
                                            builder.addFormDataPart(
                                                    it.file!!.name,
                                                    it.file!!.name,
                                                    it.file!!.asRequestBody(("file/" + it.file!!.extension).toMediaTypeOrNull())
                                            )
                                            // Appends after a comma once the value is non-empty;
                                            // files "a.jpg" and "b.png" give "a.jpg,b.png".
                                            formPresenter.fieldItems().getOrNull(index)?.fieldValue = formPresenter.fieldItems().getOrNull(index)?.fieldValue + if (!formPresenter.fieldItems().getOrNull(index)?.fieldValue.isNullOrEmpty()) {
                                                ",${it.file!!.name}"
                                            } else {
                                                it.file!!.name
                                            }

                                        }
                                    }
                                    // a leading heading field shifts the data keys by one
                                    if (formPresenter.fieldItems().getOrNull(0)?.fieldTypeId == formPresenter.headingType()) {
                                        // With a heading at position 0 and this field at index 5,
                                        // the names are stored under key "4"; without a heading,
                                        // under "5".
                                        formPresenter.customFormData.put("" + (index - 1), formPresenter.fieldItems().getOrNull(index)?.fieldValue)

                                    } else
                                        formPresenter.customFormData.put("" + index, formPresenter.fieldItems().getOrNull(index)?.fieldValue)
                                } else {
                                    // Single-file fields add their file as one part, named and
                                    // typed like the multiple-image parts.
                                    item.file?.let { file ->
                                        builder.addFormDataPart(
                                                file.name,
                                                file.name,
                                                file.asRequestBody(("file/" + file.extension).toMediaTypeOrNull())
                                        )
                                    }
                                }
                            }


                            // Contract forms also store a JSON object through setContractData
                            // before the request is built. Any exception inside this block is
                            // printed, and setContractData is then not called.
                            try {
                                if (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.identifire.equals("contractform", true)) {
                                    val signJson = formPresenter.signatureJson
                                    val json = JSONObject()
                                    formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.contractData
                                            ?.forEachIndexed { index: Int, customMultiItem: CustomMultiItem ->
                                                if (index == 0) {
                                                    // Key "0" always holds signatureJson, whatever the
                                                    // first contract item contains.
                                                    json.put("0", signJson)
                                                } else {
                                                    // Later keys hold the custom data one position back.
                                                    // With three contract items the result is {"0":
                                                    // signature, "1": data "0", "2": data "1"}.
                                                    json.put(index.toString(), formPresenter.customFormData.getString("" + (index - 1)))
                                                }
                                            }

                                    // Runs only when every entry above was stored without an
                                    // exception.
                                    formPresenter.setContractData(json)
                                }
                            } catch (e: Exception) {
                                // The failure is only printed, and the submission continues.
                                e.printStackTrace()
                            }


                            // Text parts of the custom request. listingId and dirListid are added
                            // here with "" and again further down with the presenter's values; a
                            // multipart body keeps both parts.
                            builder.addFormDataPart("appId", formPresenter.baseData.appData.appId)
                            builder.addFormDataPart("payType", "")
                            builder.addFormDataPart("formPageId", formPresenter.formPageId())
                            builder.addFormDataPart("emailId", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.requestEmail ?: "")
                            builder.addFormDataPart("pageName", "")
                            builder.addFormDataPart("listingId", "")
                            builder.addFormDataPart("dirListid", "")
                            builder.addFormDataPart("hyperlocalListid", "")
                            builder.addFormDataPart("requestId", timestamp)
                            // Contract forms and custom forms differ here only in actionType.
                            if (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.identifire.equals("contractform", true))
                                builder.addFormDataPart("actionType", "sendContactMailTemplate")
                            else
                                builder.addFormDataPart("actionType", "sendCustomMailTemplate")
                            // Sent as the toString() text of the collections, after the file names
                            // were stored above.
                            builder.addFormDataPart("formData", "" + formPresenter.customFormData)
                            builder.addFormDataPart("formLabel", "" + formPresenter.customFormLabels)
                            builder.addFormDataPart("formFields", "" + formPresenter.customFormFields)
                            builder.addFormDataPart("userEmail", "")
                            builder.addFormDataPart("subject", subject)
                            builder.addFormDataPart("formName", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideName ?: "")
                            builder.addFormDataPart("mailHeadingText", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.mailHeadingText ?: "")
                            // Either the data URI built above or "".
                            builder.addFormDataPart("digitalSignature", digitalSignatureFile)
                            builder.addFormDataPart("FaxCredentialArr", formPresenter.faxCredentials())
                            builder.addFormDataPart("enableUserEmail", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.enableUserEmail ?: "0")
                            // Passed through as returned by formFillTimer().
                            builder.addFormDataPart("formFillTimerformbuilder", formPresenter.formFillTimer())
                            builder.addFormDataPart("ownerEmail", formPresenter.baseData.appData.provideOwnerEmail)
                            builder.addFormDataPart("lang", formPresenter.formResponse()?.lang ?: "")
                            builder.addFormDataPart("appName", formPresenter.baseData.appData.provideAppName)
                            builder.addFormDataPart("listingId", formPresenter.listingId())
                            builder.addFormDataPart("dirListid", formPresenter.dirListId())
                            // Mirrors the multipart fields in a JSONObject that is only logged and
                            // never sent.
                            try{
                                val jsonObject = JSONObject()
                                // accumulate on a key that already exists turns its value into a
                                // JSON array. listingId and dirListid therefore end up as
                                // two-element arrays, e.g. ["", id].
                                jsonObject.accumulate("appId", formPresenter.baseData.appData.appId)
                                jsonObject.accumulate("payType", "")
                                jsonObject.accumulate("formPageId", formPresenter.formPageId())
                                jsonObject.accumulate("emailId", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.requestEmail ?: "")
                                jsonObject.accumulate("pageName", "")
                                jsonObject.accumulate("listingId", "")
                                jsonObject.accumulate("dirListid", "")
                                jsonObject.accumulate("hyperlocalListid", "")
                                jsonObject.accumulate("requestId", timestamp)
                                if (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.identifire.equals("contractform", true))
                                    jsonObject.accumulate("actionType", "sendContactMailTemplate")
                                else
                                    jsonObject.accumulate("actionType", "sendCustomMailTemplate")
                                jsonObject.accumulate("formData", "" + formPresenter.customFormData)
                                jsonObject.accumulate("formLabel", "" + formPresenter.customFormLabels)
                                jsonObject.accumulate("formFields", "" + formPresenter.customFormFields)
                                jsonObject.accumulate("userEmail", "")
                                jsonObject.accumulate("subject", subject)
                                jsonObject.accumulate("formName", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideName ?: "")
                                jsonObject.accumulate("mailHeadingText", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.mailHeadingText ?: "")
                                jsonObject.accumulate("digitalSignature", digitalSignatureFile)
                                jsonObject.accumulate("enableUserEmail", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.enableUserEmail ?: "0")
                                jsonObject.accumulate("formFillTimerformbuilder", formPresenter.formFillTimer())
                                jsonObject.accumulate("ownerEmail", formPresenter.baseData.appData.provideOwnerEmail)
                                jsonObject.accumulate("lang", formPresenter.formResponse()?.lang ?: "")
                                jsonObject.accumulate("appName", formPresenter.baseData.appData.provideAppName)
                                jsonObject.accumulate("listingId", formPresenter.listingId())
                                jsonObject.accumulate("dirListid", formPresenter.dirListId())
                                // Logs at error level under the tag "jsonObject"; the failure path
                                // below only prints the stack trace.
                                Log.e("jsonObject","onClick: "+jsonObject)
                            }
                            catch (e:Exception){
                                e.printStackTrace()
                            }
                            // The body holds the file parts and the text parts added above.
                            val requestBody = builder.build()
                            // "payAmt" and "totalPay" both charge additionalAmount plus baseAmount
                            // as float text. Otherwise the value is the field at
                            // customPriceIndex(), or "" when that index is 0 or below. With 15.5
                            // and 20.0 the price is "35.5".
                            val price: String? = when {
                                formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.payOption == "payAmt" -> (formPresenter.additionalAmount() + formPresenter.baseAmount()).toString()
                                formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.payOption == "totalPay" -> {
                                    val price = (formPresenter.additionalAmount() + formPresenter.baseAmount()).toString()
                                    // "totalPay" also updates the displayed price, e.g. "35.5 $"
                                    // when the currency symbol is "$".
                                    formPresenter.setPriceText("$price ${formPresenter.currencySymbol()}")
                                    price
                                }
                                // This value may be null; it becomes "" when passed to
                                // submitCustomMultipart.
                                formPresenter.customPriceIndex() > 0 -> formPresenter.fieldItems().getOrNull(formPresenter.customPriceIndex())?.fieldValue
                                else -> ""
                            }
                            (formPresenter.formSubmitter() as ActivityFragmentAccess).submitCustomMultipart(timestamp, price
                                    ?: "", requestBody)

                        } else {
                            // Without attachments a form that requires a signature is sent only
                            // once signatureData() exists.
                            if (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.enableDigitalSign == 1) {
                                if (formPresenter.signatureData() == null)
                                    // Shows the form's own submissionErrorMsg, or "Please fill all
                                    // mandatory fields" when it has none, and sends nothing.
                                    DialogUtils.showAlert(formPresenter.context, ServiceLocator.translate(formPresenter.baseData, "alert_food", "Alert"), formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.submissionErrorMsg
                                            ?: "Please fill all mandatory fields", ServiceLocator.translate(formPresenter.baseData, "ok_mcom", "Ok"))
                                else {
                                    (formPresenter.formSubmitter() as ActivityFragmentAccess).submitCustomForm(formPresenter.formPageId(), formPresenter.listingId(), formPresenter.dirListId(), formPresenter.listingId(), timestamp, "" + formPresenter.customFormData, "" + formPresenter.customFormLabels, "" + formPresenter.customFormFields, subject, formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideName
                                            ?: "", formPresenter.formResponse()?.lang ?: "", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.mailHeadingText
                                            ?: "", digitalSignatureFile, formPresenter.faxCredentials(), formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.enableUserEmail
                                            ?: "0", formPresenter.formFillTimer(), when {
                                        // Same price rule as the multipart path: both amounts for
                                        // "payAmt" and "totalPay", else the price field's value or
                                        // "".
                                        formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.payOption == "payAmt" -> (formPresenter.additionalAmount() + formPresenter.baseAmount()).toString()
                                        formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.payOption == "totalPay" -> {
                                            val price = (formPresenter.additionalAmount() + formPresenter.baseAmount()).toString()
                                            formPresenter.setPriceText("$price ${formPresenter.currencySymbol()}")
                                            price
                                        }
                                        formPresenter.customPriceIndex() > 0 -> formPresenter.fieldItems()?.getOrNull(formPresenter.customPriceIndex())?.fieldValue
                                                ?: ""
                                        else -> ""
                                    })
                                }
                            } else {
                                (formPresenter.formSubmitter() as ActivityFragmentAccess).submitCustomForm(formPresenter.formPageId(), formPresenter.listingId(), formPresenter.dirListId(), formPresenter.listingId(), timestamp, "" + formPresenter.customFormData, "" + formPresenter.customFormLabels, "" + formPresenter.customFormFields, subject, formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideName
                                        ?: "", formPresenter.formResponse()?.lang ?: "", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.mailHeadingText
                                        ?: "", digitalSignatureFile, formPresenter.faxCredentials(), formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.enableUserEmail
                                        ?: "0", formPresenter.formFillTimer(), when {
                                    // Same price rule again, for forms without digital signing.
                                    formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.payOption == "payAmt" -> (formPresenter.additionalAmount() + formPresenter.baseAmount()).toString()
                                    formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.payOption == "totalPay" -> {
                                        val price = (formPresenter.additionalAmount() + formPresenter.baseAmount()).toString()
                                        formPresenter.setPriceText("$price ${formPresenter.currencySymbol()}")
                                        price
                                    }
                                    formPresenter.customPriceIndex() > 0 -> formPresenter.fieldItems()?.getOrNull(formPresenter.customPriceIndex())?.fieldValue
                                            ?: ""
                                    else -> ""
                                })
                            }
                        }
                        // Runs after either path, including the missing-signature alert. The next
                        // submit then starts from zero before adding the selected prices again.
                        formPresenter.setAdditionalAmount( 0.0f)
                    }
                }
                "nested" -> {
                    // Nested forms submit only when the current step validates.
                    if (!formPresenter.validateNestedStep()) return
                    // With attachments the data goes as one multipart body; otherwise it goes
                    // through submitNestedForm.
                    if (formPresenter.hasAttachments()) {
                        val builder = MultipartBody.Builder()
                        builder.setType(MultipartBody.FORM)
                        if (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.identifire == "nested") {
                            // Walks every nested step i and every customData entry j in it. Files
                            // attached on any step are added, not only those of the step on
                            // screen.
                            for (i in (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.nestedData ?: arrayListOf()).indices){
                                for(j in (formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.nestedData?.getOrNull(i)?.customData ?: arrayListOf()).indices){
                                    // Entries without a file add no part.
                                    val file = formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.nestedData?.getOrNull(i)?.customData?.getOrNull(j)?.file
                                    if (file != null){
                                        builder.addFormDataPart(
                                                file.name,
                                                file.name,
                                                file.asRequestBody(("file/" + file.extension).toMediaTypeOrNull())
                                        )
                                    }
                                }


                            }

                        }else{
                            formPresenter.fieldItems().forEachIndexed { index, item ->
                                println("index = $index, item = $item ")
                                if (item.fieldTypeId == formPresenter.multipleImageType()) {
                                    formPresenter.fieldItems().getOrNull(index)?.fieldValue = ""
                                    val array = item.multipleImage ?: arrayListOf()
                                    array.forEach {
                                        if (it.file != null) {
                                            builder.addFormDataPart(
                                                    it.file!!.name,
                                                    it.file!!.name,
                                                    it.file!!.asRequestBody(("file/" + it.file!!.extension).toMediaTypeOrNull())
                                            )
                                            formPresenter.fieldItems().getOrNull(index)?.fieldValue = formPresenter.fieldItems().getOrNull(index)?.fieldValue + if (!formPresenter.fieldItems().getOrNull(index)?.fieldValue.isNullOrEmpty()) {
                                                ",${it.file!!.name}"
                                            } else {
                                                it.file!!.name
                                            }

                                        }
                                    }
                                    formPresenter.nestedFormData().getOrNull(formPresenter.nestedPageIndex())?.put(index.toString(), formPresenter.fieldItems().getOrNull(index)?.fieldValue)
                                } else {
                                    item.file?.let { file ->
                                        builder.addFormDataPart(
                                                file.name,
                                                file.name,
                                                file.asRequestBody(("file/" + file.extension).toMediaTypeOrNull())
                                        )
                                    }
                                }
                            }
                        }
                        // the lists are sent as their JSON text
                        val nestedFormDataList = formPresenter.nestedFormData().toString()
                        // Labels and field definitions are sent the same way as the data list.
                        val nestedFormLabelList = formPresenter.nestedFormLabels().toString()
                        val nestedFormFieldsList = formPresenter.nestedFormFields().toString()
                        DebugLogger.log(this, "nestedFormDataList   : " + nestedFormDataList)
                        DebugLogger.log(this, "nestedFormFieldsList   : " + nestedFormFieldsList)
                        DebugLogger.log(this, "nestedFormLabelList   : " + nestedFormLabelList)

                        // Text parts of the nested request, added after all file parts.
                        builder.addFormDataPart("appId", formPresenter.baseData.appData.appId)
                        builder.addFormDataPart("formPageId", formPresenter.formPageId())
                        builder.addFormDataPart("emailId", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.requestEmail ?: "")
                        // A fresh base-36 time id, computed when this part is added.
                        builder.addFormDataPart("requestId", java.lang.Long.toString(System.currentTimeMillis(), 36))
                        // The action type that marks a nested form request.
                        builder.addFormDataPart("actionType", "sendNestedMailTemplate")
                        builder.addFormDataPart("formData", nestedFormDataList)
                        builder.addFormDataPart("formLabel", nestedFormLabelList)
                        builder.addFormDataPart("formFields", nestedFormFieldsList)
                        builder.addFormDataPart("subject", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideSubmissionEmailSub
                                ?: "")
                        builder.addFormDataPart("formName", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideName ?: "")
                        builder.addFormDataPart("ownerEmail", formPresenter.baseData.appData.provideOwnerEmail)
                        builder.addFormDataPart("lang", formPresenter.formResponse()?.lang ?: "")
                        builder.addFormDataPart("appName", formPresenter.baseData.appData.provideAppName)
                        builder.addFormDataPart("userEmail", "")
                        builder.addFormDataPart("mailHeadingText", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.mailHeadingText ?: "")
                        builder.addFormDataPart("enableUserEmail", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.enableUserEmail ?: "0")
                        // The body holds the file parts from every nested step and the text parts
                        // above.
                        val requestBody = builder.build()
                        (formPresenter.formSubmitter() as ActivityFragmentAccess).submitNestedMultipart(requestBody)


                    }  else {

                        // The nested lists as text, passed to submitNestedForm with a fresh
                        // base-36 time id.
                        val nestedFormDataList = formPresenter.nestedFormData().toString()
                        val nestedFormLabelList = formPresenter.nestedFormLabels().toString()
                        val nestedFormFieldsList = formPresenter.nestedFormFields().toString()
                        DebugLogger.log(this, "nestedFormDataList   : " + nestedFormDataList)
                        DebugLogger.log(this, "nestedFormFieldsList   : " + nestedFormFieldsList)
                        DebugLogger.log(this, "nestedFormLabelList   : " + nestedFormLabelList)



                        (formPresenter.formSubmitter() as ActivityFragmentAccess).submitNestedForm(formPresenter.formPageId(), formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideRequestEmail
                                ?: "", java.lang.Long.toString(System.currentTimeMillis(), 36), nestedFormDataList, nestedFormLabelList, nestedFormFieldsList, formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideSubmissionEmailSub
                                ?: "", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideName
                                ?: "", formPresenter.formResponse()?.lang
                                ?: "", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideMailHeadingText
                                ?: "", formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.provideEnableUserEmail
                                ?: "")
                    }
                }
            }

        } else if (fieldTypeId == formPresenter.scheduleButtonType()) {
            // Schedule button: builds a new dialog on every tap and fills it from the page JSON.
            val scheduleBottomSheet = ScheduleDialogFragment()
            // Reads the first object of "list" and then the first object of its "workingHours". A
            // missing key, an empty array or a non-object element ends the click without a dialog.
            val workingHoursJson = JSONObject(formPresenter.pageJson()).optJSONArray("list")?.optJSONObject(0)
                    ?.optJSONArray("workingHours")?.optJSONObject(0)?.toString() ?: return
            // Parses again the object read above. JSONObject throws when pageJson() is not valid
            // JSON, and nothing in this branch catches it.
            val workingHours = JSONObject(workingHoursJson)

            // The day keys are the translated day names, falling back to English when missing. If
            // app_monday is "Lundi", Monday's slots are read from workingHours["Lundi"]. optString
            // gives "" for a key that is not there. Both lists run Monday to Sunday, so position i
            // in each refers to the same day.
            scheduleBottomSheet.bindSchedule(formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_schedule,
                    listOf(
                            workingHours.optString(
                                    formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_monday ?: "Monday").fromJson<ArrayList<DefaultScheduleData>>(),
                            workingHours.optString(
                                    formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_tuesday ?: "Tuesday").fromJson<ArrayList<DefaultScheduleData>>(),
                            workingHours.optString(
                                    formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_wednesday ?: "Wednesday").fromJson<ArrayList<DefaultScheduleData>>(),
                            workingHours.optString(
                                    formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_thursday ?: "Thursday").fromJson<ArrayList<DefaultScheduleData>>(),
                            workingHours.optString(
                                    formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_friday ?: "Friday").fromJson<ArrayList<DefaultScheduleData>>(),
                            workingHours.optString(
                                    formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_saturday ?: "Saturday").fromJson<ArrayList<DefaultScheduleData>>(),
                            workingHours.optString(
                                    formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_sunday ?: "Sunday").fromJson<ArrayList<DefaultScheduleData>>()
                    ),
                    listOf(formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_monday ?: "Monday",
                            formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_tuesday ?: "Tuesday",
                            formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_wednesday ?: "Wednesday",
                            formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_thursday ?: "Thursday",
                            formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_friday ?: "Friday",
                            formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_saturday ?: "Saturday",
                            formPresenter.formResponse()?.list?.getOrNull(formPresenter.formIndex())?.languageSetting?.app_sunday ?: "Sunday"),
                    formPresenter.pageSettings())
            // fm is null when there is no page host, and then nothing is shown. A host that is not
            // an ActivityFragmentAccess throws ClassCastException.
            val fm = formPresenter.pageHost()?.let {
                (it as ActivityFragmentAccess).dialogFragmentManager()
            }


            // The dialog is shown only when a fragment manager exists and this fragment is neither
            // added nor resumed.
            if (!(fm != null && (scheduleBottomSheet.isAdded || scheduleBottomSheet.isResumed)))
                fm?.let {
                    // Tagged with the dialog class's simple name.
                    scheduleBottomSheet.show(it, ScheduleDialogFragment::class.java.simpleName)
                }

        }
    }
}
