/*
 * Holds the views of the login page as public final references and declares the values the page
 * binds into them, so data goes in through typed setters. The constructor takes the binding
 * component, the root view and then every view in a fixed order. It hands the first two to
 * ViewDataBinding with a count of one observed slot, then stores each view exactly once. The
 * values sit in protected fields beside abstract setters that a concrete subclass has to
 * implement; every setter accepts null, and numbers and flags are boxed Integer and Boolean so
 * that null can stand for no value.
 */
package unnamed;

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

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.brivenia.core.globalmodel.LoginStyleAndNavigation;
import com.brivenia.core.views.CoreIconView;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kotlin.mNative.activity.login.model.LoginPageLoadModel;

/**
 * Generated base of the login page binding: its views, its variables and their setters.
 */
public abstract class LoginPageBinding extends ViewDataBinding {

    /**
     * Each view field is public final and set once by the constructor, so a reference read from it
     * stays the same view for the life of this binding; the views themselves cannot be replaced
     * later, only their properties changed.
     */
    public final ScrollView activateUser;
    public final RelativeLayout mainContainer;
    public final ImageView logoImage;
    public final LinearLayout socialLoginRow;
    public final RelativeLayout socialLoginPanel;
    public final LinearLayout socialLoginSection;
    public final View barrierView;
    public final Button loginButton;
    public final Button phoneButton;
    /**
     * btnFbLogin is a ConstraintLayout, not a button; the Facebook SDK's LoginButton is the
     * separate btnFbLoginButton field, so code that needs the SDK's login API has to use that
     * field, while btnFbLogin only offers ConstraintLayout methods.
     */
    public final ConstraintLayout btnFbLogin;
    public final LoginButton btnFbLoginButton;
    /**
     * Like btnFbLogin this is a ConstraintLayout, and no Google sign-in widget type is held here,
     * so any sign-in behaviour has to be wired to it as an ordinary view.
     */
    public final ConstraintLayout btnGoogleLogin;
    public final Button otpButton;
    public final Button otpOutlinedButton;
    public final Button signInButton;
    public final Button socialButton;
    public final Button touchIdButton;
    public final Button touchIdOutlinedButton;
    public final Button termsButton;
    public final CardView facebookButtonBackground;
    public final CardView googleButtonBackground;
    public final CardView emailFieldBackground;
    public final CardView passwordFieldBackground;
    public final CheckBox rememberMeCheckBox;
    public final CheckBox secondRememberMeCheckBox;
    public final ConstraintLayout constraintLayoutEmail;
    public final ConstraintLayout constraintLayoutOtp;
    public final ConstraintLayout constraintLayoutPassword;
    public final TextView titleText;
    public final FrameLayout coreFragmentContainer;
    /**
     * There are two sets of email and password inputs: emailInput and passwordInput are Material
     * TextInputEditText, while emailEditText and passwordEditText are plain EditText. They are
     * distinct views, so text typed into one set is not found by reading the other.
     */
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final EditText emailEditText;
    public final EditText passwordEditText;
    public final EditText helperEditText;
    /**
     * The four Guidelines are ConstraintLayout helpers that draw nothing and only serve as anchors
     * for other views' constraints; moving one shifts every view constrained to it.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final LinearLayout headingContainer;
    public final LinearLayout secondHeadingContainer;
    public final CoreIconView closeIcon;
    public final ImageView secondLogoImage;
    public final ImageView thirdLogoImage;
    public final ImageView fourthLogoImage;
    public final EditText codeEditText;
    /**
     * These TextInputLayout wrappers are where the Material library shows a floating hint and
     * error text through setHint and setError; calling setError on an inner edit text instead
     * shows the platform's popup error rather than the wrapper's.
     */
    public final TextInputLayout emailInputLayout;
    public final TextInputLayout passwordInputLayout;
    public final CoreIconView headerIcon;
    public final ImageView backgroundImage;
    public final LinearLayout errorLayout;
    public final LinearLayout secondErrorLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout secondContentLayout;
    public final LinearLayout checkboxLayout;
    public final LinearLayout signUpLayout;
    public final ScrollView loginLayout;
    public final ConstraintLayout signUpVisibleLayout;
    public final ConstraintLayout signUpHiddenLayout;
    public final ConstraintLayout orSignInWithNewLogin;
    public final CardView otpFieldBackground;
    public final ConstraintLayout borderedContainer;
    /**
     * The code entry is four separate EditTexts, each with its own text, so a combined value has
     * to be built by reading all four in field order: texts "4", "0", "7", "1" give "4071". An
     * empty box yields an empty string and shortens the joined result rather than failing.
     */
    public final EditText otpDigitOne;
    public final EditText otpDigitTwo;
    public final EditText otpDigitThree;
    public final EditText otpDigitFour;
    public final ImageView pageBackgroundOverlay;
    /**
     * loadingContainer is itself a binding, not a View, so its views are reached through its own
     * fields and its root through getRoot().
     */
    public final BasePageLoadingContainerBinding loadingContainer;
    public final RelativeLayout outlinedCard;
    public final RelativeLayout secondOutlinedCard;
    public final CardView socialIconBackground;
    public final ConstraintLayout submitOtpLayout;
    public final TextView linkTextView;
    /**
     * facebookButtonText and googleButtonLabel are Buttons, so they take clicks as well as text.
     */
    public final Button facebookButtonText;
    public final Button googleButtonLabel;
    public final TextView signInHeading;
    public final TextView headerTextView;
    public final TextView rememberMeLabel;
    public final TextView secondRememberMeLabel;
    /**
     * These icon fields are TextViews, so what they show is changed with setText and a typeface,
     * not with an image drawable.
     */
    public final TextView facebookIcon;
    public final TextView emailIcon;
    public final TextView passIcon;
    public final TextView passwordIcon;
    public final Button submitButton;
    public final TextView emailHintText;
    public final TextView facebookLabelText;
    public final TextView secondFacebookLabelText;
    public final TextView privacyLinkText;
    public final TextView agreementText;
    public final TextView signUpTextView;
    public final TextView descriptionTextView;
    public final TextView descriptionLinkText;
    public final TextView passwordLabelText;
    public final TextView helperTextView;
    public final TextView subtitleText;
    public final TextView headingSubText;
    /**
     * activateUser, loginLayout and verifyOtpLayout are the three ScrollView fields; each scrolls
     * only its own content.
     */
    public final ScrollView verifyOtpLayout;
    public final ConstraintLayout verifyOtpNewLoginLayout;
    public final View startDivider;
    public final View endDivider;
    public final TextView largeHeadingText;

