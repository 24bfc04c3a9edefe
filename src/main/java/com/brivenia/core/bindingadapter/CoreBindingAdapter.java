package com.brivenia.core.bindingadapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.ai.core.customviews.iconview.CoreAIIconView;
import com.bumptech.glide.Glide;
import com.brivenia.core.views.CoreIconView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import unnamed.IconStyle;

/** The core module's binding adapters: text sizes, fonts, colours, borders, images and icons. */
public final class CoreBindingAdapter {

    private static final float CONTENT_TEXT_SP = 14f;
    private static final float HEADING_TEXT_SP = 20f;

    private CoreBindingAdapter() {
    }

    /** A size name (small, medium, large, xlarge) or a number of sp, scaled by the factor. */
    public static void setCoreContentTextSize(TextView view, String size, Float factor) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeOf(size, CONTENT_TEXT_SP) * (factor == null ? 1f : factor));
    }

    public static void setHeadingTextSize(TextView view, String size, Float factor) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeOf(size, HEADING_TEXT_SP) * (factor == null ? 1f : factor));
    }

    static float sizeOf(String size, float base) {
        if (size == null) {
            return base;
        }
        switch (size.toLowerCase(Locale.ROOT)) {
            case "small":
                return base * 0.85f;
            case "medium":
                return base;
            case "large":
                return base * 1.25f;
            case "xlarge":
                return base * 1.5f;
            default:
                try {
                    return Float.parseFloat(size);
                } catch (NumberFormatException e) {
                    return base;
                }
        }
    }

    /** The named font family in the given style ("bold", "italic"); allCaps, when given, is set too. */
    public static void setCoreFont(View view, String font, String style, Boolean allCaps) {
        if (font != null) {
            int typefaceStyle = "bold".equals(style) ? Typeface.BOLD : "italic".equals(style) ? Typeface.ITALIC
                    : Typeface.NORMAL;
            Typeface typeface = Typeface.create(font, typefaceStyle);
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            } else if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setTypeface(typeface);
            }
        }
        if (allCaps != null && view instanceof TextView) {
            ((TextView) view).setAllCaps(allCaps);
        }
    }

    /** The text colour, with the given opacity when there is one; hint and link colours when given. */
    public static void setTextColor(TextView view, Integer color, Float alpha, Integer hintColor, Integer linkColor) {
        if (color != null) {
            view.setTextColor(withAlpha(color, alpha));
        }
        if (hintColor != null) {
            view.setHintTextColor(hintColor);
        }
        if (linkColor != null) {
            view.setLinkTextColor(linkColor);
        }
    }

    public static void setHintColor(TextView view, Integer color, Float alpha) {
        if (color != null) {
            view.setHintTextColor(withAlpha(color, alpha));
        }
    }

    static int withAlpha(int color, Float alpha) {
        return alpha == null ? color : (color & 0xFFFFFF) | (Math.round(alpha * 255) << 24);
    }

    static float dp(View view, float value) {
        return value * view.getResources().getDisplayMetrics().density;
    }

    /** A background filled with fillColor inside a border; roundCorners 1 rounds it to a pill. */
    public static void setRoundCornerViewWithBorder(View view, int borderColor, Integer fillColor, float borderWidth,
            Float cornerRadius, Float alpha, Integer roundCorners) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(fillColor == null ? Color.TRANSPARENT : withAlpha(fillColor, alpha));
        background.setStroke(Math.round(dp(view, borderWidth)), borderColor);
        background.setCornerRadius(roundCorners != null && roundCorners == 1 ? dp(view, 50)
                : dp(view, cornerRadius == null ? 0 : cornerRadius));
        view.setBackground(background);
    }

    public static void setCompatRadioButtonStyle(CompoundButton view, Integer checkedColor, Integer uncheckedColor,
            Integer textColor, Float alpha) {
        if (checkedColor != null && uncheckedColor != null) {
            CompoundButtonCompat.setButtonTintList(view, new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checkedColor, uncheckedColor}));
        }
        if (textColor != null) {
            view.setTextColor(withAlpha(textColor, alpha));
        }
    }

    /** Text and hint colours (with their opacities), the box's border colour and its fill colour. */
    public static void setUpTextInputWithBorderColor(TextInputLayout view, Integer textColor, Integer hintColor,
            Float textAlpha, Float hintAlpha, int borderColor, Integer focusedBorderColor, Integer fillColor,
            Integer errorColor) {
        if (view.getEditText() != null && textColor != null) {
            view.getEditText().setTextColor(withAlpha(textColor, textAlpha));
        }
        if (hintColor != null) {
            view.setDefaultHintTextColor(ColorStateList.valueOf(withAlpha(hintColor, hintAlpha)));
        }
        view.setBoxStrokeColor(focusedBorderColor == null ? borderColor : focusedBorderColor);
        if (fillColor != null) {
            view.setBoxBackgroundColor(fillColor);
        }
        if (errorColor != null) {
            view.setErrorTextColor(ColorStateList.valueOf(errorColor));
        }
    }

    /** The hint colour when focused and the helper text colour; error and counter colours when given. */
    public static void setUp(TextInputLayout view, Integer hintColor, Integer helperColor, Integer errorColor,
            Integer counterColor) {
        if (hintColor != null) {
            view.setHintTextColor(ColorStateList.valueOf(hintColor));
        }
        if (helperColor != null) {
            view.setHelperTextColor(ColorStateList.valueOf(helperColor));
        }
        if (errorColor != null) {
            view.setErrorTextColor(ColorStateList.valueOf(errorColor));
        }
        if (counterColor != null) {
            view.setCounterTextColor(ColorStateList.valueOf(counterColor));
        }
    }

    public static void setTextInputLayoutPasswordToggleVisibilityAndColor(TextInputLayout view, Boolean visible,
            Integer color) {
        view.setEndIconMode(Boolean.TRUE.equals(visible) ? TextInputLayout.END_ICON_PASSWORD_TOGGLE
                : TextInputLayout.END_ICON_NONE);
        if (color != null) {
            view.setEndIconTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Shows a drawable named by source, or else the image at the URL (loaded by Glide) or URI it gives; null clears
     * the image.
     * Options (placeholder and transformations) are not used by this app's layouts.
     */
    public static void setImageFromUrlOrDrawable(ImageView view, String source, Object... options) {
        if (source == null) {
            view.setImageDrawable(null);
            return;
        }
        int drawable = view.getResources().getIdentifier(source, "drawable", view.getContext().getPackageName());
        if (drawable != 0) {
            view.setImageResource(drawable);
        } else if (source.startsWith("http")) {
            Glide.with(view).load(source).into(view);
        } else {
            view.setImageURI(Uri.parse(source));
        }
    }

    /**
     * An icon glyph from an icon font: the icon's code, its font, its size factor, its colour (as an int, or else
     * as a colour string), an optional background colour and padding.
     */
    public static void setUpCoreIconView(CoreIconView view, String icon, String iconFont, Float sizeFactor,
            Integer color, Integer backgroundColor, Float alpha, String colorCode, int horizontalPadding,
            int verticalPadding) {
        view.setIcon(icon);
        if (iconFont != null) {
            view.setTypeface(Typeface.create(iconFont, Typeface.NORMAL));
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, HEADING_TEXT_SP * (sizeFactor == null ? 1f : sizeFactor));
        if (color != null) {
            view.setTextColor(withAlpha(color, alpha));
        } else if (colorCode != null) {
            view.setTextColor(Color.parseColor(colorCode));
        }
        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor);
        }
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /** An icon of the app's icon font in its colour. */
    public static void applyAIIconStyle(CoreAIIconView view, IconStyle style) {
        view.setText(style.getIconName());
        view.setTextColor(style.getColor());
    }
}
