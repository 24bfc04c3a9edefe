/*
 * Shows a title and a subtitle over a list, and rebinds only the texts that changed. Each setter
 * stores its value and marks a bit (0x1 for the title, 0x2 for the subtitle) before asking for a
 * rebind. invalidateAll marks 0x4, which is in both texts' masks. executeBindings takes and clears
 * the bits under the lock, then sets each text whose mask they hit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.heartsandhands.R;

/** Generated binding of layout fragment_common_recycler_view_picker: a titled list to pick from. */
public class FragmentCommonRecyclerViewPickerBinding extends RecyclerBindingBase {

    public static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.picker_list, 3);
    }

    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The all-ones start is replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public FragmentCommonRecyclerViewPickerBinding(View root) {
        this(root, mapBindings(null, root, 4, null, viewsWithIds));
    }

    private FragmentCommonRecyclerViewPickerBinding(View root, Object[] bindings) {
        // Slot 3, the only id in the table, holds the list handed to the base; slots 1 and 2 come
        // from tagged views.
        super(null, root, (RecyclerView) bindings[3]);
        titleText = (TextView) bindings[1];
        subtitleText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter called during binding marks a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After only setTitle the flags are 0x1: 0x1 & 0x5 sets the title, while 0x1 & 0x6 is 0
        // and skips the subtitle.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapters.setText(titleText, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapters.setText(subtitleText, subtitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing is enough, because 0x4 already rebinds both texts.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
