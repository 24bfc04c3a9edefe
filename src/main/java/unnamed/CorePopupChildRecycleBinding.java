package unnamed;

import android.view.View;

/** Generated binding of layout core_popup_child_recycle. */
public class CorePopupChildRecycleBinding extends LayoutOnlyBinding {

    public CorePopupChildRecycleBinding(View root) {
        super(root);
    }
}
