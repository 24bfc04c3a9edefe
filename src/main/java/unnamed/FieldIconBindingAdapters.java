/*
 * Styles the icon beside a login field: the glyph text and text colour are set first, then a
 * background is built only when the fill or border colour string yields a colour.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/** The icon beside a login field: its name as glyph, in the icon colours, framed in the border colour. */
public final class FieldIconBindingAdapters {

    private FieldIconBindingAdapters() {
    }

    public static void setFieldIcon(TextView view, Integer loginLayout, String borderColor, String iconBgColor,
            String iconTextColor, String iconName) {
        view.setText(iconName);
        ViewBindingAdapters.setTextColor(view, iconTextColor);
        Integer fill = ViewBindingAdapters.colorOf(iconBgColor);
        Integer border = ViewBindingAdapters.colorOf(borderColor);
        // With neither colour, no drawable is set and the view keeps the background it already
        // had.
        if (fill == null && border == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        // A border without a fill gets colour 0, a fully transparent fill, so only the stroke
        // shows.
        background.setColor(fill == null ? 0 : fill);
        if (border != null) {
            // One density-independent pixel: at density 2.75 the stroke is round(2.75) = 3 pixels
            // wide.
            background.setStroke(Math.round(view.getResources().getDisplayMetrics().density), border);
        }
        view.setBackground(background);
    }
}
