package unnamed;

import android.view.View;

/** Generated binding of layout font_preview_activity. */
public class FontPreviewActivityBinding extends LayoutOnlyBinding {

    public FontPreviewActivityBinding(View root) {
        super(root);
    }
}
