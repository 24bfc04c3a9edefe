/*
 * Finds the forum detail layout's views once and keeps them in fields. mapBindings fills a
 * five-slot array: the id table sends three view ids to slots 1, 2 and 4, and slot 0 takes the
 * tagged view, whose tag is then cleared.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.app.heartsandhands.R;

/** Generated binding of layout forum_detail. */
public class ForumDetailBinding extends LayoutOnlyBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.upload_image_view, 1);
        viewsWithIds.put(R.id.selected_image_layout, 2);
        viewsWithIds.put(R.id.remove_image_view, 4);
    }

    public final View uploadImageView;
    public final View selectedImageLayout;
    public final View imageContainer;
    public final View removeImageView;

    public ForumDetailBinding(View root) {
        this(root, mapBindings(null, root, 5, null, viewsWithIds));
    }

    private ForumDetailBinding(View root, Object[] views) {
        super(null, root, 0);
        uploadImageView = (View) views[1];
        selectedImageLayout = (View) views[2];
        // Slot 0 is not in the id table; it is the view matched by its tag.
        imageContainer = (View) views[0];
        removeImageView = (View) views[4];
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
