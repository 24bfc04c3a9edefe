package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

// Colours, shapes and image loading of the live-chat screen.

object ColorHelper {
    @JvmField
    val parser = Parser()

    /** Parses colours such as "#0000FF"; a missing or bad one is transparent. */
    class Parser {
        fun parse(color: String?): Int = try {
            Color.parseColor(color)
        } catch (e: RuntimeException) {
            Color.TRANSPARENT
        }
    }
}


object DrawableFactory {
    /** A rectangle with the corner radii top left, top right, bottom right and bottom left, filled and outlined. */
    @JvmStatic
    fun roundedRect(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float, fill: Int, stroke: Int): Drawable =
        GradientDrawable().apply {
            cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            setColor(fill)
            setStroke(2, stroke)
        }
}

/** Crops an avatar to a circle. */
class ImageTransformation(private val kind: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update("ImageTransformation$kind".toByteArray())
}
