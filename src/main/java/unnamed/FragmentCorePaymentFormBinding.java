package unnamed;

import android.view.View;

/** Generated binding of layout fragment_core_payment_form. */
public class FragmentCorePaymentFormBinding extends LayoutOnlyBinding {

    public FragmentCorePaymentFormBinding(View root) {
        super(root);
    }
}
