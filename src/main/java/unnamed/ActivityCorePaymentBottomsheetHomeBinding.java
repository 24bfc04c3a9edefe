/*
 * The bottom-sheet payment home layout's binding; it adds nothing to
 * CorePaymentBottomSheetBinding, which receives its root view.
 */
package unnamed;

import android.view.View;

/** Generated binding of layout activity_core_payment_bottomsheet_home. */
public class ActivityCorePaymentBottomsheetHomeBinding extends CorePaymentBottomSheetBinding {

    public ActivityCorePaymentBottomsheetHomeBinding(View root) {
        super(root);
    }
}
