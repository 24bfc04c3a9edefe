/*
 * Holds the web checkout page's two views, the WebView and the loading view, which it looks up by
 * id in the inflated root. It also keeps the page's language texts, which are set from outside
 * through setPageLanguage.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.app.heartsandhands.R;

/** Generated base of the web checkout's binding (layout bottom_fragment_core_payment_form). */
public abstract class PaymentWebViewBinding extends LayoutOnlyBinding {

    public final WebView webView;
    public final View loadingView;
    private PaymentLanguage pageLanguage;

    protected PaymentWebViewBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.web_view);
        loadingView = root.findViewById(R.id.loading_view);
    }

    /**
     * Inflates through DataBindingUtil with the checkout form layout. With attachToParent false,
     * the caller adds the root to parent.
     */
    public static PaymentWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_fragment_core_payment_form, parent, attachToParent);
    }

    public void setPageLanguage(PaymentLanguage pageLanguage) {
        this.pageLanguage = pageLanguage;
    }
}
