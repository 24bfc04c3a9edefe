/*
 * Binds the full-screen gateway list; all its views and setters come from GatewayListBinding.
 */
package unnamed;

import android.view.View;

/** Generated binding of layout fragment_core_payment_gateway_listing. */
public class FragmentCorePaymentGatewayListingBinding extends GatewayListBinding {

    public FragmentCorePaymentGatewayListingBinding(View root) {
        super(root);
    }
}
