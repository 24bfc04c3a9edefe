package unnamed;

import android.view.View;

/** Generated binding of layout core_slide_out_suggestion_item. */
public class CoreSlideOutSuggestionItemBinding extends LayoutOnlyBinding {

    public CoreSlideOutSuggestionItemBinding(View root) {
        super(root);
    }
}
