package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

/** Binding adapters that take the login style's values as strings: colours, gravities and backgrounds. */
public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    /** A colour string such as "#ff0000", or null when there is none or it does not parse. */
    static Integer colorOf(String color) {
        if (color == null) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static int gravityOf(String gravity) {
        switch (gravity.toLowerCase(Locale.ROOT)) {
            case "center":
                return Gravity.CENTER_HORIZONTAL;
            case "right":
            case "end":
                return Gravity.END;
            default:
                return Gravity.START;
        }
    }

    /** Switches a view between its layout types: any type but 0 activates it. */
    public static void applyLayoutType(View view, int layoutType) {
        view.setActivated(layoutType != 0);
    }

    public static void setLayoutGravity(View view, String gravity) {
        if (gravity == null) {
            return;
        }
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).setGravity(gravityOf(gravity));
        } else if (view instanceof RelativeLayout) {
            ((RelativeLayout) view).setGravity(gravityOf(gravity));
        }
    }

    public static void setTextGravity(TextView view, String gravity) {
        if (gravity != null) {
            view.setGravity(gravityOf(gravity));
        }
    }

    public static void setTextAlignment(TextView view, String alignment) {
        if (alignment == null) {
            return;
        }
        int gravity = gravityOf(alignment);
        view.setTextAlignment(gravity == Gravity.CENTER_HORIZONTAL ? View.TEXT_ALIGNMENT_CENTER
                : gravity == Gravity.END ? View.TEXT_ALIGNMENT_VIEW_END : View.TEXT_ALIGNMENT_VIEW_START);
    }

    public static void setTextColor(TextView view, String color) {
        Integer parsed = colorOf(color);
        if (parsed != null) {
            view.setTextColor(parsed);
        }
    }

    public static void setButtonTextColor(TextView view, String color) {
        setTextColor(view, color);
    }

    public static void setHintTextColor(TextView view, String color) {
        Integer parsed = colorOf(color);
        if (parsed != null) {
            view.setHintTextColor(parsed);
        }
    }

    /**
     * A background filled with fillColor, bordered borderWidth dp wide in strokeColor (or the fill colour), with
     * corners of radius dp; login layout 3 rounds it to a pill.
     */
    public static void setLayoutBackground(View view, int loginLayout, String strokeColor, String fillColor,
            Integer radius, Integer borderWidth) {
        float density = view.getResources().getDisplayMetrics().density;
        Integer fill = colorOf(fillColor);
        Integer stroke = strokeColor != null ? colorOf(strokeColor) : fill;
        GradientDrawable background = new GradientDrawable();
        background.setColor(fill == null ? Color.TRANSPARENT : fill);
        background.setStroke(Math.round((borderWidth == null ? 0 : borderWidth) * density),
                stroke == null ? Color.TRANSPARENT : stroke);
        background.setCornerRadius((loginLayout == 3 ? 50 : radius == null ? 0 : radius) * density);
        view.setBackground(background);
    }

    /** A social network's icon glyph in its colour, in the given icon font when there is one. */
    public static void setSocialIcon(TextView view, String iconFont, String icon, String color, Integer loginLayout) {
        if (iconFont != null) {
            view.setTypeface(android.graphics.Typeface.create(iconFont, android.graphics.Typeface.NORMAL));
        }
        view.setText(icon);
        setTextColor(view, color);
    }
}
