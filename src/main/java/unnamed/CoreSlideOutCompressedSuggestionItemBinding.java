/*
 * Holds the root view of its layout, passed unchanged to the shared base.
 */
package unnamed;

import android.view.View;

/** Generated binding of layout core_slide_out_compressed_suggestion_item. */
public class CoreSlideOutCompressedSuggestionItemBinding extends LayoutOnlyBinding {

    public CoreSlideOutCompressedSuggestionItemBinding(View root) {
        super(root);
    }
}
