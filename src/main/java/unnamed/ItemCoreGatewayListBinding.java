package unnamed;

import android.view.View;

/** Generated binding of layout item_core_gateway_list. */
public class ItemCoreGatewayListBinding extends LayoutOnlyBinding {

    public ItemCoreGatewayListBinding(View root) {
        super(root);
    }
}
