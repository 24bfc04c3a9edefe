package unnamed;

import android.view.View;

/** Generated binding of layout item_font_preview. */
public class ItemFontPreviewBinding extends LayoutOnlyBinding {

    public ItemFontPreviewBinding(View root) {
        super(root);
    }
}
