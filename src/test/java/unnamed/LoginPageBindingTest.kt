package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.app.heartsandhands.R
import com.brivenia.core.globalmodel.LoginStyleAndNavigation
import com.kotlin.mNative.activity.login.model.LoginPageLoadModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginPageBindingTest {

    @Test
    fun bindsStyleTextsAndSwitchesIntoTheLoginPage() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val binding = DataBindingUtil.inflate<LoginPageBinding>(LayoutInflater.from(context), R.layout.login_page, null, false)
        // The page sets its scale type before the first pass: ImageView takes no null one.
        binding.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())

        binding.setNavigation(LoginStyleAndNavigation(loginLayout = 3, loginHeading = listOf("a", "b"),
            buttonBgColor = "#ff0000", buttonTextColor = "#00ff00", headingIndent = "center"))
        binding.setBorderWidth(4)
        binding.setPageModel(LoginPageLoadModel(loginbtntext = "Login", emailHint = "Email"))
        binding.setButtonLabel("Send OTP")
        binding.setLinkColor("Welcome")
        binding.setOtpText("Code")
        binding.setBodyText("a@b.c")
        binding.setErrorVisibility("1")
        binding.setSocialLoginVisible(false)
        binding.setOtpVisible(null)
        binding.setSignUpVisible(true)
        binding.setRememberMe(true)
        binding.setRememberMeChecked(true)
        binding.setCheckedState(true)
        binding.setIconName("icon-x")
        binding.setOtpDigits(4)
        binding.setSocialLayoutType(2)
        assertTrue(binding.setVariable(1203, "Privacy"))
        assertTrue(binding.setVariable(482, 5))
        assertFalse(binding.setVariable(9999, "x"))
        binding.executePendingBindings()

        assertEquals(0xFF00FF00.toInt(), binding.loginButton.currentTextColor)
        assertEquals(0xFFFF0000.toInt(), (binding.loginButton.background as GradientDrawable).color!!.defaultColor)
        assertTrue(binding.startGuideline.isActivated)
        assertEquals(Gravity.CENTER_HORIZONTAL, binding.headingContainer.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        val density = context.resources.displayMetrics.density
        assertEquals(Math.round(4 * density), strokeWidth(binding.borderedContainer.background as GradientDrawable))
        assertEquals("Login", binding.signInButton.text.toString())
        assertEquals("Email", binding.emailEditText.hint.toString())
        assertEquals("Send OTP", binding.otpOutlinedButton.text.toString())
        assertEquals("Welcome", binding.largeHeadingText.text.toString())
        assertEquals("Code", binding.emailInput.hint.toString())
        assertEquals("a@b.c", binding.emailEditText.text.toString())
        assertEquals(View.VISIBLE, binding.errorLayout.visibility)
        assertEquals(View.INVISIBLE, binding.socialLoginPanel.visibility)
        assertEquals(View.GONE, binding.otpButton.visibility)
        assertEquals(View.GONE, binding.signUpHiddenLayout.visibility)
        assertEquals(View.VISIBLE, binding.signUpLayout.visibility)
        assertTrue(binding.secondRememberMeCheckBox.isChecked)
        assertEquals("iconz_close", binding.closeIcon.text.toString())
        assertTrue(binding.mainContainer.isActivated)
        assertTrue(binding.loadingContainer.root.isActivated)
        assertEquals(ImageView.ScaleType.CENTER_CROP, binding.backgroundImage.scaleType)
        assertEquals("Privacy", binding.privacyLinkText.text.toString())

        binding.setErrorVisibility("0")
        binding.setRememberMeChecked(false)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.secondErrorLayout.visibility)
        assertEquals(View.GONE, binding.signUpLayout.visibility)
    }

    private fun strokeWidth(drawable: GradientDrawable): Int {
        val state = GradientDrawable::class.java.getDeclaredField("mGradientState").apply { isAccessible = true }.get(drawable)
        return state.javaClass.getDeclaredField("mStrokeWidth").apply { isAccessible = true }.getInt(state)
    }
}
