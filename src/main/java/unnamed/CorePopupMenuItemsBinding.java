package unnamed;

import android.view.View;

/** Generated binding of layout core_popup_menu_items. */
public class CorePopupMenuItemsBinding extends LayoutOnlyBinding {

    public CorePopupMenuItemsBinding(View root) {
        super(root);
    }
}
