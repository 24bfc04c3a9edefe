package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.app.heartsandhands.R;

/** Binding of layout fragment_home_navigation: the page rows, the pages shown, the slide menu. */
public class HomeNavigationBinding extends LayoutOnlyBinding {

    public final LinearLayout navigationBar;
    public final View slideMenuContainer;

    public HomeNavigationBinding(View root) {
        super(root);
        navigationBar = root.findViewById(R.id.navigation_bar);
        slideMenuContainer = root.findViewById(R.id.slide_menu_container);
    }
}
