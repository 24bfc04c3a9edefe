/*
 * Keeps the views of the OTP dialog layout that its constructor is handed, for callers to reach by
 * field; the root and the binding component go to the shared base.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.heartsandhands.R;
import com.brivenia.core.views.Pinview;

/** Generated binding of layout common_deactivate_delete_otp_dialog. */
public class CommonDeactivateDeleteOtpDialogBinding extends LayoutOnlyBinding {

    /**
     * One table for the class, shared by every instance and filled once when the class is
     * initialized; it pairs the pin view's id with 5.
     */
    public static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.otp_pinview, 5);
    }

    public final LinearLayout rootLayout;
    public final TextView textView3;
    public final TextView textView2;
    public final TextView textView4;
    public final TextView textView1;

    public CommonDeactivateDeleteOtpDialogBinding(Object bindingComponent, View root, Pinview pinview,
            LinearLayout rootLayout, TextView textView3, TextView textView2, TextView textView4, TextView textView1) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.textView3 = textView3;
        this.textView2 = textView2;
        this.textView4 = textView4;
        this.textView1 = textView1;
    }
}