    /**
     * The bound values are boxed types, so null means no value has been set; unboxing an Integer
     * or Boolean field into int or boolean without a null check throws NullPointerException.
     */
    protected String facebookLabel;
    protected String imageUrl;
    /**
     * Colour-like values differ in type: headingTextColor, primaryTextColor, iconColorCode and
     * headerIconColor are Integer, but iconColor is a String, so moving a value between them needs
     * a conversion rather than an assignment.
     */
    protected Integer headingTextColor;
    protected String largeHeading;
    protected String rememberMeAlignment;
    /**
     * Visibility-like values differ as well: otpVisible, socialLoginVisible and signUpVisible are
     * Boolean, while errorVisibility is a String, so the two kinds cannot be compared or assigned
     * directly.
     */
    protected Boolean otpVisible;
    /**
     * Holds one of the platform's ImageView.ScaleType enum constants, such as CENTER_CROP, or
     * null.
     */
    protected ImageView.ScaleType imageScaleType;
    protected Boolean socialLoginVisible;
    protected Integer socialLayoutType;
    protected String socialButtonText;
    protected Boolean checkedState;
    protected Integer primaryTextColor;
    protected Integer checkboxLayoutType;
    /**
     * Besides imageScaleType, navigation and pageModel are the only variables whose type is
     * neither String, Integer nor Boolean.
     */
    protected LoginStyleAndNavigation navigation;
    protected String errorVisibility;
    protected String subtitle;
    protected String emailText;
    protected LoginPageLoadModel pageModel;
    protected String loginButtonText;
    protected Integer headerIconLayoutType;
    protected String passwordHint;
    protected Boolean signUpVisible;
    protected String termsText;
    protected Integer borderWidth;
    /**
     * socialLayoutType is an Integer and socialLayoutTypeText a separate String field; nothing
     * declared here keeps the two in step.
     */
    protected Integer mainLayoutType;
    protected String googleButtonText;
    protected String linkText;
    /**
     * rememberMe, rememberMeChecked and checkedState are three separate Boolean variables; nothing
     * declared here ties them together.
     */
    protected Boolean rememberMe;
    protected String passwordText;
    protected String iconColor;
    protected String iconFont;
    protected String passwordLabel;
    protected String fontFamily;
    protected Integer iconColorCode;
    protected Integer textColorAccent;
    protected String emailHint;
    protected String headerText;
    protected String headerIconName;
    protected Boolean rememberMeChecked;
    protected String descriptionText;
    protected Integer headerIconColor;
    protected String helperText;
    protected String codeText;
    protected String titleLabel;
    protected String phoneText;
    protected String signUpText;
    protected String emailInputHint;
    protected String buttonLabel;
    protected String submitText;
    protected String privacyLink;
    protected String socialLayoutTypeText;

