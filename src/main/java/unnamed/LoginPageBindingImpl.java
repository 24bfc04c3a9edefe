/*
 * Keeps the views of a login screen layout, found by mapBindings in 109 slots, and pushes text,
 * colors, fonts, visibility and backgrounds onto them from values handed in through setters or
 * setVariable. Each setter stores its value, sets its own bit in the 64-bit mDirtyFlags under the
 * object lock, announces a property id and requests a rebind. executeBindings later snapshots and
 * clears the flags and runs only the view updates whose bit masks meet them. Bit 59 means a full
 * refresh: invalidateAll sets it alone, and every guarded update in executeBindings includes it.
 * Most styling comes from one LoginStyleAndNavigation object, and page strings come from a
 * LoginPageLoadModel. An included loading-container binding shares this binding's lifecycle owner,
 * invalidation and pending state, and is executed at the end of each pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.heartsandhands.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kotlin.mNative.activity.login.model.Login;
import com.kotlin.mNative.activity.login.model.LoginPageLoadModel;
import com.brivenia.core.bindingadapter.CoreBindingAdapter;
import com.brivenia.core.globalmodel.LoginStyleAndNavigation;
import com.brivenia.core.views.CoreIconView;

import java.util.List;

public final class LoginPageBindingImpl extends LoginPageBinding {

    /**
     * Describes the one included layout. Within the root at index 0, slot 87 of the 109 mapped
     * slots is filled with a binding for the base_page_loading_container layout, which the
     * constructor passes to the superclass as a BasePageLoadingContainerBinding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(109);
    /**
     * Maps view ids to the slots 88 to 108, so that mapBindings can place views that it finds by
     * their id rather than by a binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Not among the views handed to the superclass. The constructor fills it from slot 77, and
     * executeBindings styles it the same way as the four OTP digit boxes.
     */
    @NonNull
    public final EditText inputField;
    /**
     * Holds one bit per bindable value, plus bit 59 for a full refresh and bits 60 to 63, which
     * executeBindings sets during a pass. It starts as -1, with all bits set, but the
     * constructor's invalidateAll replaces that with bit 59 alone. Every read and write happens
     * inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * Only invalidateAll and executeBindings write it, and both reset it to 0. hasPendingBindings
     * treats any nonzero value as pending work.
     */
    public long mDirtyFlagsRequested = -1L;

    static {
        // The include is named here and tied to its layout resource, so that mapBindings can
        // inflate the included binding into slot 87.
        String[] includedLayouts = {"base_page_loading_container"};
        sIncludes.setIncludes(0, includedLayouts, new int[]{87}, new int[]{R.layout.base_page_loading_container});
        // Slots 88 to 108 follow the 88 slots (0 to 87) that are found by tag or by include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_background_overlay, 88);
        sViewsWithIds.put(R.id.liMain, 89);
        sViewsWithIds.put(R.id.login_layout, 90);
        sViewsWithIds.put(R.id.constraint_layout_email, 91);
        sViewsWithIds.put(R.id.constraint_layout_password, 92);
        sViewsWithIds.put(R.id.btn_google_login, 93);
        sViewsWithIds.put(R.id.tv_google_icon, 94);
        sViewsWithIds.put(R.id.btn_fb_login, 95);
        sViewsWithIds.put(R.id.btn_fb_login_button, 96);
        sViewsWithIds.put(R.id.btn_google_login_button, 97);
        sViewsWithIds.put(R.id.emailLayoutParent, 98);
        sViewsWithIds.put(R.id.barrier_view, 99);
        sViewsWithIds.put(R.id.or_sign_in_with_new_login, 100);
        sViewsWithIds.put(R.id.socialLoginLayout, 101);
        sViewsWithIds.put(R.id.verify_otp_layout, 102);
        sViewsWithIds.put(R.id.constraint_layout_otp, 103);
        sViewsWithIds.put(R.id.submit_otp_layout, 104);
        sViewsWithIds.put(R.id.verify_otp_new_login_layout, 105);
        sViewsWithIds.put(R.id.otpLayout, 106);
        sViewsWithIds.put(R.id.activateUser, 107);
        sViewsWithIds.put(R.id.core_fragment_container, 108);
    }

    /**
     * mapBindings walks the view tree under the root and returns an array of 109 entries, using
     * sIncludes for the included layout and sViewsWithIds for the id-mapped views. The private
     * constructor then turns that array into typed fields.
     */
    public LoginPageBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 109, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the view type that the superclass expects, in the superclass's parameter
     * order. If an index pointed at a view of another type, the cast would throw
     * ClassCastException at inflation. If it pointed at another view of the same type, that view
     * would quietly receive the wrong bindings.
     */
    private LoginPageBindingImpl(View view, Object[] objects) {
        super(null, view, (ScrollView) objects[107], (RelativeLayout) objects[2], (ImageView) objects[57],
                (LinearLayout) objects[33], (RelativeLayout) objects[67], (LinearLayout) objects[56],
                (View) objects[99], (Button) objects[82], (Button) objects[83], (ConstraintLayout) objects[95],
                (LoginButton) objects[96], (ConstraintLayout) objects[93], (Button) objects[31], (Button) objects[55],
                (Button) objects[16], (Button) objects[47], (Button) objects[17], (Button) objects[48],
                (Button) objects[78], (CardView) objects[27], (CardView) objects[25], (CardView) objects[8],
                (CardView) objects[12], (CheckBox) objects[20], (CheckBox) objects[45],
                (ConstraintLayout) objects[91], (ConstraintLayout) objects[103], (ConstraintLayout) objects[92],
                (TextView) objects[37], (FrameLayout) objects[108], (TextInputEditText) objects[40],
                (TextInputEditText) objects[42], (EditText) objects[10], (EditText) objects[14],
                (EditText) objects[61], (Guideline) objects[30], (Guideline) objects[11], (Guideline) objects[62],
                (Guideline) objects[15], (LinearLayout) objects[35], (LinearLayout) objects[69],
                (CoreIconView) objects[80], (ImageView) objects[6], (ImageView) objects[34], (ImageView) objects[68],
                (EditText) objects[38], (TextInputLayout) objects[39], (TextInputLayout) objects[41],
                (CoreIconView) objects[3], (ImageView) objects[1], (LinearLayout) objects[19],
                (LinearLayout) objects[44], (LinearLayout) objects[18], (LinearLayout) objects[43],
                (LinearLayout) objects[22], (LinearLayout) objects[84], (ScrollView) objects[90],
                (ConstraintLayout) objects[32], (ConstraintLayout) objects[5], (ConstraintLayout) objects[100],
                (CardView) objects[59], (ConstraintLayout) objects[72], (EditText) objects[73],
                (EditText) objects[74], (EditText) objects[75], (EditText) objects[76], (ImageView) objects[88],
                (BasePageLoadingContainerBinding) objects[87], (RelativeLayout) objects[54],
                (RelativeLayout) objects[53], (CardView) objects[63], (ConstraintLayout) objects[104],
                (TextView) objects[4], (Button) objects[29], (Button) objects[26], (TextView) objects[7],
                (TextView) objects[81], (TextView) objects[21], (TextView) objects[46], (TextView) objects[28],
                (TextView) objects[9], (TextView) objects[60], (TextView) objects[13], (Button) objects[52],
                (TextView) objects[50], (TextView) objects[65], (TextView) objects[79], (TextView) objects[66],
                (TextView) objects[23], (TextView) objects[85], (TextView) objects[24], (TextView) objects[86],
                (TextView) objects[64], (TextView) objects[58], (TextView) objects[70], (TextView) objects[71],
                (ScrollView) objects[102], (ConstraintLayout) objects[105], (View) objects[49], (View) objects[51],
                (TextView) objects[36]);
        // Clearing the tag on each bound view drops the markers that mapBindings has already used
        // to find these views, so that later tag lookups on them start from null.
        mainContainer.setTag(null);
        logoImage.setTag(null);
        socialLoginRow.setTag(null);
        socialLoginPanel.setTag(null);
        socialLoginSection.setTag(null);
        loginButton.setTag(null);
        phoneButton.setTag(null);
        otpButton.setTag(null);
        otpOutlinedButton.setTag(null);
        signInButton.setTag(null);
        socialButton.setTag(null);
        touchIdButton.setTag(null);
        touchIdOutlinedButton.setTag(null);
        termsButton.setTag(null);
        facebookButtonBackground.setTag(null);
        googleButtonBackground.setTag(null);
        emailFieldBackground.setTag(null);
        passwordFieldBackground.setTag(null);
        rememberMeCheckBox.setTag(null);
        secondRememberMeCheckBox.setTag(null);
        titleText.setTag(null);
        emailInput.setTag(null);
        passwordInput.setTag(null);
        emailEditText.setTag(null);
        passwordEditText.setTag(null);
        helperEditText.setTag(null);
        startGuideline.setTag(null);
        endGuideline.setTag(null);
        topGuideline.setTag(null);
        bottomGuideline.setTag(null);
        headingContainer.setTag(null);
        secondHeadingContainer.setTag(null);
        closeIcon.setTag(null);
        secondLogoImage.setTag(null);
        thirdLogoImage.setTag(null);
        fourthLogoImage.setTag(null);
        codeEditText.setTag(null);
        emailInputLayout.setTag(null);
        passwordInputLayout.setTag(null);
        headerIcon.setTag(null);
        backgroundImage.setTag(null);
        errorLayout.setTag(null);
        secondErrorLayout.setTag(null);
        contentLayout.setTag(null);
        secondContentLayout.setTag(null);
        checkboxLayout.setTag(null);
        signUpLayout.setTag(null);
        signUpVisibleLayout.setTag(null);
        signUpHiddenLayout.setTag(null);
        ((RelativeLayout) objects[0]).setTag(null);
        // Slot 77 is read separately because it is not one of the arguments passed to the
        // superclass. Its tag is cleared like the others.
        inputField = (EditText) objects[77];
        inputField.setTag(null);
        otpFieldBackground.setTag(null);
        borderedContainer.setTag(null);
        otpDigitOne.setTag(null);
        otpDigitTwo.setTag(null);
        otpDigitThree.setTag(null);
        otpDigitFour.setTag(null);
        // Registers the included loading-container binding as a child of this binding, which it
        // also needs for the lifecycle, invalidation and execution calls made later.
        setContainedBinding(loadingContainer);
        outlinedCard.setTag(null);
        secondOutlinedCard.setTag(null);
        socialIconBackground.setTag(null);
        linkTextView.setTag(null);
        facebookButtonText.setTag(null);
        googleButtonLabel.setTag(null);
        signInHeading.setTag(null);
        headerTextView.setTag(null);
        rememberMeLabel.setTag(null);
        secondRememberMeLabel.setTag(null);
        facebookIcon.setTag(null);
        emailIcon.setTag(null);
        passIcon.setTag(null);
        passwordIcon.setTag(null);
        submitButton.setTag(null);
        emailHintText.setTag(null);
        facebookLabelText.setTag(null);
        secondFacebookLabelText.setTag(null);
        privacyLinkText.setTag(null);
        agreementText.setTag(null);
        signUpTextView.setTag(null);
        descriptionTextView.setTag(null);
        descriptionLinkText.setTag(null);
        passwordLabelText.setTag(null);
        helperTextView.setTag(null);
        subtitleText.setTag(null);
        headingSubText.setTag(null);
        startDivider.setTag(null);
        endDivider.setTag(null);
        largeHeadingText.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(view);
        // Sets bit 59 and schedules the first pass, so that every view gets its initial value even
        // before any setter has been called.
        invalidateAll();
    }

    /**
     * Reacts only to local observable 0 with field id 0, which data binding uses to mean that all
     * of the observable's properties changed. In that case it sets bit 0 and returns true, which
     * asks the base class to schedule a rebind. Any other observable id or field id returns false
     * and changes nothing.
     */
    @Override
    public final boolean onFieldChange(int id, Object observable, int fieldId) {
        if (id != 0)
            return false;
        if (fieldId == 0) {
            // The lock keeps the OR from racing with the snapshot-and-clear in executeBindings, so
            // the bit cannot be lost.
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every setter here follows the same pattern. It stores the field, ORs its bit under the lock,
     * announces the same property id that setVariable routes to it (here 1090), and requests a
     * rebind. For this one, bit 3 makes the next pass set the text of both facebookLabelText and
     * secondFacebookLabelText.
     */
    @Override
    public final void setFacebookLabel(@Nullable String facebookLabel) {
        this.facebookLabel = facebookLabel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x8L;
        }
        this.notifyPropertyChanged(1090);
        super.requestRebind();
    }

    /**
     * Bit 10. On the next pass, the same URL is loaded into all four logo images through
     * setImageFromUrlOrDrawable, with every other option passed as null.
     */
    @Override
    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x400L;
        }
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Bit 11. Colors the text of titleText, signInHeading, subtitleText, headingSubText and
     * largeHeadingText. titleText is passed an extra 0.4F and headingSubText an extra 0.6F, which
     * the other three do not get.
     */
    @Override
    public final void setHeadingTextColor(@Nullable Integer headingTextColor) {
        this.headingTextColor = headingTextColor;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x800L;
        }
        this.notifyPropertyChanged(505);
        super.requestRebind();
    }

    /**
     * Bit 50. Text of largeHeadingText.
     */
    @Override
    public final void setLargeHeading(@Nullable String largeHeading) {
        this.largeHeading = largeHeading;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x4000000000000L;
        }
        // The property id announced here, 1428, is the same one that setVariable routes to this
        // setter. Observers of that id learn of the change at once, while the view text only
        // changes in the next executeBindings pass.
        this.notifyPropertyChanged(1428);
        super.requestRebind();
    }

    /**
     * Bit 56. The string is passed unchanged to setTextAlignment for both remember-me labels, so
     * the two labels always share one alignment.
     */
    @Override
    public final void setRememberMeAlignment(@Nullable String rememberMeAlignment) {
        this.rememberMeAlignment = rememberMeAlignment;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x100000000000000L;
        }
        this.notifyPropertyChanged(424);
        super.requestRebind();
    }

    /**
     * Bit 54. A null or false value makes both OTP buttons GONE, and only true makes them VISIBLE.
     */
    @Override
    public final void setOtpVisible(@Nullable Boolean otpVisible) {
        this.otpVisible = otpVisible;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x40000000000000L;
        }
        this.notifyPropertyChanged(642);
        super.requestRebind();
    }

    /**
     * Bit 6. Sets the scale type of backgroundImage. A null value falls back to FIT_CENTER rather
     * than leaving the previous scale type in place.
     */
    @Override
    public final void setImageScaleType(@Nullable ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x40L;
        }
        this.notifyPropertyChanged(1125);
        super.requestRebind();
    }

    /**
     * Bit 17. The three social-login containers become VISIBLE for true. For false or null they
     * become INVISIBLE, not GONE, so they still take up their layout space.
     */
    @Override
    public final void setSocialLoginVisible(@Nullable Boolean socialLoginVisible) {
        this.socialLoginVisible = socialLoginVisible;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x20000L;
        }
        this.notifyPropertyChanged(617);
        super.requestRebind();
    }

    /**
     * Bit 19. The value, null included, is forwarded unchanged to
     * loadingContainer.setSocialLayoutType. This binding's own views do not use it.
     */
    @Override
    public final void setSocialLayoutType(@Nullable Integer socialLayoutType) {
        this.socialLayoutType = socialLayoutType;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x80000L;
        }
        this.notifyPropertyChanged(711);
        super.requestRebind();
    }

    /**
     * Bit 13. Sets the text of socialButton only.
     */
    @Override
    public final void setSocialButtonText(@Nullable String socialButtonText) {
        this.socialButtonText = socialButtonText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x2000L;
        }
        this.notifyPropertyChanged(815);
        super.requestRebind();
    }

    /**
     * Bit 41. The value is unboxed with null read as false, and the result checks or unchecks both
     * remember-me checkboxes together.
     */
    @Override
    public final void setCheckedState(@Nullable Boolean checkedState) {
        this.checkedState = checkedState;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x20000000000L;
        }
        this.notifyPropertyChanged(664);
        super.requestRebind();
    }

    /**
     * Bit 46. Sets the text color of linkTextView only.
     */
    @Override
    public final void setPrimaryTextColor(@Nullable Integer primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x400000000000L;
        }
        this.notifyPropertyChanged(485);
        super.requestRebind();
    }

    /**
     * Bit 55. The value is unboxed with null read as 0 and passed to applyLayoutType on
     * checkboxLayout.
     */
    @Override
    public final void setCheckboxLayoutType(@Nullable Integer checkboxLayoutType) {
        this.checkboxLayoutType = checkboxLayoutType;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x80000000000000L;
        }
        this.notifyPropertyChanged(1199);
        super.requestRebind();
    }

    /**
     * Bit 29. Has the widest effect of any setter: the next pass re-reads every style getter and
     * reruns both the large styling block and the background block. A null navigation sets every
     * color code to 0 and every style string to null, and those defaults are still applied to the
     * views.
     */
    @Override
    public final void setNavigation(@Nullable LoginStyleAndNavigation navigation) {
        this.navigation = navigation;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x20000000L;
        }
        this.notifyPropertyChanged(718);
        super.requestRebind();
    }

    /**
     * Bit 4. Only the exact string "1" makes errorLayout and secondErrorLayout VISIBLE. Any other
     * string, and null, makes both of them GONE.
     */
    @Override
    public final void setErrorVisibility(@Nullable String errorVisibility) {
        this.errorVisibility = errorVisibility;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x10L;
        }
        this.notifyPropertyChanged(1086);
        super.requestRebind();
    }

    /**
     * Bit 42. Sets the text of subtitleText.
     */
    @Override
    public final void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x40000000000L;
        }
        this.notifyPropertyChanged(1407);
        super.requestRebind();
    }

    /**
     * Bit 35. The same text goes into both emailInput and emailEditText, so the two email fields
     * never differ after a pass.
     */
    @Override
    public final void setEmailText(@Nullable String emailText) {
        this.emailText = emailText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x800000000L;
        }
        this.notifyPropertyChanged(388);
        super.requestRebind();
    }

    /**
     * Bit 32. On the next pass, seven strings are read from the model: button texts, the
     * remember-me text, the sign-in heading and two hints. A null model sets all of those texts
     * and hints to null instead of leaving the old ones in place.
     */
    @Override
    public final void setPageModel(@Nullable LoginPageLoadModel pageModel) {
        this.pageModel = pageModel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x100000000L;
        }
        this.notifyPropertyChanged(717);
        super.requestRebind();
    }

    /**
     * Bit 48. Sets the text of loginButton.
     */
    @Override
    public final void setLoginButtonText(@Nullable String loginButtonText) {
        this.loginButtonText = loginButtonText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x1000000000000L;
        }
        this.notifyPropertyChanged(779);
        super.requestRebind();
    }

    /**
     * Bit 53. The value is unboxed with null read as 0 and passed to applyLayoutType on
     * headerIcon.
     */
    @Override
    public final void setHeaderIconLayoutType(@Nullable Integer headerIconLayoutType) {
        this.headerIconLayoutType = headerIconLayoutType;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x20000000000000L;
        }
        this.notifyPropertyChanged(107);
        super.requestRebind();
    }

    /**
     * Bit 9. Sets the hint of passwordInput. This is separate from the model's password hint,
     * which goes to passwordEditText.
     */
    @Override
    public final void setPasswordHint(@Nullable String passwordHint) {
        this.passwordHint = passwordHint;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x200L;
        }
        this.notifyPropertyChanged(880);
        super.requestRebind();
    }

    /**
     * Bit 12. Switches signUpVisibleLayout and signUpHiddenLayout in opposite directions, so
     * exactly one of the two is VISIBLE after a pass.
     */
    @Override
    public final void setSignUpVisible(@Nullable Boolean signUpVisible) {
        this.signUpVisible = signUpVisible;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x1000L;
        }
        this.notifyPropertyChanged(644);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included binding, so that any LiveData it observes follows the
     * same lifecycle as this binding.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 31. Sets the text of termsButton.
     */
    @Override
    public final void setTermsText(@Nullable String termsText) {
        this.termsText = termsText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x80000000L;
        }
        this.notifyPropertyChanged(155);
        super.requestRebind();
    }

    /**
     * Bit 8. This bit is in the mask of the background block, together with bits 59 and 29, so a
     * width change redraws every layout background with its current colors. borderedContainer is
     * also redrawn, from the width alone.
     */
    @Override
    public final void setBorderWidth(@Nullable Integer borderWidth) {
        this.borderWidth = borderWidth;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x100L;
        }
        this.notifyPropertyChanged(848);
        super.requestRebind();
    }

    /**
     * Bit 37. The value is unboxed with null read as 0 and passed to applyLayoutType on
     * mainContainer.
     */
    @Override
    public final void setMainLayoutType(@Nullable Integer mainLayoutType) {
        this.mainLayoutType = mainLayoutType;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x2000000000L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Bit 27. Sets the text of googleButtonLabel.
     */
    @Override
    public final void setGoogleButtonText(@Nullable String googleButtonText) {
        this.googleButtonText = googleButtonText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x8000000L;
        }
        this.notifyPropertyChanged(1206);
        super.requestRebind();
    }

    /**
     * Bit 21. Sets the text of linkTextView.
     */
    @Override
    public final void setLinkText(@Nullable String linkText) {
        this.linkText = linkText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x200000L;
        }
        this.notifyPropertyChanged(1130);
        super.requestRebind();
    }

    /**
     * Bit 7. Decides, together with rememberMeChecked, whether signUpLayout is shown. It is
     * VISIBLE only when both values are true, and a null counts as false.
     */
    @Override
    public final void setRememberMe(@Nullable Boolean rememberMe) {
        this.rememberMe = rememberMe;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x80L;
        }
        this.notifyPropertyChanged(1200);
        super.requestRebind();
    }

    /**
     * Bit 49. The same text goes into both passwordInput and passwordEditText.
     */
    @Override
    public final void setPasswordText(@Nullable String passwordText) {
        this.passwordText = passwordText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x2000000000000L;
        }
        this.notifyPropertyChanged(389);
        super.requestRebind();
    }

    /**
     * Bit 14. Becomes the color string argument in the headerIcon setup, alongside
     * headerIconColor.
     */
    @Override
    public final void setIconColor(@Nullable String iconColor) {
        this.iconColor = iconColor;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x4000L;
        }
        this.notifyPropertyChanged(481);
        super.requestRebind();
    }

    /**
     * Bit 52. Shared by the closeIcon and headerIcon setups, so a change redraws both icons.
     */
    @Override
    public final void setIconFont(@Nullable String iconFont) {
        this.iconFont = iconFont;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x10000000000000L;
        }
        this.notifyPropertyChanged(751);
        super.requestRebind();
    }

    /**
     * Bit 5. Sets the text of passwordLabelText.
     */
    @Override
    public final void setPasswordLabel(@Nullable String passwordLabel) {
        this.passwordLabel = passwordLabel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x20L;
        }
        this.notifyPropertyChanged(225);
        super.requestRebind();
    }

    /**
     * Reports pending work if either of this binding's flag words is nonzero, and otherwise defers
     * to the included binding. The lock covers only this binding's own fields and is released
     * before the child is asked.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L || mDirtyFlagsRequested != 0L) {
                return true;
            }
        }
        if (loadingContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 16. Sets the font of linkTextView only. Every other view takes its font from navigation.
     */
    @Override
    public final void setFontFamily(@Nullable String fontFamily) {
        this.fontFamily = fontFamily;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x10000L;
        }
        this.notifyPropertyChanged(483);
        super.requestRebind();
    }

    /**
     * Bit 15. Sets the color of closeIcon.
     */
    @Override
    public final void setIconColorCode(@Nullable Integer iconColorCode) {
        this.iconColorCode = iconColorCode;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x8000L;
        }
        this.notifyPropertyChanged(555);
        super.requestRebind();
    }

    /**
     * Overwrites the flags instead of ORing into them. Dropping any earlier bits does no harm,
     * because bit 59 triggers every guarded update anyway. The child binding is invalidated before
     * the rebind is requested, so both refresh in the same pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800000000000000L;
            mDirtyFlagsRequested = 0L;
        }
        loadingContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Bit 47. Sets the tint and text color of both checkboxes, and the text color of both
     * remember-me labels, agreementText and descriptionTextView.
     */
    @Override
    public final void setTextColorAccent(@Nullable Integer textColorAccent) {
        this.textColorAccent = textColorAccent;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x800000000000L;
        }
        this.notifyPropertyChanged(1053);
        super.requestRebind();
    }

    /**
     * Bit 45. Becomes the text, not the hint, of emailHintText.
     */
    @Override
    public final void setEmailHint(@Nullable String emailHint) {
        this.emailHint = emailHint;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x200000000000L;
        }
        this.notifyPropertyChanged(833);
        super.requestRebind();
    }

    /**
     * Bit 40. Sets the text of headerTextView.
     */
    @Override
    public final void setHeaderText(@Nullable String headerText) {
        this.headerText = headerText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x10000000000L;
        }
        this.notifyPropertyChanged(1440);
        super.requestRebind();
    }

    /**
     * Bit 34. The icon name passed to the headerIcon setup.
     */
    @Override
    public final void setHeaderIconName(@Nullable String headerIconName) {
        this.headerIconName = headerIconName;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x400000000L;
        }
        this.notifyPropertyChanged(480);
        super.requestRebind();
    }

    /**
     * Bit 58. Only read during a pass in which rememberMe unboxes to true, which sets bit 63. In
     * any other pass it counts as false.
     */
    @Override
    public final void setRememberMeChecked(@Nullable Boolean rememberMeChecked) {
        this.rememberMeChecked = rememberMeChecked;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x400000000000000L;
        }
        this.notifyPropertyChanged(645);
        super.requestRebind();
    }

    /**
     * Bit 23. The same text goes into both descriptionTextView and descriptionLinkText.
     */
    @Override
    public final void setDescriptionText(@Nullable String descriptionText) {
        this.descriptionText = descriptionText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x800000L;
        }
        this.notifyPropertyChanged(1207);
        super.requestRebind();
    }

    /**
     * Bit 25. The color passed to the headerIcon setup.
     */
    @Override
    public final void setHeaderIconColor(@Nullable Integer headerIconColor) {
        this.headerIconColor = headerIconColor;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x2000000L;
        }
        this.notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Bit 30. Used twice: as the hint of helperEditText and as the text of helperTextView.
     */
    @Override
    public final void setHelperText(@Nullable String helperText) {
        this.helperText = helperText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x40000000L;
        }
        this.notifyPropertyChanged(1404);
        super.requestRebind();
    }

    /**
     * Bit 26. Sets the text of codeEditText.
     */
    @Override
    public final void setCodeText(@Nullable String codeText) {
        this.codeText = codeText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x4000000L;
        }
        this.notifyPropertyChanged(269);
        super.requestRebind();
    }

    /**
     * Bit 20. Sets the text of titleText.
     */
    @Override
    public final void setTitleLabel(@Nullable String titleLabel) {
        this.titleLabel = titleLabel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x100000L;
        }
        this.notifyPropertyChanged(1211);
        super.requestRebind();
    }

    /**
     * Bit 2. Sets the text of phoneButton.
     */
    @Override
    public final void setPhoneText(@Nullable String phoneText) {
        this.phoneText = phoneText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x4L;
        }
        this.notifyPropertyChanged(213);
        super.requestRebind();
    }

    /**
     * Bit 28. Sets the text of signUpTextView.
     */
    @Override
    public final void setSignUpText(@Nullable String signUpText) {
        this.signUpText = signUpText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x10000000L;
        }
        this.notifyPropertyChanged(344);
        super.requestRebind();
    }

    /**
     * Bit 33. Sets the hint of emailInput.
     */
    @Override
    public final void setEmailInputHint(@Nullable String emailInputHint) {
        this.emailInputHint = emailInputHint;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x200000000L;
        }
        this.notifyPropertyChanged(373);
        super.requestRebind();
    }

    /**
     * Bit 22. The same label goes on both OTP buttons, the filled one and the outlined one.
     */
    @Override
    public final void setButtonLabel(@Nullable String buttonLabel) {
        this.buttonLabel = buttonLabel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x400000L;
        }
        this.notifyPropertyChanged(680);
        super.requestRebind();
    }

    /**
     * Bit 39. Sets the text of submitButton.
     */
    @Override
    public final void setSubmitText(@Nullable String submitText) {
        this.submitText = submitText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x8000000000L;
        }
        this.notifyPropertyChanged(719);
        super.requestRebind();
    }

    /**
     * Bit 1. Sets the text of privacyLinkText.
     */
    @Override
    public final void setPrivacyLink(@Nullable String privacyLink) {
        this.privacyLink = privacyLink;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x2L;
        }
        this.notifyPropertyChanged(1203);
        super.requestRebind();
    }

    /**
     * Routes a property id to its setter, casting the value to that setter's type. A value of the
     * wrong type throws ClassCastException, while null passes every cast. Every id listed below
     * returns true, including ids whose values are only cast and dropped; an unlisted id returns
     * false.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (1203 == variableId) {
            setPrivacyLink((String) value);
        } else if (213 == variableId) {
            setPhoneText((String) value);
        } else if (1090 == variableId) {
            setFacebookLabel((String) value);
        } else if (1086 == variableId) {
            setErrorVisibility((String) value);
        } else if (225 == variableId) {
            setPasswordLabel((String) value);
        } else if (1125 == variableId) {
            setImageScaleType((ImageView.ScaleType) value);
        } else if (1200 == variableId) {
            setRememberMe((Boolean) value);
        } else if (848 == variableId) {
            setBorderWidth((Integer) value);
        } else if (880 == variableId) {
            setPasswordHint((String) value);
        } else if (59 == variableId) {
            setImageUrl((String) value);
        } else if (505 == variableId) {
            setHeadingTextColor((Integer) value);
        } else if (644 == variableId) {
            setSignUpVisible((Boolean) value);
        } else if (815 == variableId) {
            setSocialButtonText((String) value);
        } else if (481 == variableId) {
            setIconColor((String) value);
        } else if (555 == variableId) {
            setIconColorCode((Integer) value);
        } else if (483 == variableId) {
            setFontFamily((String) value);
        } else if (617 == variableId) {
            setSocialLoginVisible((Boolean) value);
        } else if (482 == variableId) {
            // Ids 482, 720, 878, 1054, 1405, 1406 and 1429 are accepted with a cast only. No field
            // or dirty bit changes, yet the method still returns true.
            Integer ignored = (Integer) value;
        } else if (711 == variableId) {
            setSocialLayoutType((Integer) value);
        } else if (1211 == variableId) {
            setTitleLabel((String) value);
        } else if (1130 == variableId) {
            setLinkText((String) value);
        } else if (680 == variableId) {
            setButtonLabel((String) value);
        } else if (1207 == variableId) {
            setDescriptionText((String) value);
        } else if (720 == variableId) {
            Login login = (Login) value;
        } else if (105 == variableId) {
            setHeaderIconColor((Integer) value);
        } else if (269 == variableId) {
            setCodeText((String) value);
        } else if (1206 == variableId) {
            setGoogleButtonText((String) value);
        } else if (344 == variableId) {
            setSignUpText((String) value);
        } else if (718 == variableId) {
            setNavigation((LoginStyleAndNavigation) value);
        } else if (1404 == variableId) {
            setHelperText((String) value);
        } else if (155 == variableId) {
            setTermsText((String) value);
        } else if (717 == variableId) {
            setPageModel((LoginPageLoadModel) value);
        } else if (373 == variableId) {
            setEmailInputHint((String) value);
        } else if (480 == variableId) {
            setHeaderIconName((String) value);
        } else if (388 == variableId) {
            setEmailText((String) value);
        } else if (1054 == variableId) {
            Integer ignored = (Integer) value;
        } else if (55 == variableId) {
            setMainLayoutType((Integer) value);
        } else if (1405 == variableId) {
            String ignored = (String) value;
        } else if (719 == variableId) {
            setSubmitText((String) value);
        } else if (1440 == variableId) {
            setHeaderText((String) value);
        } else if (664 == variableId) {
            setCheckedState((Boolean) value);
        } else if (1407 == variableId) {
            setSubtitle((String) value);
        } else if (878 == variableId) {
            String ignored = (String) value;
        } else if (370 == variableId) {
            // Id 370 writes socialLayoutTypeText directly. No dirty bit is set, no property change
            // is announced and no rebind is requested.
            socialLayoutTypeText = (String) value;
        } else if (833 == variableId) {
            setEmailHint((String) value);
        } else if (485 == variableId) {
            setPrimaryTextColor((Integer) value);
        } else if (1053 == variableId) {
            setTextColorAccent((Integer) value);
        } else if (779 == variableId) {
            setLoginButtonText((String) value);
        } else if (389 == variableId) {
            setPasswordText((String) value);
        } else if (1428 == variableId) {
            setLargeHeading((String) value);
        } else if (1406 == variableId) {
            String ignored = (String) value;
        } else if (751 == variableId) {
            setIconFont((String) value);
        } else if (107 == variableId) {
            setHeaderIconLayoutType((Integer) value);
        } else if (642 == variableId) {
            setOtpVisible((Boolean) value);
        } else if (1199 == variableId) {
            setCheckboxLayoutType((Integer) value);
        } else if (424 == variableId) {
            setRememberMeAlignment((String) value);
        } else if (1429 == variableId) {
            Integer ignored = (Integer) value;
        } else {
            // Id 645 is checked last. Any other id returns false, telling the caller that the id
            // is not a variable of this binding.
            if (645 != variableId) {
                return false;
            }
            setRememberMeChecked((Boolean) value);
        }
        return true;
    }

    /**
     * Applies only the changes whose bits are set. Values are derived first, then each view group
     * is updated under its own mask, and the included binding is executed last.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking the flags and zeroing them in one locked step means a setter called while the
        // pass runs sets a fresh bit for the next pass, instead of having it wiped here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlagsRequested = 0L;
        }
        // Each field is copied once into a local, so every view updated in this pass sees one
        // value even if a setter changes the field partway through.
        String privacyLink = this.privacyLink;
        String phoneText = this.phoneText;
        String facebookLabel = this.facebookLabel;
        String errorVisibility = this.errorVisibility;
        String passwordLabel = this.passwordLabel;
        ImageView.ScaleType imageScaleType = this.imageScaleType;
        Boolean rememberMe = this.rememberMe;
        Integer borderWidth = this.borderWidth;
        String passwordHint = this.passwordHint;
        String imageUrl = this.imageUrl;
        Integer headingColor = this.headingTextColor;
        Boolean signUpVisible = this.signUpVisible;
        String socialButtonText = this.socialButtonText;
        String iconColor = this.iconColor;
        Integer iconColorCode = this.iconColorCode;
        String fontFamily = this.fontFamily;
        Boolean socialLoginVisible = this.socialLoginVisible;
        Integer socialLayoutType = this.socialLayoutType;
        String titleLabel = this.titleLabel;
        String linkText = this.linkText;
        String buttonLabel = this.buttonLabel;
        String descriptionText = this.descriptionText;
        Integer headerIconColor = this.headerIconColor;
        String codeText = this.codeText;
        String googleButtonText = this.googleButtonText;
        String signUpText = this.signUpText;
        LoginStyleAndNavigation navigation = this.navigation;
        String helperText = this.helperText;
        String termsText = this.termsText;
        LoginPageLoadModel model = this.pageModel;
        String emailInputHint = this.emailInputHint;
        String headerIconName = this.headerIconName;
        String emailText = this.emailText;
        Integer mainLayoutType = this.mainLayoutType;
        String submitText = this.submitText;
        String headerText = this.headerText;
        Boolean checkedState = this.checkedState;
        String subtitle = this.subtitle;
        String emailHint = this.emailHint;
        Integer primaryTextColor = this.primaryTextColor;
        Integer textColorAccent = this.textColorAccent;
        String loginButtonText = this.loginButtonText;
        String passwordText = this.passwordText;
        String largeHeading = this.largeHeading;
        String iconFont = this.iconFont;
        Integer headerIconLayoutType = this.headerIconLayoutType;
        Boolean otpVisible = this.otpVisible;
        Integer checkboxLayoutType = this.checkboxLayoutType;
        String rememberMeAlignment = this.rememberMeAlignment;
        Boolean rememberMeChecked = this.rememberMeChecked;
        // Takes effect only when bit 4 or bit 59 is dirty. For example, "1" gives VISIBLE, while
        // "0" or null gives GONE.
        int errorLayoutVisibility = (dirtyFlags & 0x800000000000010L) != 0L
                && (errorVisibility == null || !errorVisibility.equals("1")) ? View.GONE : View.VISIBLE;
        // The mask covers bits 59, 58 and 7. When it is hit, rememberMe is unboxed with null read
        // as false, and the outcome is recorded as bit 63 for true or bit 62 for false.
        long rememberMeDirty = dirtyFlags & 0xc00000000000080L;
        boolean rememberMeValue;
        if (rememberMeDirty != 0L) {
            rememberMeValue = ViewDataBinding.safeUnbox(rememberMe);
            if (rememberMeDirty != 0L) {
                if (rememberMeValue) {
                    dirtyFlags = dirtyFlags | 0x8000000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000000000000000L;
                }
            }
        } else {
            rememberMeValue = false;
        }
        // Each style local is assigned on every path of the branch that follows. Values that a
        // pass does not need are set to 0 or null, and no view reads them in that pass.
        Integer fieldBgColorInt;
        Integer contentTextColorInt;
        String transParentColorValue;
        String secondLoginHeading;
        int hyperLinkColorCode;
        int buttonBgColorCode;
        String headingIndent;
        int loginBorderColorValueInt;
        Integer fieldTextColorInt;
        int transParentColorCode;
        String buttonTextSize;
        int inputBorderColorValueInt;
        int contentTextColorWithAlpha;
        String buttonFont;
        Integer fieldTextColorWithOpacityInt;
        String contentTextColor;
        String contentTextSize;
        String contentFont;
        String fieldTextColor;
        int layoutTypeFlag;
        String buttonTextColor;
        String contentIndent;
        String signupTextIndent;
        String headingTextColor;
        Integer loginLayout;
        String iconBgColor;
        String iconTextColor;
        String headingFont;
        String headingTextSize;
        String buttonBgColor;
        int loginLayoutValue;
        String loginBorderColor;
        String fieldBgColor;
        // The mask covers bits 59, 29 and 8, so a change to navigation or to borderWidth enters
        // this branch.
        if ((dirtyFlags & 0x800000020000100L) != 0L) {
            // Only bits 59 and 29 count here. A pass in which only borderWidth changed skips the
            // full set of getters.
            long navigationDirty = dirtyFlags & 0x800000020000000L;
            if (navigationDirty != 0L) {
                List<String> loginHeading;
                if (navigation != null) {
                    iconBgColor = navigation.getIconBgColor();
                    hyperLinkColorCode = navigation.getHyperLinkColorCode();
                    iconTextColor = navigation.getIconTextColor();
                    buttonTextSize = navigation.getButtonTextSize();
                    headingTextSize = navigation.getHeadingTextSize();
                    buttonTextColor = navigation.getButtonTextColor();
                    inputBorderColorValueInt = navigation.getLoginBorderColorValueInt();
                    headingFont = navigation.getHeadingFont();
                    // The heading list is read here, but only its second entry is used further on.
                    loginHeading = navigation.getLoginHeading();
                    buttonBgColorCode = navigation.getButtonBgColorCode();
                    fieldTextColorWithOpacityInt = navigation.getFieldTextColorWithOpacityInt();
                    headingIndent = navigation.getHeadingIndent();
                    buttonFont = navigation.getButtonFont();
                    loginBorderColorValueInt = navigation.getLoginBorderColorValueInt();
                    contentTextSize = navigation.getContentTextSize();
                    contentIndent = navigation.getContentIndent();
                    fieldTextColorInt = navigation.getFieldTextColorInt();
                    fieldBgColorInt = navigation.getFieldBgColorInt();
                    contentFont = navigation.getContentFont();
                    transParentColorCode = navigation.getTransParentColorCode();
                    contentTextColorInt = navigation.getContentTextColorInt();
                    fieldTextColor = navigation.getFieldTextColor();
                    headingTextColor = navigation.getHeadingTextColor();
                    signupTextIndent = navigation.getSignupTextIndent();
                    contentTextColorWithAlpha = navigation.getContentTextColorWithAlpha();
                } else {
                    hyperLinkColorCode = 0;
                    inputBorderColorValueInt = 0;
                    buttonBgColorCode = 0;
                    loginBorderColorValueInt = 0;
                    transParentColorCode = 0;
                    contentTextColorWithAlpha = 0;
                    loginHeading = null;
                    iconBgColor = null;
                    iconTextColor = null;
                    buttonTextSize = null;
                    headingTextSize = null;
                    buttonTextColor = null;
                    headingFont = null;
                    fieldTextColorWithOpacityInt = null;
                    headingIndent = null;
                    buttonFont = null;
                    contentTextSize = null;
                    contentIndent = null;
                    fieldTextColorInt = null;
                    fieldBgColorInt = null;
                    contentFont = null;
                    contentTextColorInt = null;
                    fieldTextColor = null;
                    headingTextColor = null;
                    signupTextIndent = null;
                }
                // A non-null list needs at least two entries, or get(1) throws
                // IndexOutOfBoundsException. A null list gives a null second heading.
                if (loginHeading != null) {
                    secondLoginHeading = loginHeading.get(1);
                } else {
                    secondLoginHeading = null;
                }
            } else {
                hyperLinkColorCode = 0;
                inputBorderColorValueInt = 0;
                buttonBgColorCode = 0;
                loginBorderColorValueInt = 0;
                transParentColorCode = 0;
                contentTextColorWithAlpha = 0;
                secondLoginHeading = null;
                iconBgColor = null;
                iconTextColor = null;
                buttonTextSize = null;
                headingTextSize = null;
                buttonTextColor = null;
                headingFont = null;
                fieldTextColorWithOpacityInt = null;
                headingIndent = null;
                buttonFont = null;
                contentTextSize = null;
                contentIndent = null;
                fieldTextColorInt = null;
                fieldBgColorInt = null;
                contentFont = null;
                contentTextColorInt = null;
                fieldTextColor = null;
                headingTextColor = null;
                signupTextIndent = null;
            }
            // These six values are read whenever the branch runs, even when only borderWidth
            // changed, because the background block needs the current layout type and colors.
            if (navigation != null) {
                fieldBgColor = navigation.getFieldBgColor();
                transParentColorValue = navigation.getTransParentColorValue();
                loginBorderColor = navigation.getLoginBorderColor();
                loginLayout = navigation.getLoginLayout();
                buttonBgColor = navigation.getButtonBgColor();
                contentTextColor = navigation.getContentTextColor();
            } else {
                fieldBgColor = null;
                contentTextColor = null;
                transParentColorValue = null;
                loginBorderColor = null;
                loginLayout = null;
                buttonBgColor = null;
            }
            // A null layout unboxes to 0, which is then passed as the layout type to every
            // setLayoutBackground call that uses it.
            loginLayoutValue = ViewDataBinding.safeUnbox(loginLayout);
            if (navigationDirty != 0L) {
                // For example, loginLayout 3 gives 1 and the four guidelines get that value, while
                // 2 or null gives 0.
                layoutTypeFlag = loginLayoutValue == 3 ? 1 : 0;
            } else {
                layoutTypeFlag = 0;
            }
        } else {
            hyperLinkColorCode = 0;
            inputBorderColorValueInt = 0;
            layoutTypeFlag = 0;
            loginLayoutValue = 0;
            buttonBgColorCode = 0;
            loginBorderColorValueInt = 0;
            transParentColorCode = 0;
            contentTextColorWithAlpha = 0;
            headingIndent = null;
            buttonTextColor = null;
            buttonFont = null;
            buttonTextSize = null;
            fieldBgColor = null;
            fieldTextColorInt = null;
            fieldTextColorWithOpacityInt = null;
            buttonBgColor = null;
            fieldBgColorInt = null;
            contentTextSize = null;
            contentTextColor = null;
            contentTextColorInt = null;
            iconBgColor = null;
            iconTextColor = null;
            transParentColorValue = null;
            loginBorderColor = null;
            contentIndent = null;
            contentFont = null;
            headingTextSize = null;
            fieldTextColor = null;
            headingFont = null;
            headingTextColor = null;
            signupTextIndent = null;
            secondLoginHeading = null;
            loginLayout = null;
        }
        int signUpHiddenVisibility;
        int signUpShownVisibility;
        // For example, true makes signUpVisibleLayout VISIBLE and signUpHiddenLayout GONE. False
        // or null does the opposite.
        if ((dirtyFlags & 0x800000000001000L) != 0L) {
            boolean signUpVisibleValue = ViewDataBinding.safeUnbox(signUpVisible);
            signUpHiddenVisibility = signUpVisibleValue ? View.GONE : View.VISIBLE;
            if (signUpVisibleValue) {
                signUpShownVisibility = View.VISIBLE;
            } else {
                signUpShownVisibility = View.GONE;
            }
        } else {
            signUpShownVisibility = 0;
            signUpHiddenVisibility = 0;
        }
        // The mask covers bits 59 and 17. The outcome is written into bit 61 for true or bit 60
        // for false.
        long socialLoginVisibleDirty = dirtyFlags & 0x800000000020000L;
        int socialLoginVisibility;
        if (socialLoginVisibleDirty != 0L) {
            boolean socialLoginVisibleValue = ViewDataBinding.safeUnbox(socialLoginVisible);
            if (socialLoginVisibleDirty != 0L) {
                dirtyFlags = dirtyFlags | (socialLoginVisibleValue ? 2305843009213693952L : 1152921504606846976L);
            }
            // INVISIBLE rather than GONE keeps the social-login containers' space in the layout
            // while they are hidden.
            if (!socialLoginVisibleValue) {
                socialLoginVisibility = View.INVISIBLE;
            } else {
                socialLoginVisibility = View.VISIBLE;
            }
        } else {
            socialLoginVisibility = 0;
        }
        // Each per-field mask is its own bit ORed with bit 59, so a full refresh also sets every
        // one of them.
        long socialLayoutTypeDirty = dirtyFlags & 0x800000000080000L;
        long titleLabelDirty = dirtyFlags & 0x800000000100000L;
        long linkTextDirty = dirtyFlags & 0x800000000200000L;
        long buttonLabelDirty = dirtyFlags & 0x800000000400000L;
        long descriptionTextDirty = dirtyFlags & 0x800000000800000L;
        long codeTextDirty = dirtyFlags & 0x800000004000000L;
        long googleButtonTextDirty = dirtyFlags & 0x800000008000000L;
        long signUpTextDirty = dirtyFlags & 0x800000010000000L;
        long helperTextDirty = dirtyFlags & 0x800000040000000L;
        long termsTextDirty = dirtyFlags & 0x800000080000000L;
        long modelDirty = dirtyFlags & 0x800000100000000L;
        String pageEmailHint;
        String pagePasswordHint;
        String signintext;
        String btnFacebookText;
        String loginbtntext;
        String btntouchText;
        String rememberMeText;
        // Both conditions must hold for the model to be read. When the model is null but dirty,
        // the nulls below are applied, which clears the texts and hints.
        if (modelDirty != 0L && model != null) {
            pagePasswordHint = model.getPasswordHint();
            btntouchText = model.getBtntouchText();
            rememberMeText = model.getRememberMeText();
            loginbtntext = model.getLoginbtntext();
            signintext = model.getSignintext();
            btnFacebookText = model.getBtnFacebookText();
            pageEmailHint = model.getEmailHint();
        } else {
            btntouchText = null;
            loginbtntext = null;
            rememberMeText = null;
            pageEmailHint = null;
            pagePasswordHint = null;
            btnFacebookText = null;
            signintext = null;
        }
        long emailInputHintDirty = dirtyFlags & 0x800000200000000L;
        long emailTextDirty = dirtyFlags & 0x800000800000000L;
        long mainLayoutTypeDirty = dirtyFlags & 0x800002000000000L;
        // Unboxed only when dirty, with null read as 0. The result is used only under the same
        // condition.
        int mainLayoutTypeValue = mainLayoutTypeDirty != 0L ? ViewDataBinding.safeUnbox(mainLayoutType) : 0;
        long submitTextDirty = dirtyFlags & 0x800008000000000L;
        long headerTextDirty = dirtyFlags & 0x800010000000000L;
        long checkedStateDirty = dirtyFlags & 0x800020000000000L;
        boolean checkedStateValue;
        // Null unboxes to false, so a null checkedState unchecks both checkboxes.
        if (checkedStateDirty != 0L) {
            checkedStateValue = ViewDataBinding.safeUnbox(checkedState);
        } else {
            checkedStateValue = false;
        }
        long subtitleDirty = dirtyFlags & 0x800040000000000L;
        long emailHintDirty = dirtyFlags & 0x800200000000000L;
        long primaryTextColorDirty = dirtyFlags & 0x800400000000000L;
        long textColorAccentDirty = dirtyFlags & 0x800800000000000L;
        long loginButtonTextDirty = dirtyFlags & 0x801000000000000L;
        long passwordTextDirty = dirtyFlags & 0x802000000000000L;
        long largeHeadingDirty = dirtyFlags & 0x804000000000000L;
        long headerIconLayoutTypeDirty = dirtyFlags & 0x820000000000000L;
        int headerIconLayoutTypeValue;
        if (headerIconLayoutTypeDirty != 0L) {
            headerIconLayoutTypeValue = ViewDataBinding.safeUnbox(headerIconLayoutType);
        } else {
            headerIconLayoutTypeValue = 0;
        }
        long otpVisibleDirty = dirtyFlags & 0x840000000000000L;
        int otpVisibility;
        // Falls through to VISIBLE when the bit is clean, but the visibility is applied only when
        // the bit is dirty. A dirty null or false value gives GONE.
        if (otpVisibleDirty != 0L && !ViewDataBinding.safeUnbox(otpVisible)) {
            otpVisibility = View.GONE;
        } else {
            otpVisibility = View.VISIBLE;
        }
        long checkboxLayoutTypeDirty = dirtyFlags & 0x880000000000000L;
        int checkboxLayoutTypeValue;
        if (checkboxLayoutTypeDirty != 0L) {
            checkboxLayoutTypeValue = ViewDataBinding.safeUnbox(checkboxLayoutType);
        } else {
            checkboxLayoutTypeValue = 0;
        }
        long rememberMeAlignmentDirty = dirtyFlags & 0x900000000000000L;
        // Bit 63 is set only when rememberMe was dirty and unboxed to true. Otherwise
        // rememberMeChecked is not read and counts as false.
        boolean rememberMeCheckedValue = (dirtyFlags & 0x8000000000000000L) != 0L
                ? ViewDataBinding.safeUnbox(rememberMeChecked) : false;
        long rememberMeVisibilityDirty = dirtyFlags & 0xc00000000000080L;
        int signUpLayoutVisibility;
        if (rememberMeVisibilityDirty != 0L) {
            // For example, rememberMe true with rememberMeChecked true gives VISIBLE. True with
            // null, or false with true, gives GONE.
            signUpLayoutVisibility = rememberMeValue && rememberMeCheckedValue ? View.VISIBLE : View.GONE;
        } else {
            signUpLayoutVisibility = 0;
        }
        if (mainLayoutTypeDirty != 0L) {
            // mainContainer gets the unboxed main layout type. The unbox reads null as 0.
            ViewBindingAdapters.applyLayoutType(this.mainContainer, mainLayoutTypeValue);
        }
        if ((0x800000000000400L & dirtyFlags) != 0L) {
            // All four logo images load the same URL, so they always show the same picture.
            CoreBindingAdapter.setImageFromUrlOrDrawable(logoImage, imageUrl, null, null, null, null, null, null, null,
                    null, null, null);
            CoreBindingAdapter.setImageFromUrlOrDrawable(secondLogoImage, imageUrl, null, null, null, null, null, null,
                    null, null, null, null);
            CoreBindingAdapter.setImageFromUrlOrDrawable(thirdLogoImage, imageUrl, null, null, null, null, null, null,
                    null, null, null, null);
            CoreBindingAdapter.setImageFromUrlOrDrawable(fourthLogoImage, imageUrl, null, null, null, null, null, null,
                    null, null, null, null);
        }
        if ((dirtyFlags & 0x800000000020000L) != 0L) {
            // All three social-login containers get the same visibility value.
            socialLoginRow.setVisibility(socialLoginVisibility);
            socialLoginPanel.setVisibility(socialLoginVisibility);
            socialLoginSection.setVisibility(socialLoginVisibility);
        }
        if ((dirtyFlags & 0x800000020000000L) != 0L) {
            // The heading indent string serves as the layout gravity of the social rows, and later
            // as the text alignment of the headings, so one setting lines them up.
            ViewBindingAdapters.setLayoutGravity(socialLoginRow, headingIndent);
            ViewBindingAdapters.setLayoutGravity(socialLoginPanel, headingIndent);
            ViewBindingAdapters.setLayoutGravity(socialLoginSection, headingIndent);
            // Filled buttons take the button text color. The third argument of
            // setCoreContentTextSize changes per view: 0.8F for the smaller buttons, 0.9F for
            // signInButton, socialButton and termsButton.
            ViewBindingAdapters.setButtonTextColor(loginButton, buttonTextColor);
            CoreBindingAdapter.setCoreContentTextSize(loginButton, buttonTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(loginButton, buttonFont, null, null);
            ViewBindingAdapters.setButtonTextColor(phoneButton, contentTextColor);
            CoreBindingAdapter.setCoreContentTextSize(phoneButton, contentTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(phoneButton, contentFont, null, null);
            ViewBindingAdapters.setButtonTextColor(otpButton, buttonTextColor);
            CoreBindingAdapter.setCoreContentTextSize(otpButton, buttonTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(otpButton, buttonFont, null, null);
            // The outlined buttons use the button background color as their text color, and are
            // given buttonBgColorCode and transParentColorCode with a 2.0F border argument, which
            // sets them apart from the filled buttons.
            ViewBindingAdapters.setButtonTextColor(otpOutlinedButton, buttonBgColor);
            CoreBindingAdapter.setRoundCornerViewWithBorder(otpOutlinedButton, buttonBgColorCode, transParentColorCode,
                    2.0F, null, null, 1);
            CoreBindingAdapter.setCoreContentTextSize(otpOutlinedButton, buttonTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(otpOutlinedButton, buttonFont, null, null);
            ViewBindingAdapters.setButtonTextColor(signInButton, buttonTextColor);
            CoreBindingAdapter.setCoreContentTextSize(signInButton, buttonTextSize, 0.9F);
            CoreBindingAdapter.setCoreFont(signInButton, buttonFont, null, null);
            ViewBindingAdapters.setButtonTextColor(socialButton, buttonTextColor);
            // socialButton and termsButton pass buttonBgColorCode in both color positions with a
            // 2.5F argument.
            CoreBindingAdapter.setRoundCornerViewWithBorder(socialButton, buttonBgColorCode, buttonBgColorCode, 2.5F,
                    null, null, 1);
            CoreBindingAdapter.setCoreContentTextSize(socialButton, buttonTextSize, 0.9F);
            CoreBindingAdapter.setCoreFont(socialButton, buttonFont, null, null);
            ViewBindingAdapters.setButtonTextColor(touchIdButton, buttonTextColor);
            CoreBindingAdapter.setCoreContentTextSize(touchIdButton, buttonTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(touchIdButton, buttonFont, null, null);
            ViewBindingAdapters.setButtonTextColor(touchIdOutlinedButton, buttonBgColor);
            CoreBindingAdapter.setRoundCornerViewWithBorder(touchIdOutlinedButton, buttonBgColorCode,
                    transParentColorCode, 2.0F, null, null, 1);
            CoreBindingAdapter.setCoreContentTextSize(touchIdOutlinedButton, buttonTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(touchIdOutlinedButton, buttonFont, null, null);
            ViewBindingAdapters.setButtonTextColor(termsButton, buttonTextColor);
            CoreBindingAdapter.setRoundCornerViewWithBorder(termsButton, buttonBgColorCode, buttonBgColorCode, 2.5F,
                    null, null, 1);
            CoreBindingAdapter.setCoreContentTextSize(termsButton, buttonTextSize, 0.9F);
            CoreBindingAdapter.setCoreFont(termsButton, buttonFont, null, null);
            CoreBindingAdapter.setCoreContentTextSize(rememberMeCheckBox, contentTextSize, 0.9F);
            CoreBindingAdapter.setCoreFont(rememberMeCheckBox, contentFont, null, null);
            CoreBindingAdapter.setCoreContentTextSize(secondRememberMeCheckBox, contentTextSize, 0.9F);
            CoreBindingAdapter.setCoreFont(secondRememberMeCheckBox, contentFont, null, null);
            ViewBindingAdapters.setTextAlignment(titleText, headingIndent);
            CoreBindingAdapter.setCoreContentTextSize(titleText, headingTextSize, 1.0F);
            CoreBindingAdapter.setCoreFont(titleText, headingFont, null, null);
            CoreBindingAdapter.setCoreContentTextSize(emailInput, contentTextSize, 0.8F);
            // The text color and hint color of the Material email and password inputs come from
            // the integer forms of the field text color, with the hint using the opacity variant.
            CoreBindingAdapter.setTextColor(emailInput, fieldTextColorInt, null, null, null);
            CoreBindingAdapter.setCoreFont(emailInput, contentFont, null, null);
            CoreBindingAdapter.setHintColor(emailInput, fieldTextColorWithOpacityInt, null);
            CoreBindingAdapter.setCoreContentTextSize(passwordInput, contentTextSize, 0.8F);
            CoreBindingAdapter.setTextColor(passwordInput, fieldTextColorInt, null, null, null);
            CoreBindingAdapter.setCoreFont(passwordInput, contentFont, null, null);
            CoreBindingAdapter.setHintColor(passwordInput, fieldTextColorWithOpacityInt, null);
            // The plain EditTexts take the string field text color for both text and hint, so
            // their hint is not faded the way the Material inputs' hints are.
            ViewBindingAdapters.setTextColor(emailEditText, fieldTextColor);
            ViewBindingAdapters.setHintTextColor(emailEditText, fieldTextColor);
            CoreBindingAdapter.setCoreFont(emailEditText, contentFont, null, null);
            CoreBindingAdapter.setCoreContentTextSize(emailEditText, contentTextSize, null);
            ViewBindingAdapters.setTextColor(passwordEditText, fieldTextColor);
            ViewBindingAdapters.setHintTextColor(passwordEditText, fieldTextColor);
            CoreBindingAdapter.setCoreFont(passwordEditText, contentFont, null, null);
            CoreBindingAdapter.setCoreContentTextSize(passwordEditText, contentTextSize, null);
            ViewBindingAdapters.setTextColor(helperEditText, fieldTextColor);
            ViewBindingAdapters.setHintTextColor(helperEditText, fieldTextColor);
            // All four guidelines get the same flag, derived from loginLayout being 3.
            ViewBindingAdapters.applyLayoutType(startGuideline, layoutTypeFlag);
            ViewBindingAdapters.applyLayoutType(endGuideline, layoutTypeFlag);
            ViewBindingAdapters.applyLayoutType(topGuideline, layoutTypeFlag);
            ViewBindingAdapters.applyLayoutType(bottomGuideline, layoutTypeFlag);
            ViewBindingAdapters.setLayoutGravity(headingContainer, headingIndent);
            ViewBindingAdapters.setLayoutGravity(secondHeadingContainer, headingIndent);
            ViewBindingAdapters.setTextColor(codeEditText, fieldTextColor);
            // codeEditText takes the border color code and the field background code, with 1.0F
            // arguments. inputField and the OTP digit boxes take the same colors with 0.5F.
            CoreBindingAdapter.setRoundCornerViewWithBorder(codeEditText, loginBorderColorValueInt, fieldBgColorInt,
                    1.0F, 1.0F, null, null);
            // Both input layouts get the field text color in both color positions, 0.4F arguments,
            // the input border code and the field background code.
            CoreBindingAdapter.setUpTextInputWithBorderColor(emailInputLayout, fieldTextColorInt, fieldTextColorInt,
                    0.4F, 0.4F, inputBorderColorValueInt, null, fieldBgColorInt, null);
            CoreBindingAdapter.setUp(emailInputLayout, fieldTextColorInt, fieldTextColorInt, null, null);
            CoreBindingAdapter.setCoreFont(emailInputLayout, contentFont, null, null);
            CoreBindingAdapter.setUpTextInputWithBorderColor(passwordInputLayout, fieldTextColorInt,
                    fieldTextColorInt, 0.4F, 0.4F, inputBorderColorValueInt, null, fieldBgColorInt, null);
            CoreBindingAdapter.setUp(passwordInputLayout, fieldTextColorInt, fieldTextColorInt, null, null);
            // Turns on the password toggle and colors it with the faded field text color.
            CoreBindingAdapter.setTextInputLayoutPasswordToggleVisibilityAndColor(passwordInputLayout, Boolean.TRUE,
                    fieldTextColorWithOpacityInt);
            // Only the password layout gets an extra string-based background from fieldBgColor,
            // with layout type 0.
            ViewBindingAdapters.setLayoutBackground(passwordInputLayout, 0, null, fieldBgColor, null, null);
            CoreBindingAdapter.setCoreFont(passwordInputLayout, contentFont, null, null);
            // The error, content and checkbox layouts align with the content indent, while
            // signUpLayout uses the separate signup indent.
            ViewBindingAdapters.setLayoutGravity(errorLayout, contentIndent);
            ViewBindingAdapters.setLayoutGravity(secondErrorLayout, contentIndent);
            ViewBindingAdapters.setLayoutGravity(contentLayout, contentIndent);
            ViewBindingAdapters.setLayoutGravity(secondContentLayout, contentIndent);
            ViewBindingAdapters.setLayoutGravity(checkboxLayout, contentIndent);
            ViewBindingAdapters.setLayoutGravity(signUpLayout, signupTextIndent);
            ViewBindingAdapters.setTextColor(inputField, fieldTextColor);
            CoreBindingAdapter.setRoundCornerViewWithBorder(inputField, loginBorderColorValueInt, fieldBgColorInt,
                    0.5F, 0.5F, null, null);
            ViewBindingAdapters.setTextColor(otpDigitOne, fieldTextColor);
            CoreBindingAdapter.setRoundCornerViewWithBorder(otpDigitOne, loginBorderColorValueInt, fieldBgColorInt,
                    0.5F, 0.5F, null, null);
            ViewBindingAdapters.setTextColor(otpDigitTwo, fieldTextColor);
            CoreBindingAdapter.setRoundCornerViewWithBorder(otpDigitTwo, loginBorderColorValueInt, fieldBgColorInt,
                    0.5F, 0.5F, null, null);
            ViewBindingAdapters.setTextColor(otpDigitThree, fieldTextColor);
            CoreBindingAdapter.setRoundCornerViewWithBorder(otpDigitThree, loginBorderColorValueInt, fieldBgColorInt,
                    0.5F, 0.5F, null, null);
            ViewBindingAdapters.setTextColor(otpDigitFour, fieldTextColor);
            CoreBindingAdapter.setRoundCornerViewWithBorder(otpDigitFour, loginBorderColorValueInt, fieldBgColorInt,
                    0.5F, 0.5F, null, null);
            CoreBindingAdapter.setRoundCornerViewWithBorder(outlinedCard, buttonBgColorCode, transParentColorCode,
                    2.0F, null, null, 1);
            CoreBindingAdapter.setRoundCornerViewWithBorder(secondOutlinedCard, buttonBgColorCode,
                    transParentColorCode, 2.0F, null, null, 1);
            // The Facebook label's size comes from the heading text size, but the Google label's
            // size comes from the second heading entry, both with 0.75F.
            CoreBindingAdapter.setHeadingTextSize(facebookButtonText, headingTextSize, 0.75F);
            CoreBindingAdapter.setHeadingTextSize(googleButtonLabel, secondLoginHeading, 0.75F);
            ViewBindingAdapters.setTextGravity(signInHeading, headingIndent);
            CoreBindingAdapter.setCoreContentTextSize(signInHeading, headingTextSize, 1.0F);
            CoreBindingAdapter.setCoreFont(signInHeading, headingFont, null, null);
            // headerTextView and helperTextView take their color from the navigation heading color
            // string. The other headings are colored from headingTextColor in a later block.
            ViewBindingAdapters.setTextColor(headerTextView, headingTextColor);
            CoreBindingAdapter.setCoreFont(headerTextView, headingFont, null, null);
            // These label colors are set here first, and the textColorAccent block runs later in
            // the same pass, so when both are dirty the accent color ends up on the labels.
            ViewBindingAdapters.setTextColor(rememberMeLabel, contentTextColor);
            CoreBindingAdapter.setCoreContentTextSize(rememberMeLabel, contentTextSize, 0.9F);
            CoreBindingAdapter.setCoreFont(rememberMeLabel, contentFont, null, null);
            ViewBindingAdapters.setTextColor(secondRememberMeLabel, contentTextColor);
            CoreBindingAdapter.setCoreContentTextSize(secondRememberMeLabel, contentTextSize, 0.9F);
            CoreBindingAdapter.setCoreFont(secondRememberMeLabel, contentFont, null, null);
            // The icon and its color come from string resources. loginLayout can be null here when
            // navigation is null.
            ViewBindingAdapters.setSocialIcon(facebookIcon, null,
                    facebookIcon.getResources().getString(R.string.facebook_icon),
                    facebookIcon.getResources().getString(R.string.facebook_color_light), loginLayout);
            // Each field icon gets the layout, border color and icon colors. Its name comes from a
            // string resource, except for passIcon, which passes the literal "pass".
            FieldIconBindingAdapters.setFieldIcon(emailIcon, loginLayout, loginBorderColor, iconBgColor,
                    iconTextColor, emailIcon.getResources().getString(R.string.field_email));
            FieldIconBindingAdapters.setFieldIcon(passIcon, loginLayout, loginBorderColor, iconBgColor, iconTextColor,
                    "pass");
            FieldIconBindingAdapters.setFieldIcon(passwordIcon, loginLayout, loginBorderColor, iconBgColor,
                    iconTextColor, passwordIcon.getResources().getString(R.string.field_password));
            // submitButton is styled like the other outlined buttons: the background color as text
            // color, and a transparent fill code.
            ViewBindingAdapters.setButtonTextColor(submitButton, buttonBgColor);
            CoreBindingAdapter.setRoundCornerViewWithBorder(submitButton, buttonBgColorCode, transParentColorCode,
                    2.0F, null, null, 1);
            CoreBindingAdapter.setCoreContentTextSize(submitButton, buttonTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(submitButton, buttonFont, null, null);
            ViewBindingAdapters.setTextGravity(emailHintText, contentIndent);
            // emailHintText gets the content color with a 0.7F argument, which the other content
            // texts do not get.
            CoreBindingAdapter.setTextColor(emailHintText, contentTextColorInt, 0.7F, null, null);
            CoreBindingAdapter.setCoreContentTextSize(emailHintText, contentTextSize, 1.0F);
            CoreBindingAdapter.setCoreFont(emailHintText, contentFont, null, null);
            ViewBindingAdapters.setTextColor(facebookLabelText, contentTextColor);
            ViewBindingAdapters.setTextGravity(facebookLabelText, contentIndent);
            CoreBindingAdapter.setCoreContentTextSize(facebookLabelText, contentTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(facebookLabelText, contentFont, null, null);
            ViewBindingAdapters.setTextColor(secondFacebookLabelText, contentTextColor);
            // secondFacebookLabelText aligns with the signup indent, while its sibling uses the
            // content indent.
            ViewBindingAdapters.setTextGravity(secondFacebookLabelText, signupTextIndent);
            CoreBindingAdapter.setCoreContentTextSize(secondFacebookLabelText, contentTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(secondFacebookLabelText, contentFont, null, null);
            ViewBindingAdapters.setTextColor(privacyLinkText, contentTextColor);
            ViewBindingAdapters.setTextGravity(privacyLinkText, contentIndent);
            CoreBindingAdapter.setCoreContentTextSize(privacyLinkText, contentTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(privacyLinkText, contentFont, null, null);
            // These texts pass Boolean.FALSE as the last font argument. descriptionTextView also
            // asks for "bold".
            CoreBindingAdapter.setCoreFont(agreementText, contentFont, null, Boolean.FALSE);
            CoreBindingAdapter.setCoreContentTextSize(agreementText, contentTextSize, 0.9F);
            CoreBindingAdapter.setCoreFont(signUpTextView, contentFont, null, Boolean.FALSE);
            CoreBindingAdapter.setCoreContentTextSize(signUpTextView, contentTextSize, 0.9F);
            CoreBindingAdapter.setTextColor(signUpTextView, contentTextColorInt, null, null, null);
            CoreBindingAdapter.setCoreFont(descriptionTextView, contentFont, "bold", Boolean.FALSE);
            CoreBindingAdapter.setCoreContentTextSize(descriptionTextView, contentTextSize, 0.9F);
            CoreBindingAdapter.setCoreFont(descriptionLinkText, contentFont, null, Boolean.FALSE);
            CoreBindingAdapter.setCoreContentTextSize(descriptionLinkText, contentTextSize, 0.9F);
            // descriptionLinkText takes the hyperlink color code instead of the content color.
            CoreBindingAdapter.setTextColor(descriptionLinkText, hyperLinkColorCode, null, null, null);
            ViewBindingAdapters.setTextColor(passwordLabelText, buttonTextColor);
            CoreBindingAdapter.setCoreContentTextSize(passwordLabelText, buttonTextSize, 0.8F);
            CoreBindingAdapter.setCoreFont(passwordLabelText, buttonFont, null, null);
            ViewBindingAdapters.setTextColor(helperTextView, headingTextColor);
            ViewBindingAdapters.setTextGravity(helperTextView, headingIndent);
            CoreBindingAdapter.setCoreFont(helperTextView, headingFont, null, null);
            ViewBindingAdapters.setTextAlignment(subtitleText, headingIndent);
            // The heading texts share the heading size with different arguments: 1.0F for
            // titleText and headingSubText, 1.5F for subtitleText and 2.0F for largeHeadingText.
            CoreBindingAdapter.setCoreContentTextSize(subtitleText, headingTextSize, 1.5F);
            CoreBindingAdapter.setCoreFont(subtitleText, headingFont, null, null);
            ViewBindingAdapters.setTextAlignment(headingSubText, headingIndent);
            CoreBindingAdapter.setCoreContentTextSize(headingSubText, headingTextSize, 1.0F);
            CoreBindingAdapter.setCoreFont(headingSubText, headingFont, null, null);
            // Both dividers are filled with the content text color at its alpha variant.
            BackgroundBindingAdapters.setColorBackground(startDivider, contentTextColorWithAlpha, null, null, 0.0F);
            BackgroundBindingAdapters.setColorBackground(endDivider, contentTextColorWithAlpha, null, null, 0.0F);
            ViewBindingAdapters.setTextAlignment(largeHeadingText, headingIndent);
            CoreBindingAdapter.setCoreContentTextSize(largeHeadingText, headingTextSize, 2.0F);
            CoreBindingAdapter.setCoreFont(largeHeadingText, headingFont, null, null);
        }
        // loginButton's text depends only on bit 48 and bit 59, separately from its styling.
        if (loginButtonTextDirty != 0L) {
            TextBindingAdapters.setText(loginButton, loginButtonText);
        }
        // Runs for navigation, borderWidth or a full refresh. The layout type and colors come from
        // values read even when navigation itself is clean. Most views pass 10 as the fifth
        // argument and socialIconBackground passes 15.
        if ((dirtyFlags & 0x800000020000100L) != 0L) {
            ViewBindingAdapters.setLayoutBackground(loginButton, loginLayoutValue, buttonBgColor, buttonBgColor, 10,
                    borderWidth);
            ViewBindingAdapters.setLayoutBackground(phoneButton, loginLayoutValue, contentTextColor, null, 10,
                    borderWidth);
            ViewBindingAdapters.setLayoutBackground(otpButton, loginLayoutValue, buttonBgColor, buttonBgColor, 10,
                    borderWidth);
            // The outlined buttons, socialButton, termsButton and submitButton pass layout type 0
            // with no border color, so loginLayout does not change their shape.
            ViewBindingAdapters.setLayoutBackground(otpOutlinedButton, 0, null, transParentColorValue, 10,
                    borderWidth);
            ViewBindingAdapters.setLayoutBackground(signInButton, loginLayoutValue, buttonBgColor, buttonBgColor, 10,
                    borderWidth);
            ViewBindingAdapters.setLayoutBackground(socialButton, 0, null, buttonBgColor, 10, borderWidth);
            ViewBindingAdapters.setLayoutBackground(touchIdButton, loginLayoutValue, buttonBgColor, buttonBgColor, 10,
                    borderWidth);
            ViewBindingAdapters.setLayoutBackground(touchIdOutlinedButton, 0, null, transParentColorValue, 10,
                    borderWidth);
            ViewBindingAdapters.setLayoutBackground(termsButton, 0, null, buttonBgColor, 10, borderWidth);
            // The Facebook background uses one color resource in both color positions, while the
            // Google background uses separate black and white resources.
            ViewBindingAdapters.setLayoutBackground(facebookButtonBackground, loginLayoutValue,
                    facebookButtonBackground.getResources().getString(R.string.facebook_color),
                    facebookButtonBackground.getResources().getString(R.string.facebook_color), 10, borderWidth);
            ViewBindingAdapters.setLayoutBackground(googleButtonBackground, loginLayoutValue,
                    googleButtonBackground.getResources().getString(R.string.google_black),
                    googleButtonBackground.getResources().getString(R.string.google_white), 10, borderWidth);
            // The email, password and OTP field backgrounds share the border color and field
            // background, so they always match.
            ViewBindingAdapters.setLayoutBackground(emailFieldBackground, loginLayoutValue, loginBorderColor,
                    fieldBgColor, 10, borderWidth);
            ViewBindingAdapters.setLayoutBackground(passwordFieldBackground, loginLayoutValue, loginBorderColor,
                    fieldBgColor, 10, borderWidth);
            ViewBindingAdapters.setLayoutBackground(otpFieldBackground, loginLayoutValue, loginBorderColor,
                    fieldBgColor, 10, borderWidth);
            ViewBindingAdapters.setLayoutBackground(socialIconBackground, loginLayoutValue, loginBorderColor,
                    buttonBgColor, 15, borderWidth);
            ViewBindingAdapters.setLayoutBackground(submitButton, 0, null, transParentColorValue, 10, borderWidth);
        }
        if ((dirtyFlags & 0x800000000000004L) != 0L) {
            TextBindingAdapters.setText(phoneButton, phoneText);
        }
        // Both OTP buttons get the same label.
        if (buttonLabelDirty != 0L) {
            TextBindingAdapters.setText(otpButton, buttonLabel);
            TextBindingAdapters.setText(otpOutlinedButton, buttonLabel);
        }
        if (otpVisibleDirty != 0L) {
            // The visibility value is GONE or VISIBLE, never INVISIBLE, so hidden OTP buttons give
            // up their space.
            otpButton.setVisibility(otpVisibility);
            otpOutlinedButton.setVisibility(otpVisibility);
        }
        // Runs when pageModel or bit 59 is dirty. A null model writes nulls into every one of
        // these views.
        if (modelDirty != 0L) {
            TextBindingAdapters.setText(signInButton, loginbtntext);
            TextBindingAdapters.setText(touchIdButton, btntouchText);
            TextBindingAdapters.setText(touchIdOutlinedButton, btntouchText);
            TextBindingAdapters.setText(rememberMeCheckBox, rememberMeText);
            TextBindingAdapters.setText(secondRememberMeCheckBox, rememberMeText);
            // The email and password hints from the model go on the plain EditTexts. The Material
            // inputs take their hints from emailInputHint and passwordHint.
            emailEditText.setHint(pageEmailHint);
            passwordEditText.setHint(pagePasswordHint);
            TextBindingAdapters.setText(facebookButtonText, btnFacebookText);
            TextBindingAdapters.setText(signInHeading, signintext);
        }
        if ((dirtyFlags & 0x800000000002000L) != 0L) {
            TextBindingAdapters.setText(socialButton, socialButtonText);
        }
        if (termsTextDirty != 0L) {
            TextBindingAdapters.setText(termsButton, termsText);
        }
        // Both checkboxes always get the same checked state.
        if (checkedStateDirty != 0L) {
            CheckBoxBindingAdapters.setChecked(rememberMeCheckBox, checkedStateValue);
            CheckBoxBindingAdapters.setChecked(secondRememberMeCheckBox, checkedStateValue);
        }
        // Placed after the styling block, so when both are dirty in one pass, the accent color
        // overrides the navigation-based label colors.
        if (textColorAccentDirty != 0L) {
            CoreBindingAdapter.setCompatRadioButtonStyle(rememberMeCheckBox, textColorAccent, textColorAccent, null,
                    null);
            CoreBindingAdapter.setTextColor(rememberMeCheckBox, textColorAccent, null, null, null);
            CoreBindingAdapter.setCompatRadioButtonStyle(secondRememberMeCheckBox, textColorAccent, textColorAccent,
                    null, null);
            CoreBindingAdapter.setTextColor(secondRememberMeCheckBox, textColorAccent, null, null, null);
            CoreBindingAdapter.setTextColor(rememberMeLabel, textColorAccent, null, null, null);
            CoreBindingAdapter.setTextColor(secondRememberMeLabel, textColorAccent, null, null, null);
            CoreBindingAdapter.setTextColor(agreementText, textColorAccent, null, null, null);
            CoreBindingAdapter.setTextColor(descriptionTextView, textColorAccent, null, null, null);
        }
        if (titleLabelDirty != 0L) {
            TextBindingAdapters.setText(titleText, titleLabel);
        }
        // headingTextColor is applied to five heading views. titleText and headingSubText also
        // pass 0.4F and 0.6F.
        if ((dirtyFlags & 0x800000000000800L) != 0L) {
            CoreBindingAdapter.setTextColor(titleText, headingColor, 0.4F, null, null);
            CoreBindingAdapter.setTextColor(signInHeading, headingColor, null, null, null);
            CoreBindingAdapter.setTextColor(subtitleText, headingColor, null, null, null);
            CoreBindingAdapter.setTextColor(headingSubText, headingColor, 0.6F, null, null);
            CoreBindingAdapter.setTextColor(largeHeadingText, headingColor, null, null, null);
        }
        if (emailInputHintDirty != 0L) {
            emailInput.setHint(emailInputHint);
        }
        // The same email text goes into both email fields.
        if (emailTextDirty != 0L) {
            TextBindingAdapters.setText(emailInput, emailText);
            TextBindingAdapters.setText(emailEditText, emailText);
        }
        if ((dirtyFlags & 0x800000000000200L) != 0L) {
            passwordInput.setHint(passwordHint);
        }
        // The same password text goes into both password fields.
        if (passwordTextDirty != 0L) {
            TextBindingAdapters.setText(passwordInput, passwordText);
            TextBindingAdapters.setText(passwordEditText, passwordText);
        }
        // Bindings that only run on a full invalidation.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            // Every EditText gets its text size from the same integer resource, so these sizes
            // change only on a full refresh and never follow navigation.
            TextSizeBindingAdapters.setTextSizeFromResource(emailEditText, R.integer.signUpLayoutTextSize,
                    emailEditText);
            TextSizeBindingAdapters.setTextSizeFromResource(passwordEditText, R.integer.signUpLayoutTextSize,
                    passwordEditText);
            TextSizeBindingAdapters.setTextSizeFromResource(helperEditText, R.integer.signUpLayoutTextSize,
                    helperEditText);
            TextSizeBindingAdapters.setTextSizeFromResource(codeEditText, R.integer.signUpLayoutTextSize,
                    codeEditText);
            TextSizeBindingAdapters.setTextSizeFromResource(inputField, R.integer.signUpLayoutTextSize, inputField);
            TextSizeBindingAdapters.setTextSizeFromResource(otpDigitOne, R.integer.signUpLayoutTextSize, otpDigitOne);
            TextSizeBindingAdapters.setTextSizeFromResource(otpDigitTwo, R.integer.signUpLayoutTextSize, otpDigitTwo);
            TextSizeBindingAdapters.setTextSizeFromResource(otpDigitThree, R.integer.signUpLayoutTextSize,
                    otpDigitThree);
            TextSizeBindingAdapters.setTextSizeFromResource(otpDigitFour, R.integer.signUpLayoutTextSize,
                    otpDigitFour);
            // The Facebook label is fixed to white and the Google label to black, regardless of
            // navigation.
            ViewBindingAdapters.setTextColor(facebookButtonText, "#ffffff");
            ViewBindingAdapters.setTextColor(googleButtonLabel, "#000000");
            // The description texts get a 0.8F heading-size argument with a null size.
            CoreBindingAdapter.setHeadingTextSize(descriptionTextView, null, 0.8F);
            CoreBindingAdapter.setHeadingTextSize(descriptionLinkText, null, 0.8F);
        }
        if (helperTextDirty != 0L) {
            // The helper text is used twice: as the hint of the EditText and as the text of
            // helperTextView.
            helperEditText.setHint(helperText);
            TextBindingAdapters.setText(helperTextView, helperText);
        }
        // Mask: bit 59, iconFont (bit 52) and iconColorCode (bit 15).
        if ((dirtyFlags & 0x810000000008000L) != 0L) {
            // closeIcon uses a fixed icon name with a 1.0F argument and the integer iconColorCode.
            // Its string color argument is null.
            CoreBindingAdapter.setUpCoreIconView(closeIcon, "iconz_close", iconFont, 1.0F, iconColorCode, null, null,
                    null, 0, 0);
        }
        if (codeTextDirty != 0L) {
            TextBindingAdapters.setText(codeEditText, codeText);
        }
        if (headerIconLayoutTypeDirty != 0L) {
            // headerIcon's layout type is applied in a separate step from its icon setup, under
            // its own bit.
            ViewBindingAdapters.applyLayoutType(headerIcon, headerIconLayoutTypeValue);
        }
        // Mask 0x810000402004000L is bit 59, iconFont (bit 52), headerIconName (bit 34), headerIconColor (bit
        // 25) and iconColor (bit 14). A change to any one of them redraws headerIcon with all four
        // values.
        if ((dirtyFlags & 0x810000402004000L) != 0L) {
            // The header icon uses a 1.2F argument and passes both the integer headerIconColor and
            // the string iconColor.
            CoreBindingAdapter.setUpCoreIconView(headerIcon, headerIconName, iconFont, 1.2F, headerIconColor, null, null,
                    iconColor, 0, 0);
        }
        if ((dirtyFlags & 0x800000000000040L) != 0L) {
            // A null scale type falls back to FIT_CENTER, so a cleared value does not leave the
            // previous scale type in place.
            backgroundImage.setScaleType(imageScaleType != null ? imageScaleType : ImageView.ScaleType.FIT_CENTER);
        }
        if ((dirtyFlags & 0x800000000000010L) != 0L) {
            // Both error layouts share the visibility computed from errorVisibility.
            errorLayout.setVisibility(errorLayoutVisibility);
            secondErrorLayout.setVisibility(errorLayoutVisibility);
        }
        if (checkboxLayoutTypeDirty != 0L) {
            ViewBindingAdapters.applyLayoutType(checkboxLayout, checkboxLayoutTypeValue);
        }
        if (rememberMeVisibilityDirty != 0L) {
            // signUpLayout follows the rememberMe and rememberMeChecked pair rather than
            // signUpVisible.
            signUpLayout.setVisibility(signUpLayoutVisibility);
        }
        if ((dirtyFlags & 0x800000000001000L) != 0L) {
            // signUpShownVisibility and signUpHiddenVisibility are always opposite, so exactly one
            // of these two layouts is shown.
            signUpVisibleLayout.setVisibility(signUpShownVisibility);
            signUpHiddenLayout.setVisibility(signUpHiddenVisibility);
        }
        if ((dirtyFlags & 0x800000000000100L) != 0L) {
            // borderedContainer gets only the border width, with layout type 0 and null colors and
            // corner.
            ViewBindingAdapters.setLayoutBackground(borderedContainer, 0, null, null, null, borderWidth);
        }
        if (socialLayoutTypeDirty != 0L) {
            // Passed to the included binding, which handles it in its own pass at the end of this
            // method.
            loadingContainer.setSocialLayoutType(socialLayoutType);
        }
        if (linkTextDirty != 0L) {
            TextBindingAdapters.setText(linkTextView, linkText);
        }
        // linkTextView takes its color from primaryTextColor and its font from fontFamily, both
        // independent of navigation.
        if (primaryTextColorDirty != 0L) {
            CoreBindingAdapter.setTextColor(linkTextView, primaryTextColor, null, null, null);
        }
        if ((dirtyFlags & 0x800000000010000L) != 0L) {
            CoreBindingAdapter.setCoreFont(linkTextView, fontFamily, null, null);
        }
        if (googleButtonTextDirty != 0L) {
            TextBindingAdapters.setText(googleButtonLabel, googleButtonText);
        }
        if (headerTextDirty != 0L) {
            TextBindingAdapters.setText(headerTextView, headerText);
        }
        if (rememberMeAlignmentDirty != 0L) {
            // Both remember-me labels get the same alignment string.
            ViewBindingAdapters.setTextAlignment(rememberMeLabel, rememberMeAlignment);
            ViewBindingAdapters.setTextAlignment(secondRememberMeLabel, rememberMeAlignment);
        }
        if (submitTextDirty != 0L) {
            TextBindingAdapters.setText(submitButton, submitText);
        }
        if (emailHintDirty != 0L) {
            // The hint string is written as ordinary text into emailHintText.
            TextBindingAdapters.setText(emailHintText, emailHint);
        }
        if ((dirtyFlags & 0x800000000000008L) != 0L) {
            // Both Facebook label texts get the same label.
            TextBindingAdapters.setText(facebookLabelText, facebookLabel);
            TextBindingAdapters.setText(secondFacebookLabelText, facebookLabel);
        }
        if ((dirtyFlags & 0x800000000000002L) != 0L) {
            TextBindingAdapters.setText(privacyLinkText, privacyLink);
        }
        if (signUpTextDirty != 0L) {
            TextBindingAdapters.setText(signUpTextView, signUpText);
        }
        if (descriptionTextDirty != 0L) {
            // Both description texts get the same string, one styled as content and one colored as
            // a link.
            TextBindingAdapters.setText(descriptionTextView, descriptionText);
            TextBindingAdapters.setText(descriptionLinkText, descriptionText);
        }
        if ((dirtyFlags & 0x800000000000020L) != 0L) {
            TextBindingAdapters.setText(passwordLabelText, passwordLabel);
        }
        if (subtitleDirty != 0L) {
            TextBindingAdapters.setText(subtitleText, subtitle);
        }
        if (largeHeadingDirty != 0L) {
            TextBindingAdapters.setText(largeHeadingText, largeHeading);
        }
        // The included loading-container binding runs its own pending work after this binding's
        // views are done, which is also what applies a forwarded socialLayoutType.
        ViewDataBinding.executeBindingsOn(loadingContainer);
    }
}
