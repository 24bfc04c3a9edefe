/*
 * Binds the button field layout, finds its action button by id, clears the tag of slot 0's view
 * and tags the root with the binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.app.heartsandhands.R;

/** Generated binding of layout button_field_layout. */
public class ButtonFieldLayoutBinding extends LayoutOnlyBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.action_button, 1);
    }

    public final View actionButton;

    public ButtonFieldLayoutBinding(View root) {
        // The array has two slots, and viewsWithIds puts the action button in slot 1.
        this(root, mapBindings(null, root, 2, null, viewsWithIds));
    }

    private ButtonFieldLayoutBinding(View root, Object[] views) {
        super(null, root, 0);
        actionButton = (View) views[1];
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
