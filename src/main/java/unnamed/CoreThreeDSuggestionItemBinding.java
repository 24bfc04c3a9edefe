package unnamed;

import android.view.View;

/** Generated binding of layout core_three_d_suggestion_item. */
public class CoreThreeDSuggestionItemBinding extends LayoutOnlyBinding {

    public CoreThreeDSuggestionItemBinding(View root) {
        super(root);
    }
}
