package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.heartsandhands.R;
import com.brivenia.core.commonpayments.model.CorePaymentStyleItem;

/** Generated base of the payment sheet's binding (layout activity_core_payment_bottomsheet_home): its header and container. */
public abstract class CorePaymentBottomSheetBinding extends LayoutOnlyBinding {

    public final LinearLayout rootContainer;
    public final LinearLayout headerBar;
    public final TextView headerTitleView;
    public final TextView closeIcon;
    public final Button actionButton;
    public final TextView selectPaymentMethodView;

    protected CorePaymentBottomSheetBinding(View root) {
        super(root);
        rootContainer = root.findViewById(R.id.root_container);
        headerBar = root.findViewById(R.id.header_bar);
        headerTitleView = root.findViewById(R.id.header_title);
        closeIcon = root.findViewById(R.id.close_icon);
        actionButton = root.findViewById(R.id.action_button);
        selectPaymentMethodView = root.findViewById(R.id.select_payment_method);
    }

    public void setHeaderTitle(String headerTitle) {
        headerTitleView.setText(headerTitle);
    }

    public void setTitle(String title) {
        headerTitleView.setText(title);
    }

    /** The close icon's name, read out for it. */
    public void setCloseIcon(String closeIconName) {
        closeIcon.setContentDescription(closeIconName);
    }

    /** The header's colours, and the sheet's title ("Select payment method"); the gateway list shows the amount's label. */
    public void setStyle(CorePaymentStyleItem style) {
        selectPaymentMethodView.setText(style.getSelectPaymentMethodText());
        headerBar.setBackgroundColor(style.getHeaderBgColor());
        headerTitleView.setTextColor(style.getHeaderTextColor());
        closeIcon.setTextColor(style.getHeaderTextColor());
    }
}
