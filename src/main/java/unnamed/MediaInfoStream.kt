package unnamed

import com.kotlin.mNative.activity.home.fragments.pages.mediaplayer.model.MediaInfo
import io.reactivex.subjects.PublishSubject

/** The media info of what plays now, for whoever shows it. */
object MediaInfoStream {
    val mediaInfoSubject: PublishSubject<MediaInfo> = PublishSubject.create()
}
