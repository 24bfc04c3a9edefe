/*
 * Keeps the settings menu's root layout and its list, each set once by the constructor, for
 * callers to reach by field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.heartsandhands.R;

/** Generated binding of layout core_settings_menu. */
public class CoreSettingsMenuBinding extends LayoutOnlyBinding {

    /**
     * Shared by every instance and filled once at class load, pairing the list's id with 1.
     */
    public static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.settings_menu_list, 1);
    }

    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView1;

    public CoreSettingsMenuBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
            RecyclerView recyclerView1) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.recyclerView1 = recyclerView1;
    }
}
