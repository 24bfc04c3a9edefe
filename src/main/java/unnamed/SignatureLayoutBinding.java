/*
 * Binds signature_layout: mapBindings collects the root at index 0 and the sign-here view at index
 * 1, as the static table maps its id, and the constructor exposes that view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.app.heartsandhands.R;

/** Generated binding of layout signature_layout. */
public class SignatureLayoutBinding extends LayoutOnlyBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.sign_here_layout, 1);
    }

    public final View signHereLayout;

    public SignatureLayoutBinding(View root) {
        // The views array has two slots, for the root and the one mapped view.
        this(root, mapBindings(null, root, 2, null, viewsWithIds));
    }

    private SignatureLayoutBinding(View root, Object[] views) {
        super(null, root, 0);
        signHereLayout = (View) views[1];
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
