/*
 * Runs a form page. onCreate parses the page JSON into a FormResponse, and a RecyclerView adapter
 * draws the rows of the form at currentItemIndex, picking each row type from the field's type id.
 * Inputs, file picks and the signature write back into their FieldItem or fragment fields. The
 * validate methods check required rows and copy values, labels and types into JSONObjects keyed by
 * row index, which the button rows read through the accessors when they submit. Submit results
 * arrive through a view model obtained for the activity, and each result is shown once.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.brivenia.core.globalmodel.BaseData
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.FieldItem
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.FormResponse
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.ImageItem
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.SignatureData
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.SubmitAppointmentFormResponse
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File

/** The form screen as its rows see it: the button rows call it the form presenter. */
typealias FormPresenter = FormBuilderFragment

/**
 * The form page: shows the rows of one form of the page JSON (a nested form one step at a time),
 * keeps what they collect, and submits through its page host (an [ActivityFragmentAccess]).
 */
class FormBuilderFragment : Fragment() {
    /**
     * Null until onCreate parses the page JSON. Every row lookup goes through formItem, so rows
     * read it fresh on each call.
     */
    var formResponse: FormResponse? = null
    /**
     * Chooses which form of formResponse's list is shown. An index past the end gives no rows.
     */
    var currentItemIndex = 0
    /**
     * -1 means no row has been chosen yet.
     */
    var signaturePosition = -1
    /**
     * Set when a file row is tapped and read when the picked file comes back in onActivityResult.
     * It stays -1 until a file row is tapped.
     */
    var filePosition = -1
    var optionSelectListener: OptionSelectListener? = null
    /**
     * The signature row shows this dialog, and the option listener dismisses it before acting.
     */
    var actionDialog = ActionDialogFragment()
    /**
     * Read from the application on each access, so it needs the fragment to be attached.
     * requireActivity throws otherwise.
     */
    val baseData: BaseData get() = (requireActivity().application as AppCallbacks).provideManifestData()
    val pageHost: Any? get() = activity

    var userName = ""
    var userEmail = ""
    var userPhone = ""
    var appointmentDate = ""
    var appointmentTime = ""
    /**
     * Milliseconds or seconds as the schedule sheet sent them; 0 until a slot is picked.
     */
    var appointmentTimestamp = 0L
    var signatureData: SignatureData? = null
    var signatureJson: Any? = null
    /**
     * Filled by validateAppointment, and the custom maps below by validateCustomForm. Keys are row
     * indices less appointmentFieldOffset.
     */
    val appointmentFormData = JSONObject()
    val appointmentFormFields = JSONObject()
    val appointmentFormLabels = JSONObject()
    val customFormData = JSONObject()
    val customFormFields = JSONObject()
    val customFormLabels = JSONObject()

