/*
 * Paints a view's background from a nullable colour; a null colour leaves the view unchanged. When
 * there is neither a corner radius nor a border colour it sets a flat colour. Otherwise it builds
 * a GradientDrawable with the radius converted from dp and a one-pixel border.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Paints a view's background in a colour, at an opacity when one above 0 is given, with optional corners. */
public final class ViewAlphaHelper {

    private ViewAlphaHelper() {
    }

    public static void applyColor(View view, Integer color, Float cornerRadius, Integer borderColor, float alpha) {
        if (color == null) {
            return;
        }
        // The alpha replaces the colour's top byte. For example 0xFF112233 at alpha 0.5 gives
        // round(127.5) = 128, that is 0x80, so the result is 0x80112233.
        int painted = alpha > 0f ? (color & 0xFFFFFF) | (Math.round(alpha * 255) << 24) : color;
        if (cornerRadius == null && borderColor == null) {
            view.setBackgroundColor(painted);
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(painted);
        // The radius is in dp, so 8 at density 2 gives 16 pixels; a null radius with a border
        // gives square corners.
        background.setCornerRadius(cornerRadius == null ? 0 : cornerRadius * view.getResources().getDisplayMetrics().density);
        if (borderColor != null) {
            background.setStroke(1, borderColor);
        }
        view.setBackground(background);
    }
}
