package unnamed;

import android.view.View;

/** Generated binding of layout core_iap_plan_item. */
public class CoreIapPlanItemBinding extends LayoutOnlyBinding {

    public CoreIapPlanItemBinding(View root) {
        super(root);
    }
}
