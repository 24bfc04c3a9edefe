package unnamed;

import android.view.View;

/** Generated binding of layout fragment_core_payment_gateway_listing. */
public class FragmentCorePaymentGatewayListingBinding extends LayoutOnlyBinding {

    public FragmentCorePaymentGatewayListingBinding(View root) {
        super(root);
    }
}
