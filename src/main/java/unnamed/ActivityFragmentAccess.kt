/*
 * The contract a host activity implements so that its fragments can submit quote, appointment,
 * custom and nested forms, either as string fields or as a prebuilt multipart RequestBody. It also
 * hands fragments a FragmentManager for showing dialogs.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import okhttp3.RequestBody

/** What a page's fragments reach in their host activity: the form submits, and a manager to show dialogs with. */
interface ActivityFragmentAccess {
    /**
     * Every argument is a non-null String, so callers pass empty strings, not null, for the values
     * they lack.
     */
    fun submitQuote(name: String, email: String, phone: String, company: String, subject: String, message: String,
                    lang: String, field4: String, field5: String, field6: String, field7: String, field8: String, ownerEmail: String)

    /**
     * The multipart variant: the caller builds the RequestBody, and the price and the user's
     * details travel beside it.
     */
    fun submitAppointmentMultipart(requestId: String, body: RequestBody, price: String, userName: String, userEmail: String, userPhone: String)

    /**
     * Twenty-one String parameters in a fixed order; callers from Java cannot name them, so
     * swapping two of them still compiles.
     */
    fun submitAppointment(formPageId: String, subject: String, appointmentDate: String, appointmentTime: String,
                          userName: String, userEmail: String, userPhone: String, formName: String, deviceId: String,
                          deviceToken: String, formLabel: String, formData: String, formFields: String, timezone: String,
                          lang: String, price: String, appointmentTimestamp: String, payType: String, ownerEmail: String,
                          appScheduleFormat: String, requestId: String)

    fun submitCustomMultipart(requestId: String, price: String, body: RequestBody)

    fun submitCustomForm(formPageId: String, listingId: String, dirListId: String, hyperlocalListId: String,
                         requestId: String, formData: String, formLabel: String, formFields: String, subject: String,
                         formName: String, lang: String, mailHeadingText: String, digitalSignature: String,
                         faxCredentials: String, enableUserEmail: String, formFillTimer: String, price: String)

    /**
     * Takes only the prebuilt body, with none of the separate fields the other multipart calls
     * pass.
     */
    fun submitNestedMultipart(body: RequestBody)

    fun submitNestedForm(formPageId: String, emailId: String, requestId: String, formData: String, formLabel: String,
                         formFields: String, subject: String, formName: String, lang: String, mailHeadingText: String,
                         enableUserEmail: String)

    /** The answer to the form last sent: [accepted] when the server took it. */
    fun formAnswered(accepted: Boolean)

    /**
     * The result is nullable, so a fragment must check for null before showing a dialog.
     */
    fun dialogFragmentManager(): FragmentManager?
}
