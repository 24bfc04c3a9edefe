package unnamed;

import android.view.View;

/** Generated binding of layout core_popup_menu_items. */
public class CorePopupMenuItemsBinding extends PopupMenuItemBinding {

    public CorePopupMenuItemsBinding(View root) {
        super(root);
    }
}
