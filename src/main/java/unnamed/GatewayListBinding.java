/*
 * Holds the full-screen gateway list's views, found by id once in the constructor, and applies
 * values to them as they are set. The wallet item drives both the switch text (its balance) and
 * the proceed button, which shows only while an item is set. The enabled flag separately shows or
 * hides the switch. The amount text is written to its view without being kept.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.heartsandhands.R;
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem;

/** Generated base of the full-screen gateway list binding (layout fragment_core_payment_gateway_listing). */
public abstract class GatewayListBinding extends LayoutOnlyBinding {

    public final TextView amountView;
    public final RecyclerView gatewayRecyclerView;
    public final CompoundButton walletSwitch;
    public final Button proceedButton;
    /**
     * Stored by its setter only; no getter or view reads it here.
     */
    private PaymentLanguage languageSetting;
    private CorePaymentTypeItem walletItem;
    private Boolean walletEnabled;

    protected GatewayListBinding(View root) {
        super(root);
        amountView = root.findViewById(R.id.amount);
        gatewayRecyclerView = root.findViewById(R.id.gateway_recycler_view);
        walletSwitch = root.findViewById(R.id.wallet_switch);
        proceedButton = root.findViewById(R.id.proceed_button);
    }

    public static GatewayListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_core_payment_gateway_listing, parent, attachToParent);
    }

    public void setLanguageSetting(PaymentLanguage languageSetting) {
        this.languageSetting = languageSetting;
    }

    public void setAmountText(String amountText) {
        amountView.setText(amountText);
    }

    public CorePaymentTypeItem getWalletItem() {
        return walletItem;
    }

    /** The wallet pays through the proceed button, shown with the wallet's balance. */
    public void setWalletItem(CorePaymentTypeItem walletItem) {
        this.walletItem = walletItem;
        walletSwitch.setText(walletItem == null ? null : walletItem.getBalanceAmount());
        // For example, setWalletItem(null) clears the switch text and hides the proceed button.
        proceedButton.setVisibility(walletItem == null ? View.GONE : View.VISIBLE);
    }

    public Boolean getWalletEnabled() {
        return walletEnabled;
    }

    public void setWalletEnabled(Boolean walletEnabled) {
        this.walletEnabled = walletEnabled;
        // Only Boolean.TRUE shows the switch; null or false hide it, with no unboxing of null.
        walletSwitch.setVisibility(Boolean.TRUE.equals(walletEnabled) ? View.VISIBLE : View.GONE);
    }
}
