package unnamed;

import android.view.View;

/** Generated binding of layout activity_core_payment_home. */
public class ActivityCorePaymentHomeBinding extends LayoutOnlyBinding {

    public ActivityCorePaymentHomeBinding(View root) {
        super(root);
    }
}
