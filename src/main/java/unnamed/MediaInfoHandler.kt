package unnamed

import com.kotlin.mNative.activity.home.fragments.pages.mediaplayer.model.MediaInfo

/**
 * Forwards [MediaInfo] items that have an artist or a track name to the media info stream; errors are ignored.
 */
class MediaInfoHandler(private val filterType: Int) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {

        when (filterType) {
            FILTER_TYPE_INFO -> {
                // A null item is dropped; a non-null item of another type throws
                // ClassCastException.
                val mediaInfo = any as MediaInfo? ?: return

                // Only emptiness is checked, so whitespace-only names still pass.
                if (mediaInfo.artist?.isNotEmpty() == true ||
                    mediaInfo.trackName?.isNotEmpty() == true) {
                    MediaInfoStream.mediaInfoSubject.onNext(mediaInfo)
                }
            }
            else -> {
                // errors are ignored
            }
        }
    }

    companion object {
        private const val FILTER_TYPE_INFO = 0
        private const val FILTER_TYPE_ERROR = 1

        /**
         * These are shared instances; FILTER_TYPE_ERROR only selects the no-op branch.
         */
        val infoHandler = MediaInfoHandler(
            FILTER_TYPE_INFO
        )
        val errorHandler = MediaInfoHandler(
            FILTER_TYPE_ERROR
        )
    }
}
