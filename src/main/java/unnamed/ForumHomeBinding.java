package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.heartsandhands.R;

/** Binding of layout forum_home: the header with the user's name, the add button (shown while allowed), the side menu. */
public class ForumHomeBinding extends LayoutOnlyBinding {

    /** The header: its layout, and its root that the menu hides. */
    public static class Header {
        public final RelativeLayout headerLayout;
        public final View root;

        Header(View root) {
            this.root = root;
            this.headerLayout = (RelativeLayout) root;
        }
    }

    public final Header header;
    public final View addQuestion;
    public final RecyclerView forumMenu;

    public ForumHomeBinding(View root) {
        super(null, root, 0);
        header = new Header(root.findViewById(R.id.header_layout));
        addQuestion = root.findViewById(R.id.add_question);
        forumMenu = root.findViewById(R.id.forum_menu);
    }

    public void setAllowUserToAddQues(boolean allowed) {
        addQuestion.setVisibility(allowed ? View.VISIBLE : View.GONE);
    }
}
