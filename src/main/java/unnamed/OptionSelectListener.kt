package unnamed

/** Told which option of an [ActionDialogFragment] was tapped. */
fun interface OptionSelectListener {
    fun onOptionSelect(position: Int, value: String)
}
