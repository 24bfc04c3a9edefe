package unnamed

/** An icon of the app's icon font and its colour. */
data class IconStyle(val iconName: String, val color: Int)
