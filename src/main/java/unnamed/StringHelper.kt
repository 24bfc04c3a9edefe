package unnamed

object StringHelper {
    @JvmStatic
    fun textLength(text: String?) = text?.length ?: 0
}

/** The index of a nested form's step named like "step3" (2: steps count from 1); -1 for a name without a number. */
fun String.toStepIndex(): Int = filter { it.isDigit() }.toIntOrNull()?.minus(1) ?: -1

/** The number in the text, 0 when there is none. */
fun String?.toFloatOrZero(): Float = this?.trim()?.toFloatOrNull() ?: 0f