    /**
     * Every view comes in by position. Many parameters share a type, such as the long runs of
     * TextView and ConstraintLayout, so passing two of them in swapped order still compiles but
     * binds each field to the other view; a call must follow this exact order.
     */
    protected LoginPageBinding(Object bindingComponent, View root,
            ScrollView activateUser,
            RelativeLayout mainContainer,
            ImageView logoImage,
            LinearLayout socialLoginRow,
            RelativeLayout socialLoginPanel,
            LinearLayout socialLoginSection,
            View barrierView,
            Button loginButton,
            Button phoneButton,
            ConstraintLayout btnFbLogin,
            LoginButton btnFbLoginButton,
            ConstraintLayout btnGoogleLogin,
            Button otpButton,
            Button otpOutlinedButton,
            Button signInButton,
            Button socialButton,
            Button touchIdButton,
            Button touchIdOutlinedButton,
            Button termsButton,
            CardView facebookButtonBackground,
            CardView googleButtonBackground,
            CardView emailFieldBackground,
            CardView passwordFieldBackground,
            CheckBox rememberMeCheckBox,
            CheckBox secondRememberMeCheckBox,
            ConstraintLayout constraintLayoutEmail,
            ConstraintLayout constraintLayoutOtp,
            ConstraintLayout constraintLayoutPassword,
            TextView titleText,
            FrameLayout coreFragmentContainer,
            TextInputEditText emailInput,
            TextInputEditText passwordInput,
            EditText emailEditText,
            EditText passwordEditText,
            EditText helperEditText,
            Guideline startGuideline,
            Guideline endGuideline,
            Guideline topGuideline,
            Guideline bottomGuideline,
            LinearLayout headingContainer,
            LinearLayout secondHeadingContainer,
            CoreIconView closeIcon,
            ImageView secondLogoImage,
            ImageView thirdLogoImage,
            ImageView fourthLogoImage,
            EditText codeEditText,
            TextInputLayout emailInputLayout,
            TextInputLayout passwordInputLayout,
            CoreIconView headerIcon,
            ImageView backgroundImage,
            LinearLayout errorLayout,
            LinearLayout secondErrorLayout,
            LinearLayout contentLayout,
            LinearLayout secondContentLayout,
            LinearLayout checkboxLayout,
            LinearLayout signUpLayout,
            ScrollView loginLayout,
            ConstraintLayout signUpVisibleLayout,
            ConstraintLayout signUpHiddenLayout,
            ConstraintLayout orSignInWithNewLogin,
            CardView otpFieldBackground,
            ConstraintLayout borderedContainer,
            EditText otpDigitOne,
            EditText otpDigitTwo,
            EditText otpDigitThree,
            EditText otpDigitFour,
            ImageView pageBackgroundOverlay,
            BasePageLoadingContainerBinding loadingContainer,
            RelativeLayout outlinedCard,
            RelativeLayout secondOutlinedCard,
            CardView socialIconBackground,
            ConstraintLayout submitOtpLayout,
            TextView linkTextView,
            Button facebookButtonText,
            Button googleButtonLabel,
            TextView signInHeading,
            TextView headerTextView,
            TextView rememberMeLabel,
            TextView secondRememberMeLabel,
            TextView facebookIcon,
            TextView emailIcon,
            TextView passIcon,
            TextView passwordIcon,
            Button submitButton,
            TextView emailHintText,
            TextView facebookLabelText,
            TextView secondFacebookLabelText,
            TextView privacyLinkText,
            TextView agreementText,
            TextView signUpTextView,
            TextView descriptionTextView,
            TextView descriptionLinkText,
            TextView passwordLabelText,
            TextView helperTextView,
            TextView subtitleText,
            TextView headingSubText,
            ScrollView verifyOtpLayout,
            ConstraintLayout verifyOtpNewLoginLayout,
            View startDivider,
            View endDivider,
            TextView largeHeadingText) {
        // The third argument is ViewDataBinding's count of observed local fields, which sizes its
        // listener slots; it is one here, so only slot index 0 exists for tracking an observable.
        super(bindingComponent, root, 1);
        // Each final view field is assigned exactly once, in declaration order; Java rejects a
        // constructor that leaves a final field unset, so a new view field needs both a parameter
        // and an assignment here.
        this.activateUser = activateUser;
        this.mainContainer = mainContainer;
        this.logoImage = logoImage;
        this.socialLoginRow = socialLoginRow;
        this.socialLoginPanel = socialLoginPanel;
        this.socialLoginSection = socialLoginSection;
        this.barrierView = barrierView;
        this.loginButton = loginButton;
        this.phoneButton = phoneButton;
        this.btnFbLogin = btnFbLogin;
        this.btnFbLoginButton = btnFbLoginButton;
        this.btnGoogleLogin = btnGoogleLogin;
        this.otpButton = otpButton;
        this.otpOutlinedButton = otpOutlinedButton;
        this.signInButton = signInButton;
        this.socialButton = socialButton;
        this.touchIdButton = touchIdButton;
        this.touchIdOutlinedButton = touchIdOutlinedButton;
        this.termsButton = termsButton;
        this.facebookButtonBackground = facebookButtonBackground;
        this.googleButtonBackground = googleButtonBackground;
        this.emailFieldBackground = emailFieldBackground;
        this.passwordFieldBackground = passwordFieldBackground;
        this.rememberMeCheckBox = rememberMeCheckBox;
        this.secondRememberMeCheckBox = secondRememberMeCheckBox;
        this.constraintLayoutEmail = constraintLayoutEmail;
        this.constraintLayoutOtp = constraintLayoutOtp;
        this.constraintLayoutPassword = constraintLayoutPassword;
        this.titleText = titleText;
        this.coreFragmentContainer = coreFragmentContainer;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailEditText = emailEditText;
        this.passwordEditText = passwordEditText;
        this.helperEditText = helperEditText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.headingContainer = headingContainer;
        this.secondHeadingContainer = secondHeadingContainer;
        this.closeIcon = closeIcon;
        this.secondLogoImage = secondLogoImage;
        this.thirdLogoImage = thirdLogoImage;
        this.fourthLogoImage = fourthLogoImage;
        this.codeEditText = codeEditText;
        this.emailInputLayout = emailInputLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.headerIcon = headerIcon;
        this.backgroundImage = backgroundImage;
        this.errorLayout = errorLayout;
        this.secondErrorLayout = secondErrorLayout;
        this.contentLayout = contentLayout;
        this.secondContentLayout = secondContentLayout;
        this.checkboxLayout = checkboxLayout;
        this.signUpLayout = signUpLayout;
        this.loginLayout = loginLayout;
        this.signUpVisibleLayout = signUpVisibleLayout;
        this.signUpHiddenLayout = signUpHiddenLayout;
        this.orSignInWithNewLogin = orSignInWithNewLogin;
        this.otpFieldBackground = otpFieldBackground;
        this.borderedContainer = borderedContainer;
        this.otpDigitOne = otpDigitOne;
        this.otpDigitTwo = otpDigitTwo;
        this.otpDigitThree = otpDigitThree;
        this.otpDigitFour = otpDigitFour;
        this.pageBackgroundOverlay = pageBackgroundOverlay;
        // The nested binding is stored like the views; it already exists when this constructor
        // runs, since it arrives as an argument.
        this.loadingContainer = loadingContainer;
        this.outlinedCard = outlinedCard;
        this.secondOutlinedCard = secondOutlinedCard;
        this.socialIconBackground = socialIconBackground;
        this.submitOtpLayout = submitOtpLayout;
        this.linkTextView = linkTextView;
        this.facebookButtonText = facebookButtonText;
        this.googleButtonLabel = googleButtonLabel;
        this.signInHeading = signInHeading;
        this.headerTextView = headerTextView;
        this.rememberMeLabel = rememberMeLabel;
        this.secondRememberMeLabel = secondRememberMeLabel;
        this.facebookIcon = facebookIcon;
        this.emailIcon = emailIcon;
        this.passIcon = passIcon;
        this.passwordIcon = passwordIcon;
        this.submitButton = submitButton;
        this.emailHintText = emailHintText;
        this.facebookLabelText = facebookLabelText;
        this.secondFacebookLabelText = secondFacebookLabelText;
        this.privacyLinkText = privacyLinkText;
        this.agreementText = agreementText;
        this.signUpTextView = signUpTextView;
        this.descriptionTextView = descriptionTextView;
        this.descriptionLinkText = descriptionLinkText;
        this.passwordLabelText = passwordLabelText;
        this.helperTextView = helperTextView;
        this.subtitleText = subtitleText;
        this.headingSubText = headingSubText;
        this.verifyOtpLayout = verifyOtpLayout;
        this.verifyOtpNewLoginLayout = verifyOtpNewLoginLayout;
        this.startDivider = startDivider;
        this.endDivider = endDivider;
        this.largeHeadingText = largeHeadingText;
    }

