/*
 * Shows one course card. The constructor finds the card's views by id, then calls invalidateAll;
 * each setter stores one value and calls changed(). bindViews reads every stored value and applies
 * them all together, so the order of setter calls does not change the result. It sets the badge,
 * name and section texts, the unenroll icon, the card and badge colours, the text colours and the
 * text sizes.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.heartsandhands.R;
import com.brivenia.core.bindingadapter.CoreBindingAdapter;
import com.brivenia.core.views.CoreIconView;
import com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes.GCPageResponse;

/** Generated binding of layout gc_course_item_layout: a course card with its badge, name, section and menu. */
public class GcCourseItemLayoutBinding extends ItemBinding {

    public final CardView classContainer;
    public final TextView badge;
    public final TextView nameText;
    public final TextView sectionText;
    public final CoreIconView unenrollMenu;

    private GCPageResponse baseResponse;
    private String name;
    private String section;
    private String badgeBgColor;
    private String deleteIcon;
    private String badgeTextColor;
    private String badgeColor;
    private String badgeLabelTextColor;
    private String contentTextSize;

    public GcCourseItemLayoutBinding(View root) {
        super(root);
        classContainer = root.findViewById(R.id.class_container);
        badge = root.findViewById(R.id.badge);
        nameText = root.findViewById(R.id.name_text);
        sectionText = root.findViewById(R.id.section_text);
        unenrollMenu = root.findViewById(R.id.unenroll_menu);
        invalidateAll();
    }

    /**
     * Each setter only stores and signals; the views are touched only in bindViews.
     */
    public void setBaseResponse(GCPageResponse baseResponse) { this.baseResponse = baseResponse; changed(); }
    public void setName(String name) { this.name = name; changed(); }
    public void setSection(String section) { this.section = section; changed(); }
    public void setBadgeBgColor(String badgeBgColor) { this.badgeBgColor = badgeBgColor; changed(); }
    public void setDeleteIcon(String deleteIcon) { this.deleteIcon = deleteIcon; changed(); }
    public void setBadgeTextColor(String badgeTextColor) { this.badgeTextColor = badgeTextColor; changed(); }
    public void setBadgeColor(String badgeColor) { this.badgeColor = badgeColor; changed(); }
    public void setBadgeLabelTextColor(String badgeLabelTextColor) { this.badgeLabelTextColor = badgeLabelTextColor; changed(); }
    public void setContentTextSize(String contentTextSize) { this.contentTextSize = contentTextSize; changed(); }

    @Override
    protected void bindViews() {
        // The badge shows the course's initial, on the badge colour; the label colour is the texts'.
        badge.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        // For a name "biology" the badge above shows "B"; a null or empty name gives an empty
        // badge.
        nameText.setText(name);
        sectionText.setText(section);
        unenrollMenu.setIcon(deleteIcon);
        // When colorOf gives null, the card keeps whatever background it already had; the badge
        // fill below works the same way.
        Integer background = colorOf(badgeBgColor);
        if (background != null) classContainer.setCardBackgroundColor(background);
        Integer badgeFill = colorOf(badgeColor);
        if (badgeFill != null) badge.setBackgroundColor(badgeFill);
        setTextColor(badge, badgeTextColor);
        setTextColor(nameText, badgeLabelTextColor);
        setTextColor(sectionText, badgeLabelTextColor);
        // Both texts read the same contentTextSize; the name passes 1f and the section 0.8f.
        CoreBindingAdapter.setCoreContentTextSize(nameText, contentTextSize, 1f);
        CoreBindingAdapter.setCoreContentTextSize(sectionText, contentTextSize, 0.8f);
    }
}
