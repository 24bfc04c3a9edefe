/*
 * Holds the bottom sheet's payment views, found by id once in the constructor, together with the
 * values set on them. Setters write straight to the views: the amount becomes the amount text, the
 * wallet item's balance becomes the switch text, and the enabled flag shows or hides the switch.
 * The payable language is only stored and returned. inflate goes through DataBindingUtil for the
 * sheet layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.heartsandhands.R;
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem;

/** Generated base of the sheet's gateway list binding (layout bottomsheet_fragment_core_payment_gateway_listing). */
public abstract class FragmentGatewayListingBinding extends LayoutOnlyBinding {

    public final ConstraintLayout header;
    public final TextView amountView;
    public final RecyclerView rvPayment;
    public final CompoundButton walletSwitch;
    public final TextView tvMoreInfo;
    public final Button btnCancelPayment;
    private PaymentLanguage payable;
    private String amount;
    private CorePaymentTypeItem walletItem;
    private Boolean walletEnabled;

    protected FragmentGatewayListingBinding(View root) {
        super(root);
        // Each id must be in the inflated layout; an id that is not there leaves its field null.
        header = root.findViewById(R.id.header);
        amountView = root.findViewById(R.id.amount);
        rvPayment = root.findViewById(R.id.rv_payment);
        walletSwitch = root.findViewById(R.id.wallet_switch);
        tvMoreInfo = root.findViewById(R.id.tv_more_info);
        btnCancelPayment = root.findViewById(R.id.btn_cancel_payment);
    }

    public static FragmentGatewayListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.bottomsheet_fragment_core_payment_gateway_listing, parent, attachToParent);
    }

    public PaymentLanguage getPayable() {
        return payable;
    }

    public void setPayable(PaymentLanguage payable) {
        this.payable = payable;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
        // The text is set at once, with no pending rebind; a null amount shows empty text.
        amountView.setText(amount);
    }

    public CorePaymentTypeItem getWalletItem() {
        return walletItem;
    }

    public void setWalletItem(CorePaymentTypeItem walletItem) {
        this.walletItem = walletItem;
        // A null item clears the switch text.
        walletSwitch.setText(walletItem == null ? null : walletItem.getBalanceAmount());
    }

    public Boolean getWalletEnabled() {
        return walletEnabled;
    }

    /** The wallet switch shows only while the wallet is offered. */
    public void setWalletEnabled(Boolean walletEnabled) {
        this.walletEnabled = walletEnabled;
        // Boolean.TRUE.equals treats null like false, so null hides the switch without an unboxing
        // error.
        walletSwitch.setVisibility(Boolean.TRUE.equals(walletEnabled) ? View.VISIBLE : View.GONE);
    }
}
