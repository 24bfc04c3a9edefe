/*
 * Keeps the root layout and two text views of a popup menu row, each set once in the constructor,
 * while the root view and the binding component go to the shared base.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Generated binding of layout core_popupmenu_item. */
public class CorePopupmenuItemBinding extends LayoutOnlyBinding {

    public final LinearLayout rootLayout;
    public final TextView textView1;
    public final TextView textView2;

    public CorePopupmenuItemBinding(View root, LinearLayout rootLayout, TextView textView1, TextView textView2,
            Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
}
