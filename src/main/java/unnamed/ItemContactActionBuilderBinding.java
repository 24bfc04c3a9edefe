package unnamed;

import android.view.View;

/** Generated binding of layout item_contact_action_builder. */
public class ItemContactActionBuilderBinding extends LayoutOnlyBinding {

    public ItemContactActionBuilderBinding(View root) {
        super(root);
    }
}
