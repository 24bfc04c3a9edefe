/*
 * Binds the payment gateway list sheet, with all its behaviour from FragmentGatewayListingBinding.
 */
package unnamed;

import android.view.View;

/** Generated binding of layout bottomsheet_fragment_core_payment_gateway_listing. */
public class BottomsheetFragmentCorePaymentGatewayListingBinding extends FragmentGatewayListingBinding {

    public BottomsheetFragmentCorePaymentGatewayListingBinding(View root) {
        super(root);
    }
}
