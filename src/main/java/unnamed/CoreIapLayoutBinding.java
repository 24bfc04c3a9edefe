package unnamed;

import android.view.View;

/** Generated binding of layout core_iap_layout. */
public class CoreIapLayoutBinding extends LayoutOnlyBinding {

    public CoreIapLayoutBinding(View root) {
        super(root);
    }
}
