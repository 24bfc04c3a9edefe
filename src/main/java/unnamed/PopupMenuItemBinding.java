/*
 * Holds the views of a popup menu row, found by id in the row's root. There is a user block with
 * icon, name, email and an action view, a plain block with icon and name, and a divider. The
 * setters store name, email and the two icons and report each change. bindViews writes the stored
 * values into both blocks.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.app.heartsandhands.R;
import com.brivenia.core.views.CoreIconView;

/**
 * Generated base of the popup menu row binding: the logged-in user's row (icon, name, email, action) or a
 * regular row (icon and name), and the divider below.
 */
public abstract class PopupMenuItemBinding extends ItemBinding {

    public final View userContainer;
    public final CoreIconView userIconView;
    public final TextView userNameText;
    public final TextView userEmailText;
    public final View userAction;
    public final View regularContainer;
    public final CoreIconView iconView;
    public final TextView nameText;
    public final View divider;

    protected String name;
    protected String email;
    protected String userIcon;
    protected String icon;

    protected PopupMenuItemBinding(View root) {
        super(root);
        userContainer = root.findViewById(R.id.user_container);
        userIconView = root.findViewById(R.id.user_icon);
        userNameText = root.findViewById(R.id.user_name);
        userEmailText = root.findViewById(R.id.user_email);
        userAction = root.findViewById(R.id.user_action);
        regularContainer = root.findViewById(R.id.regular_container);
        iconView = root.findViewById(R.id.icon);
        nameText = root.findViewById(R.id.name);
        divider = root.findViewById(R.id.divider);
        // Called only after every view field is assigned, so any binding it starts finds the views
        // set.
        invalidateAll();
    }

    public String getName() { return name; }
    /**
     * Each setter stores its value before calling changed(), so a bind started from there sees the
     * new value.
     */
    public void setName(String name) { this.name = name; changed(); }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; changed(); }
    public String getUserIcon() { return userIcon; }
    public void setUserIcon(String userIcon) { this.userIcon = userIcon; changed(); }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; changed(); }

    @Override
    protected void bindViews() {
        // Both name views get the same name, and both blocks are filled whatever the row kind;
        // this method does not choose which block is shown.
        userIconView.setIcon(userIcon);
        userNameText.setText(name);
        userEmailText.setText(email);
        iconView.setIcon(icon);
        nameText.setText(name);
    }
}
