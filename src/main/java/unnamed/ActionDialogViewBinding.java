/*
 * Data-binding class for the action dialog layout, keeping its root LinearLayout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.app.heartsandhands.R;

/** Generated binding of layout action_dialog_view. */
public class ActionDialogViewBinding extends LayoutOnlyBinding {

    /**
     * Static and shared by every instance; it maps each dialog view's resource id to a number and
     * is filled once in the static block.
     */
    public static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.action_dialog_title, 1);
        viewsWithIds.put(R.id.action_dialog_message, 2);
        viewsWithIds.put(R.id.action_dialog_buttons, 3);
        viewsWithIds.put(R.id.action_dialog_negative, 4);
        viewsWithIds.put(R.id.action_dialog_positive, 6);
    }

    /**
     * The layout's root, as a LinearLayout, set once in the constructor.
     */
    public final LinearLayout rootLayout;

    public ActionDialogViewBinding(Object bindingComponent, View root, LinearLayout rootLayout, View boundView5) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
