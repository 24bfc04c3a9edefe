/*
 * Keeps two text views and the root of a popup menu item for callers to reach by field; the root
 * view and the binding component go to the shared base.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.heartsandhands.R;

/** Generated binding of layout core_popup_menu_items_builder_app. */
public class CorePopupMenuItemsBuilderAppBinding extends LayoutOnlyBinding {

    /**
     * One table for the class, filled once at class load, pairing the item container's id with 3.
     */
    public static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.popup_menu_item_container, 3);
    }

    public final TextView textView1;
    public final TextView textView2;
    public final ConstraintLayout rootLayout;

    public CorePopupMenuItemsBuilderAppBinding(View root, TextView textView1, TextView textView2,
            ConstraintLayout rootLayout, ConstraintLayout constraintLayout3, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.rootLayout = rootLayout;
    }
}
