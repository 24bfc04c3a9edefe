/*
 * Lists the page's video strings in a RecyclerView built in code. The grid has two columns when
 * the "tiles" argument is true or missing, and one column otherwise. Each item is a TextView
 * showing its string, and a click builds a DispatchLambda of kind 18 for tiles or 19 for rows,
 * with the holder and the string. VideoDetailFragment loads its "imageUrl" argument into a
 * WebView. The tiles flag also chooses between the two holder classes, which differ only in type.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The video page: its videos as tiles (or rows); a tap opens the video. */
class VideoListFragment : PageFragment() {
    /** The videos' images: the page's "videos". */
    val videos: List<String> get() = pageField<List<String>>("videos").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments at all, or no "tiles" key, the page falls back to tiles.
        val tiles = arguments?.getBoolean("tiles", true) ?: true
        return RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, if (tiles) 2 else 1)
            adapter = VideoListAdapter(videos, VideoClickListener(this@VideoListFragment), tiles)
        }
    }
}

/** A tapped video: a web view at its imageUrl. */
class VideoDetailFragment : PageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply { arguments?.getString("imageUrl")?.let { loadUrl(it) } }
}

class VideoClickListener(val fragment: VideoListFragment)

class VideoHolder(view: View, val clickListener: VideoClickListener?) : RecyclerView.ViewHolder(view)

class VideoItemHolder(view: View, val clickListener: VideoClickListener?) : RecyclerView.ViewHolder(view)

class VideoListAdapter(private val videos: List<String>, private val clickListener: VideoClickListener?, private val tiles: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (tiles) VideoHolder(TextView(parent.context), clickListener) else VideoItemHolder(TextView(parent.context), clickListener)

    override fun getItemCount() = videos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageUrl = videos[position]
        (holder.itemView as TextView).text = imageUrl
        // The kind follows the layout, so the click handler can tell a tile from a row.
        holder.itemView.setOnClickListener { DispatchLambda(if (tiles) 18 else 19, holder, imageUrl)(it) }
    }
}
