/*
 * Binds the login page's loading container and applies the social layout type to its root whenever
 * that type is set.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

/** Generated binding of layout base_page_loading_container, which the login page includes. */
public class BasePageLoadingContainerBinding extends LayoutOnlyBinding {

    private Integer socialLayoutType;

    public BasePageLoadingContainerBinding(View root) {
        super(root);
    }

    public void setSocialLayoutType(@Nullable Integer socialLayoutType) {
        this.socialLayoutType = socialLayoutType;
        synchronized (this) {
            // Bit 0x2 records that the type changed, and executeBindings reads it back.
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the same lock, so a change made meanwhile waits
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 0x3 also takes bit 0x1, besides the type's bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.applyLayoutType(getRoot(), safeUnbox(socialLayoutType));
        }
    }
}
