package unnamed;

import android.view.View;

/** Generated binding of layout single_item_core_gateway_view. */
public class SingleItemCoreGatewayViewBinding extends LayoutOnlyBinding {

    public SingleItemCoreGatewayViewBinding(View root) {
        super(root);
    }
}
