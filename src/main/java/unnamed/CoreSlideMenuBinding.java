/*
 * Keeps the slide menu's fourteen views, each handed to the constructor and stored once in a final
 * field. Callers reach the icons, texts, images, search field and list directly. The root view and
 * the binding component go to the shared base.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.heartsandhands.R;
import com.brivenia.core.views.CoreIconView;

/** Generated binding of layout core_slide_menu. */
public class CoreSlideMenuBinding extends LayoutOnlyBinding {

    /**
     * One table for the class, shared by every instance and filled once at class load.
     */
    public static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Pairs the search bar's id with 13 and the list's id with 14.
        viewsWithIds.put(R.id.slide_menu_search_bar, 13);
        viewsWithIds.put(R.id.slide_menu_list, 14);
    }

    public final CoreIconView iconView9;
    public final ConstraintLayout rootLayout;
    /**
     * Typed as a plain View, so only View methods reach it without a cast.
     */
    public final View boundView11;
    public final ImageView imageView1;
    public final TextView textView7;
    public final AppCompatEditText editText12;
    public final CoreIconView iconView10;
    public final RecyclerView recyclerView14;
    public final ConstraintLayout constraintLayout8;
    public final CoreIconView iconView2;
    public final CoreIconView iconView3;
    public final TextView textView6;
    public final TextView textView5;
    public final ImageView imageView4;

    /**
     * Arguments are stored in the order they are named, so swapping two of the same type still
     * compiles but binds the wrong view.
     */
    public CoreSlideMenuBinding(Object bindingComponent, View root, CoreIconView iconView9, ConstraintLayout rootLayout,
            View boundView11, ImageView imageView1, TextView textView7, AppCompatEditText editText12,
            CoreIconView iconView10, RecyclerView recyclerView14, ConstraintLayout constraintLayout8,
            CoreIconView iconView2, CoreIconView iconView3, TextView textView6, TextView textView5,
            ImageView imageView4) {
        super(bindingComponent, root, 0);
        this.iconView9 = iconView9;
        this.rootLayout = rootLayout;
        this.boundView11 = boundView11;
        this.imageView1 = imageView1;
        this.textView7 = textView7;
        this.editText12 = editText12;
        this.iconView10 = iconView10;
        this.recyclerView14 = recyclerView14;
        this.constraintLayout8 = constraintLayout8;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.textView6 = textView6;
        this.textView5 = textView5;
        this.imageView4 = imageView4;
    }
}
