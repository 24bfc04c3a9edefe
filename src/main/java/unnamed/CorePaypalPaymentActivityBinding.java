package unnamed;

import android.view.View;

/** Generated binding of layout core_paypal_payment_activity. */
public class CorePaypalPaymentActivityBinding extends LayoutOnlyBinding {

    public CorePaypalPaymentActivityBinding(View root) {
        super(root);
    }
}
