package unnamed;

import android.view.View;

/** Generated binding of layout core_slide_list_item. */
public class CoreSlideListItemBinding extends LayoutOnlyBinding {

    public CoreSlideListItemBinding(View root) {
        super(root);
    }
}
