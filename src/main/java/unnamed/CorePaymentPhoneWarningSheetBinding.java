/*
 * Holds the phone warning sheet's views in open fields that stay null until they are set after
 * construction; only the root, the field count and the binding component reach the base.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.heartsandhands.R;

/** Generated binding of layout core_payment_phone_warning_sheet; the mapper fills its views after building it. */
public class CorePaymentPhoneWarningSheetBinding extends LayoutOnlyBinding {

    /**
     * Shared by every instance and filled once at class load, pairing the ids of the message and
     * number views with 3 and 4.
     */
    public static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.phone_warning_message, 3);
        viewsWithIds.put(R.id.phone_warning_number, 4);
    }

    public View constraintLayout1;
    public FrameLayout rootLayout;
    public TextView textView2;
    public AppCompatEditText editText4;
    public AppCompatTextView textView3;

    public CorePaymentPhoneWarningSheetBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
