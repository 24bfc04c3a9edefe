/*
 * Binds the payment form sheet, with all its behaviour from PaymentWebViewBinding.
 */
package unnamed;

import android.view.View;

/** Generated binding of layout bottom_fragment_core_payment_form. */
public class BottomFragmentCorePaymentFormBinding extends PaymentWebViewBinding {

    public BottomFragmentCorePaymentFormBinding(View root) {
        super(root);
    }
}
