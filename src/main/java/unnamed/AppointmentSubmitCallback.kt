/*
 * Handles the outcome of the appointment-form mutation: it parses the result string into a
 * SubmitAppointmentFormResponse on responseLiveData, or posts the failed response on an error or
 * an unreadable answer. onSuccess, onError and somethingWentWrong each start by posting false to
 * the view model's loadingState, so the loading flag clears however the call ends.
 */
package unnamed

import com.amazonaws.amplify.generated.graphql.SendAppointmentCustomMutation
import com.apollographql.apollo.exception.ApolloException
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.AppointmentFormUploadResponse
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.SubmitAppointmentFormResponse
import com.brivenia.core.appsync.BaseApiErrorType
import com.brivenia.core.appsync.CoreMutationCallBack

/**
 * mutation is forced non-null with !!, so passing null throws a NullPointerException while the
 * callback is being built.
 */
class AppointmentSubmitCallback(mutation: SendAppointmentCustomMutation?,
                                private val viewModel: AppointmentFormViewModel,
                                private val responseLiveData: androidx.lifecycle.MutableLiveData<Any?>) : CoreMutationCallBack<SendAppointmentCustomMutation.Data>(mutation!!,
        "Form Builder", "AppointmentMutation") {

    override fun isValidResponse(response: SendAppointmentCustomMutation.Data): Boolean {
        // True only when both sendAppointmentCustom() and its result() are non-null.
        return !(response.sendAppointmentCustom() == null ||
                response.sendAppointmentCustom()?.result() == null)
    }

    override fun onSuccess(response: SendAppointmentCustomMutation.Data, fromCache: Boolean, isPendingRequests: Boolean) {
        viewModel.loadingState.postValue(false)
        DebugLogger.logMessage(this, response.toString())
        // A null result posts the failed response instead of reaching the parser.
        if (response.sendAppointmentCustom()?.result() != null) {
            try {
                // The result string is parsed as AppointmentFormUploadResponse. If fromJson
                // throws, or returns null or another type, the cast fails and the catch below
                // posts the failed response.
                responseLiveData.postValue(SubmitAppointmentFormResponse(JsonUtils.fromJson(AppointmentFormUploadResponse::class.java,
                        response.sendAppointmentCustom()?.result()) as AppointmentFormUploadResponse))
            } catch (e: Exception) {
                DebugLogger.logMessage(this, e.message)
                // An answer that can't be read is posted as the same "0" response used for errors.
                postFailedResponse()
            }

        } else {
            postFailedResponse()
        }
    }

    override fun onError(e: ApolloException, type: BaseApiErrorType, isEntryLoginNeeded: Boolean) {
        viewModel.loadingState.postValue(false)
        // Errors post the same failed response, so observers need no separate error path.
        postFailedResponse()
        DebugLogger.logMessage(this, e.message)
        DebugLogger.logMessage(this, e.message, e)
    }

    /** Posts the "0" response, which observers take as a failed submit. */
    private fun postFailedResponse() =
        responseLiveData.postValue(SubmitAppointmentFormResponse(AppointmentFormUploadResponse("0")))

    /**
     * Clears loading and logs, but posts nothing to responseLiveData.
     */
    override fun somethingWentWrong() {
        viewModel.loadingState.postValue(false)
        DebugLogger.logMessage(this, "postAppointmentFormCallback > somethingWentWrong")
    }
}