    /**
     * Recorded through setClickedPosition.
     */
    private var clickedPosition = -1
    /**
     * currentStep chooses which nested step's rows are shown. pageIndex chooses which step's JSON
     * objects collect data. showNestedStep sets both, and setNestedPageIndex sets only pageIndex.
     */
    private var currentStep = 0
    private var pageIndex = 0
    private var extraAmount = 0f
    private var shownPrice = ""
    private var contract: JSONObject? = null
    /**
     * Taken when the fragment is constructed; formFillTimer measures from here.
     */
    private val openedAt = System.currentTimeMillis()
    private val prices = HashMap<String, Any?>()
    private val stepItems = ArrayList<FieldItem>()
    private val stepValues = ArrayList<String>()
    private val stepLabels = ArrayList<String>()
    /**
     * Sized on first use to the current form's step count. A form without nested data gives empty
     * lists, so getOrNull yields null and collect writes nothing for it.
     */
    private val nestedData by lazy { List(formItem()?.nestedData?.size ?: 0) { JSONObject() } }
    private val nestedLabels by lazy { List(formItem()?.nestedData?.size ?: 0) { JSONObject() } }
    private val nestedFields by lazy { List(formItem()?.nestedData?.size ?: 0) { JSONObject() } }
    /**
     * Created with the fragment, so it outlives a view recreation and is attached again in
     * onCreateView.
     */
    private val adapter = FieldAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no PAGE_JSON argument, "{}" is parsed, and the empty object gives no forms.
        formResponse = pageJson().fromJson<FormResponse>()
        (requireActivity().application as AppCallbacks).provideLoggedUserData()?.let {
            userName = it.userName ?: ""
            userEmail = it.userEmail ?: ""
        }
        // The signature row's options: sign, upload from the gallery, cancel.
        optionSelectListener = OptionSelectListener { position, _ ->
            actionDialog.dismiss()
            if (position == 0) signOnPad()
            // PICK_SIGNATURE tells this result apart in onActivityResult from a file pick.
            if (position == 1) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_SIGNATURE)
        }
        // The slot tapped in the schedule sheet, which the page host shows.
        (activity as? ActivityFragmentAccess)?.dialogFragmentManager()?.setFragmentResultListener(ScheduleDialogFragment.SLOT, this) { _, slot ->
            appointmentDate = slot.getString("date") ?: ""
            appointmentTime = slot.getString("time") ?: ""
            // getLong gives 0 when the bundle holds no timestamp.
            appointmentTimestamp = slot.getLong("timestamp")
            // Rebinding lets the schedule button show the picked date and time.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.form_builder_fragment, container, false).also {
            // The layout must contain form_recycler_view, or this throws.
            val list = it.findViewById<RecyclerView>(R.id.form_recycler_view)!!
            list.layoutManager = LinearLayoutManager(inflater.context)
            list.adapter = adapter
        }

    /** Shows the progress and the answer of the page host's submits. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Obtained with the activity as owner, not this fragment.
        val model = ServiceLocator.forOwner(requireActivity(), ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
            .obtain(AppointmentFormViewModel::class.java) as AppointmentFormViewModel
        // A null loading state counts as not loading.
        model.loadingState.observe(viewLifecycleOwner) { view.findViewById<View>(R.id.form_progress)!!.visibility = if (it == true) View.VISIBLE else View.GONE }
        // An answer is shown once: it is cleared when shown, so a page opened later doesn't show it again.
        model.submitResponse.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Clearing fires the observer again with null, which the check above ignores.
            model.submitResponse.value = null
            (activity as? ActivityFragmentAccess)?.formAnswered(it != "0")
            FragmentUtils.showMessage(this, if (it == "0") failedText() else ServiceLocator.translate(baseData, "form_submitted", "Your form has been submitted"))
        }
        model.appointmentResponse.observe(viewLifecycleOwner) {
            // A value that isn't a SubmitAppointmentFormResponse, or has no response, is ignored
            // and left uncleared.
            val answer = (it as? SubmitAppointmentFormResponse)?.response ?: return@observe
            model.appointmentResponse.value = null
            (activity as? ActivityFragmentAccess)?.formAnswered(answer.status == "1")
            // The server's message wins. Without one, status "1" shows the booked text and
            // anything else the error text.
            FragmentUtils.showMessage(this, answer.msg ?: if (answer.status == "1") ServiceLocator.translate(baseData, "appointment_booked", "Your appointment is booked") else failedText())
        }
    }

    /** "Sign": a pad that the user draws on; what is drawn, saved as a picture, is the form's signature. */
    private fun signOnPad() {
        val pad = SignaturePad(requireContext())
        AlertDialog.Builder(requireContext()).setView(pad).setNegativeButton(ServiceLocator.translate(baseData, "common_cancel", "Cancel"), null)
            .setPositiveButton(ServiceLocator.translate(baseData, "ok_mcom", "Ok")) { _, _ ->
                if (!pad.signed) return@setPositiveButton
                // PNG is lossless, so the quality value 100 has no effect on the output.
                val png = ByteArrayOutputStream().also { pad.picture().compress(Bitmap.CompressFormat.PNG, 100, it) }
                signatureData = SignatureData(png.toByteArray())
            }.show()
    }

    private fun failedText() = ServiceLocator.translate(baseData, "common_error", "Something went wrong, please try again.")

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A gallery image becomes the signature as raw bytes. If the stream can't be opened,
        // SignatureData gets null.
        if (requestCode == PICK_SIGNATURE && resultCode == Activity.RESULT_OK && uri != null) {
            signatureData = SignatureData(requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() })
        }
        // getOrNull turns filePosition -1, or a row no longer present, into null, so the pick is
        // dropped.
        val field = fieldItems().getOrNull(filePosition)
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && uri != null && field != null) {
            // The chosen file is copied under its own name, which the multipart submit sends.
            val name = requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "file"
            // A second pick with the same name overwrites the earlier copy in the cache directory.
            val file = File(requireContext().cacheDir, name)
            requireContext().contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            // An image list field appends each pick; any other field replaces its single file.
            if (field.fieldTypeId == MULTIPLE_IMAGE) field.multipleImage = field.multipleImage.orEmpty() + ImageItem().also { it.file = file }
            else field.file = file
            // The value lists every file name, comma-joined. For example, two picks on an image
            // list field give "x.png,y.png".
            field.fieldValue = (listOfNotNull(field.file) + field.multipleImage.orEmpty().mapNotNull { it.file }).joinToString(",") { it.name }
            // Only the changed row is rebound.
            adapter.notifyItemChanged(filePosition)
        }
    }

    /**
     * Null when nothing was parsed or currentItemIndex is past the end of the list.
     */
    private fun formItem() = formResponse?.list?.getOrNull(currentItemIndex)

    fun formResponse() = formResponse
    fun formIndex() = currentItemIndex
    fun pageJson() = arguments?.getString(PAGE_JSON) ?: "{}"
    fun pageSettings() = formResponse?.pageSettings
    /**
     * Both pageHost accessors and formSubmitter return the activity itself.
     */
    fun pageHost(): Any? = activity
    fun formSubmitter(): Any? = activity
    fun setClickedPosition(position: Int) { clickedPosition = position }

    /** The rows shown: the current step's for a nested form, else the form's own. */
    fun fieldItems(): List<FieldItem> = formItem()?.let {
        // A nested form whose currentStep has no data falls through to an empty row list.
        if (it.identifire == "nested") it.nestedData?.getOrNull(currentStep)?.customData else it.fields
    } ?: emptyList()

    /**
     * These expose the type constants to the row classes that receive this fragment.
     */
    fun nextButtonType() = NEXT_BUTTON
    fun submitButtonType() = SUBMIT_BUTTON
    fun scheduleButtonType() = SCHEDULE_BUTTON
    fun multipleImageType() = MULTIPLE_IMAGE
    fun headingType() = HEADING

    fun currentNestedStep() = currentStep
    fun nestedPageIndex() = pageIndex
    fun setNestedPageIndex(index: Int) { pageIndex = index }
    fun stepItems() = stepItems
    fun stepValues() = stepValues
    fun stepLabels() = stepLabels
    fun nestedFormData() = nestedData
    fun nestedFormLabels() = nestedLabels
    fun nestedFormFields() = nestedFields

    /** Shows a step of the nested form; a step the form doesn't have changes nothing. */
    fun showNestedStep(step: Int) {
        // For example, step 3 on a three-step form (steps 0 to 2) changes nothing.
        if (formItem()?.nestedData?.getOrNull(step) == null) return
        currentStep = step
        // pageIndex follows the step, so the step's data goes into its own JSON objects.
        pageIndex = step
        // The whole row set changes, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    fun validateNestedStep(): Boolean {
        // Writes with offset 0 into the step's objects. A missing index only validates and writes
        // nothing.
        if (!collect(nestedData.getOrNull(pageIndex), nestedLabels.getOrNull(pageIndex), nestedFields.getOrNull(pageIndex), 0)) return false
        // Each successful call appends to the step lists, so they hold the rows of every validated
        // step in order.
        dataRows().forEach { (_, field) ->
            stepItems.add(field)
            stepValues.add(field.fieldValue ?: "")
            stepLabels.add(field.fieldLabel ?: "")
        }
        return true
    }

    /**
     * Checks the required rows only; nothing is written.
     */
    fun validateQuote() = collect(null, null, null, 0)
    fun validateAppointment() = collect(appointmentFormData, appointmentFormLabels, appointmentFormFields, appointmentFieldOffset())
    fun validateCustomForm() = collect(customFormData, customFormLabels, customFormFields, appointmentFieldOffset())

    /**
     * withIndex runs before filter, so indices count every row. With rows [heading, text, button,
     * e-mail], the data rows are 1 and 3.
     */
    private fun dataRows() = fieldItems().withIndex().filter { it.value.fieldTypeId !in NO_DATA }

    /** False when a required row is empty; else writes each row's value, label and type under its index less [offset]. */
    private fun collect(data: JSONObject?, labels: JSONObject?, types: JSONObject?, offset: Int): Boolean {
        val rows = dataRows()
        // Null, empty and whitespace-only values all count as blank.
        if (rows.any { it.value.isRequired && it.value.fieldValue.isNullOrBlank() }) {
            // When the fragment has no context, showAlert shows nothing, but the check still
            // fails. The form's own submissionErrorMsg is preferred.
            DialogUtils.showAlert(context, ServiceLocator.translate(baseData, "alert_food", "Alert"), formItem()?.submissionErrorMsg
                ?: "Please fill all mandatory fields", ServiceLocator.translate(baseData, "ok_mcom", "Ok"))
            return false
        }
        rows.forEach { (index, field) ->
            data?.put("${index - offset}", field.fieldValue ?: "")
            labels?.put("${index - offset}", field.fieldLabel ?: "")
            types?.put("${index - offset}", field.fieldTypeId)
        }
        return true
    }

    /**
     * Looks at the shown rows and at every nested step's rows, not only the current step.
     */
    fun hasAttachments() = (fieldItems() + formItem()?.nestedData.orEmpty().flatMap { it.customData.orEmpty() })
        .any { field -> field.file != null || field.multipleImage.orEmpty().any { it.file != null } }

    /** A heading in the first row holds no data, so the data keys start one row later. */
    fun appointmentFieldOffset() = if (fieldItems().firstOrNull()?.fieldTypeId == HEADING) 1 else 0
    /**
     * -1 when the shown rows have no price field. customPriceIndex gives the same answer.
     */
    fun appointmentPriceIndex() = fieldItems().indexOfFirst { it.fieldTypeId == PRICE }
    fun customPriceIndex() = appointmentPriceIndex()
    fun appointmentTime() = appointmentTime
    fun deviceId() = ViewUtils.getDeviceId(requireContext())
    /**
     * The stored messaging token, or empty when none is saved.
     */
    fun deviceToken() = requireContext().getSharedPreferences("com.app_shared_pref_key", Context.MODE_PRIVATE).getString("fcm_id", "") ?: ""

    fun signatureData() = signatureData
    fun selectedPrices(): Map<String, Any?> = prices
    fun additionalAmount() = extraAmount
    fun setAdditionalAmount(amount: Float) { extraAmount = amount }
    fun baseAmount() = formItem()?.baseAmount.toFloatOrZero()
    fun currencySymbol() = formItem()?.currencySymbol
    fun setPriceText(text: String) {
        shownPrice = text
        // Shows the total only while the view exists and has a form_total view.
        view?.findViewById<TextView>(R.id.form_total)?.apply { this.text = text; visibility = View.VISIBLE }
    }
    fun setContractData(json: JSONObject) { contract = json }

    fun formPageId() = arguments?.getString(PAGE_ID) ?: ""
    fun listingId() = arguments?.getString(LISTING_ID) ?: ""
    fun dirListId() = arguments?.getString(DIR_LIST_ID) ?: ""
    fun faxCredentials() = formItem()?.faxCredentials ?: ""
    /** The seconds since the form was opened. */
    fun formFillTimer() = ((System.currentTimeMillis() - openedAt) / 1000).toString()

    /**
     * A row for each field: buttons and signatures get their own rows, text, e-mail, phone and number fields are inputs,
     * a tap on a file or image field picks a file; other fields show their label and value.
     */
    private inner class FieldAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // A field without a type id gets type 0 and falls to the plain label row.
        override fun getItemViewType(position: Int) = fieldItems()[position].fieldTypeId ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                NEXT_BUTTON, SUBMIT_BUTTON, SCHEDULE_BUTTON ->
                    ButtonFieldViewHolder(this@FormBuilderFragment, DataBindingUtil.inflate(inflater, R.layout.button_field_layout, parent, false))
                SIGNATURE -> SignatureViewHolder(this@FormBuilderFragment, DataBindingUtil.inflate(inflater, R.layout.signature_layout, parent, false))
                in INPUT_TYPES -> InputHolder(EditText(parent.context).apply { inputType = INPUT_TYPES.getValue(viewType) })
                FILE, MULTIPLE_IMAGE -> FileHolder(TextView(parent.context), viewType)
                else -> object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val field = fieldItems()[position]
            when (holder) {
                is ButtonFieldViewHolder -> (holder.binding.actionButton as TextView).text =
                    if (field.fieldTypeId == SCHEDULE_BUTTON && appointmentDate.isNotEmpty()) "$appointmentDate $appointmentTime" else field.fieldLabel ?: "Submit"
                is SignatureViewHolder -> Unit
                is InputHolder -> holder.input.apply { hint = field.fieldLabel; setText(field.fieldValue) }
                else -> (holder.itemView as TextView).text = "${field.fieldLabel ?: ""}: ${field.fieldValue ?: ""}"
            }
        }

        override fun getItemCount() = fieldItems().size
    }

    /** A text, e-mail, phone or number field: what is typed is the field's value. */
    private inner class InputHolder(val input: EditText) : RecyclerView.ViewHolder(input) {
        init {
            // bindingAdapterPosition is -1 while the row is unbound, and getOrNull then ignores
            // the change.
            input.doAfterTextChanged { fieldItems().getOrNull(bindingAdapterPosition)?.fieldValue = it?.toString() }
        }
    }

    /** A file or image field: a tap picks a file from the device, as the signature row's gallery option does. */
    private inner class FileHolder(view: TextView, type: Int) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                // Records which row the file belongs to before the picker opens.
                filePosition = bindingAdapterPosition
                // A plain file field accepts any type; an image list field accepts images only.
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType(if (type == FILE) "*/*" else "image/*"), PICK_FILE)
            }
        }
    }

    companion object {
        const val PAGE_JSON = "pageJson"
        const val PAGE_ID = "pageId"
        const val LISTING_ID = "listingId"
        const val DIR_LIST_ID = "dirListId"
        /**
         * Request codes only need to differ from each other and from any others this fragment
         * uses.
         */
        const val PICK_SIGNATURE = 7301
        const val PICK_FILE = 7303

        // The rows' field types.
        const val HEADING = 1
        const val TEXT = 2
        const val EMAIL = 3
        const val PHONE = 4
        const val NUMBER = 5
        const val PRICE = 6
        const val FILE = 7
        const val MULTIPLE_IMAGE = 8
        const val SIGNATURE = 9
        const val NEXT_BUTTON = 10
        const val SUBMIT_BUTTON = 11
        const val SCHEDULE_BUTTON = 12
        /**
         * Types that are skipped by validation and by the data keys.
         */
        private val NO_DATA = setOf(HEADING, SIGNATURE, NEXT_BUTTON, SUBMIT_BUTTON, SCHEDULE_BUTTON)
        /**
         * PRICE, FILE and other types are not listed, so they are not drawn as inputs.
         */
        private val INPUT_TYPES = mapOf(TEXT to InputType.TYPE_CLASS_TEXT, PHONE to InputType.TYPE_CLASS_PHONE,
            EMAIL to (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            NUMBER to (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL))

        @JvmStatic
        fun newInstance(pageJson: String, pageId: String) = FormBuilderFragment().apply {
            arguments = Bundle().apply {
                putString(PAGE_JSON, pageJson)
                putString(PAGE_ID, pageId)
            }
        }
    }
}
