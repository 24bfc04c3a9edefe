package unnamed;

import android.view.View;

/** Generated binding of layout core_base_toolbar. */
public class CoreBaseToolbarBinding extends LayoutOnlyBinding {

    public CoreBaseToolbarBinding(View root) {
        super(root);
    }
}