    public abstract void setFacebookLabel(@Nullable String facebookLabel);

    public abstract void setImageUrl(@Nullable String imageUrl);

    public abstract void setHeadingTextColor(@Nullable Integer headingTextColor);

    public abstract void setLargeHeading(@Nullable String largeHeading);

    public abstract void setRememberMeAlignment(@Nullable String rememberMeAlignment);

    public abstract void setOtpVisible(@Nullable Boolean otpVisible);

    public abstract void setImageScaleType(@Nullable ImageView.ScaleType imageScaleType);

    public abstract void setSocialLoginVisible(@Nullable Boolean socialLoginVisible);

    public abstract void setSocialLayoutType(@Nullable Integer socialLayoutType);

    public abstract void setSocialButtonText(@Nullable String socialButtonText);

    /**
     * Boolean setters take the boxed type, so Kotlin callers may pass null, and a Java caller
     * passing a plain true or false is autoboxed.
     */
    public abstract void setCheckedState(@Nullable Boolean checkedState);

    public abstract void setPrimaryTextColor(@Nullable Integer primaryTextColor);

    public abstract void setCheckboxLayoutType(@Nullable Integer checkboxLayoutType);

    public abstract void setNavigation(@Nullable LoginStyleAndNavigation navigation);

    public abstract void setErrorVisibility(@Nullable String errorVisibility);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setEmailText(@Nullable String emailText);

