package unnamed;

import android.view.View;

/** Generated binding of layout core_slide_list_item_v2. */
public class CoreSlideListItemV2Binding extends LayoutOnlyBinding {

    public CoreSlideListItemV2Binding(View root) {
        super(root);
    }
}