    public abstract void setPageModel(@Nullable LoginPageLoadModel pageModel);

    public abstract void setLoginButtonText(@Nullable String loginButtonText);

    public abstract void setHeaderIconLayoutType(@Nullable Integer headerIconLayoutType);

    public abstract void setPasswordHint(@Nullable String passwordHint);

    public abstract void setSignUpVisible(@Nullable Boolean signUpVisible);

    public abstract void setTermsText(@Nullable String termsText);

    public abstract void setBorderWidth(@Nullable Integer borderWidth);

    public abstract void setMainLayoutType(@Nullable Integer mainLayoutType);

    public abstract void setGoogleButtonText(@Nullable String googleButtonText);

    public abstract void setLinkText(@Nullable String linkText);

    public abstract void setRememberMe(@Nullable Boolean rememberMe);

    public abstract void setPasswordText(@Nullable String passwordText);

    public abstract void setIconColor(@Nullable String iconColor);

    public abstract void setIconFont(@Nullable String iconFont);

    public abstract void setPasswordLabel(@Nullable String passwordLabel);

    public abstract void setFontFamily(@Nullable String fontFamily);

    public abstract void setIconColorCode(@Nullable Integer iconColorCode);

    public abstract void setTextColorAccent(@Nullable Integer textColorAccent);

    public abstract void setEmailHint(@Nullable String emailHint);

    public abstract void setHeaderText(@Nullable String headerText);

    public abstract void setHeaderIconName(@Nullable String headerIconName);

    public abstract void setRememberMeChecked(@Nullable Boolean rememberMeChecked);

    public abstract void setDescriptionText(@Nullable String descriptionText);

    public abstract void setHeaderIconColor(@Nullable Integer headerIconColor);

    public abstract void setHelperText(@Nullable String helperText);

    public abstract void setCodeText(@Nullable String codeText);

    public abstract void setTitleLabel(@Nullable String titleLabel);

    public abstract void setPhoneText(@Nullable String phoneText);

    public abstract void setSignUpText(@Nullable String signUpText);

    public abstract void setEmailInputHint(@Nullable String emailInputHint);

    public abstract void setButtonLabel(@Nullable String buttonLabel);

    public abstract void setSubmitText(@Nullable String submitText);

    public abstract void setPrivacyLink(@Nullable String privacyLink);
}
