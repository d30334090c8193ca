/*
 * Shows one of four Compose confirmation sheets (language change, logout, account deletion,
 * notification prompt) inside a bottom-sheet dialog fragment, chosen by the "bottom_sheet" string
 * argument. Callers set texts and the listener before showing the sheet. onCreateView then loads
 * the theme, builds btnBackgroundColor from it and composes the chosen sheet. Each confirm button
 * calls onConfirm and then dismiss, and dismiss reaches onDismiss, so a confirm reports onConfirm
 * followed by onDismiss, while cancel or close reports only onDismiss. Surface and text colors are
 * fixed from AppColors.themeMode when the instance is constructed.
 */
package app.settings.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.evrilio.android.R
import theme.AppColors
import theme.AppTheme
import theme.AppTypography
import theme.StyleUtils

/**
 * Lifecycle order matters here: onCreate applies the sheet style, onCreateView fills
 * btnBackgroundColor and composes, and onDismiss reports to the listener, so every member the
 * composables read must be ready before onCreateView runs.
 */
class SettingsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null means confirm and dismiss events are silently dropped. Set it before showing the sheet;
     * it is not kept when the system recreates the sheet, which then closes (see onCreate).
     */
    var dismissCallback: ProgressListener? = null
    /**
     * Assigned only in onCreateView, just before setContent. The language, logout and settings
     * sheets read it, so composing them before that assignment would throw for an uninitialized
     * lateinit. The delete sheet uses a fixed red instead.
     */
    lateinit var btnBackgroundColor: Brush
    /**
     * Each null field falls back to a default that depends on the sheet. For example, a null title
     * gives "Logout?" on the logout sheet but the confirm_change string on the language sheet.
     * settingsContent does not read this at all.
     */
    var texts: SettingsTexts = SettingsTexts()

    /**
     * Does the same as assigning dismissCallback directly. Passing null turns off both the
     * onConfirm and the onDismiss reports.
     */
    fun setProgressListener(listener: ProgressListener?) {
        dismissCallback = listener
    }

    // ── Theme-aware colors ────────────────
    private val backgroundColor: Color = if (AppColors.themeMode == AppTheme.BorderStyle.DARK) AppColors.darkBackground else AppColors.lightColor
    private val titleColor: Color =
        if (AppColors.themeMode == AppTheme.BorderStyle.DARK) AppColors.lightColor else AppColors.darkColor
    private val bodyColor: Color = if (AppColors.themeMode == AppTheme.BorderStyle.DARK) AppColors.secondaryDark else AppColors.bodyLight
    private val accentColor: Color = if (AppColors.themeMode == AppTheme.BorderStyle.DARK) AppColors.secondaryDark else AppColors.borderLight
    private val buttonTextColor: Color = if (AppColors.themeMode == AppTheme.BorderStyle.DARK) AppColors.secondaryDark else AppColors.cancelLight


    /**
     * Only the settings sheet title uses this style. That Text also passes color = titleColor,
     * which takes precedence over the style's defaultTextColor.
     */
    private val toggleLabelStyle = TextStyle(
        color      = AppColors.defaultTextColor(),
        fontSize   = 20.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppTypography.defaultFamily
    )
    /**
     * The settings sheet uses this for its description and both buttons. The buttons pass fontSize
     * = 16.sp, which replaces the style's 12 sp, so only the description renders at 12 sp.
     */
    private val linkTextStyle = TextStyle(
        color = AppColors.defaultTextColor(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppTypography.defaultFamily
    )

    /**
     * This is private and is reached only through the "delete" argument. Unlike the language and
     * logout sheets, its confirm button ignores btnBackgroundColor and the loaded theme: it uses a
     * fixed red fill with white text.
     */
    @Composable
    private fun deleteAccountContent() {
        // A null title falls back to a literal string, while the message below falls back to a
        // string resource.
        val title = texts.title ?: "Delete account?"
        Column(
            modifier = Modifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
                )
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 0.dp),
                color = titleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.dialogFamily
            )
            val desc = texts.message ?: getString(R.string.delete_account_message)
            Text(
                text = desc,
                modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                color = bodyColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.dialogFamily
            )
            // Both child rows take weight(1f), so they split the width equally. Each has 4.85 dp
            // of padding on its inner side, which leaves about 9.7 dp between the buttons.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 44.dp)
            ) {
                // The border is drawn before clip, and clickable comes after clip, so the press
                // ripple stays inside the same 6 dp rounded corners as the outline. The cancel
                // outline here uses the grey_1 resource, not the theme's accentColor.
                Row(
                    modifier = Modifier
                        .padding(end = 4.85.dp)
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(6.dp))
                        .clip(RoundedCornerShape(6.dp))
                        .weight(1f)
                        .clickable { dismiss() }
                ) {
                    Text(
                        text = texts.cancelText ?: getString(R.string.cancel),
                        modifier = Modifier
                            .padding(vertical = 11.3.dp)
                            .fillMaxWidth(),
                        color = buttonTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.dialogFamily,
                        textAlign = TextAlign.Center
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(start = 4.85.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(
                            color = Color(0xFFFF4D5F),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .clickable {
                            // onConfirm is called before dismiss, so the listener sees the
                            // confirmation before the onDismiss report that dismiss triggers. When
                            // dismissCallback is null, only the dismissal happens.
                            dismissCallback?.onConfirm()
                            dismiss()
                        }
                ) {
                    Text(
                        text = texts.confirmText ?: "Delete",
                        modifier = Modifier
                            .padding(vertical = 11.3.dp)
                            .fillMaxWidth(),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.dialogFamily,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * Its outline color comes from accentColor, and its confirm background and text color come
     * from the theme. This makes it the most theme-dependent of the three texts-driven sheets.
     */
    @Composable
    fun languageContent() {
        Column(
            modifier = Modifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
                )
        ) {
            // Texts follow the alignment of the chosen language
            val alignedStyle = TextStyle(
                textAlign = if (AppTheme.isRtl) TextAlign.End else TextAlign.Start,
                textDirection = TextDirection.Ltr
            )
            // Both the title and the message pass alignedStyle as style. Their explicit color,
            // size, weight and family parameters still take precedence over it, so the style
            // contributes only alignment and direction.
            val title = texts.title ?: getString(R.string.confirm_change)
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 0.dp),
                color = titleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.dialogFamily,
                style = alignedStyle
            )
            val desc = texts.message ?: getString(R.string.language_dialog_desc)
            Text(
                text = desc,
                modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                color = bodyColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.dialogFamily,
                style = alignedStyle
            )

            // The structure matches the other sheets: an outlined cancel half and a filled confirm
            // half, each with weight 1f and a 6 dp rounded shape.
            Row(modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 44.dp)) {
                Row(
                    modifier = Modifier
                        .padding(end = 4.85.dp)
                        .border(BorderStroke(1.dp, accentColor), RoundedCornerShape(6.dp))
                        .clip(RoundedCornerShape(6.dp))
                        .weight(1f)
                        .clickable { dismiss() }
                ) {
                    Text(
                        text = texts.cancelText ?: getString(R.string.cancel),
                        modifier = Modifier
                            .padding(vertical = 11.3.dp)
                            .fillMaxWidth(),
                        color = buttonTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.dialogFamily,
                        textAlign = TextAlign.Center
                    )
                }

                // Button text colour follows the first colour of the loaded theme, if any
                val confirmStyle = TextStyle(
                    color = AppColors.themedColor(AppColors.buttonTextDefault, AppColors.lightColor, AppTheme.theme?.colors?.get(0)),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.defaultFamily
                )
                // The background is drawn after clip, and btnBackgroundColor is a Brush, so a
                // gradient from the theme fills the rounded shape.
                Box(
                    modifier = Modifier
                        .padding(start = 4.85.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(btnBackgroundColor, RoundedCornerShape(6.dp))
                        .clickable {
                            // The order is the same as on the other sheets: report onConfirm to
                            // the listener, then dismiss, which in turn reports onDismiss.
                            dismissCallback?.onConfirm()
                            dismiss()
                        }
                ) {
                    Text(
                        text = texts.confirmText ?: getString(R.string.continu),
                        modifier = Modifier
                            .padding(vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = confirmStyle
                    )
                }
            }
        }
    }


    /**
     * Its layout matches the language sheet, but every default text except the cancel label is a
     * literal string, and its cancel outline uses grey_1 rather than accentColor.
     */
    @Composable
    fun logoutContent() {
        val title = texts.title ?: "Logout?"
        Column(
            modifier = Modifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
                )
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 0.dp),
                color = titleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.dialogFamily
            )

            // The message falls back to a literal string here instead of a string resource, unlike
            // the delete and language sheets.
            val desc = texts.message ?: "Are you sure you want to logout?"
            Text(
                text = desc,
                modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                color = bodyColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.dialogFamily
            )

            Row(modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 44.dp)) {

                Row(
                    modifier = Modifier
                        .padding(end = 4.85.dp)
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(6.dp))
                        .clip(RoundedCornerShape(6.dp))
                        .weight(1f)
                        .clickable { dismiss() }
                ) {
                    Text(
                        text = texts.cancelText ?: getString(R.string.cancel),
                        modifier = Modifier
                            .padding(vertical = 11.3.dp)
                            .fillMaxWidth(),
                        color = buttonTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.dialogFamily,
                        textAlign = TextAlign.Center
                    )
                }

                // Button text colour follows the first colour of the loaded theme, if any
                val confirmStyle = TextStyle(
                    color = AppColors.themedColor(AppColors.buttonTextDefault, AppColors.lightColor, AppTheme.theme?.colors?.get(0)),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.defaultFamily
                )
                Box(
                    modifier = Modifier
                        .padding(start = 4.85.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(btnBackgroundColor, RoundedCornerShape(6.dp))
                        .clickable {
                            // Confirming a logout gives the listener onConfirm followed by
                            // onDismiss. The sheet itself performs no other action.
                            dismissCallback?.onConfirm()
                            dismiss()
                        }
                ) {
                    Text(
                        text = texts.confirmText ?: "OK",
                        modifier = Modifier
                            .padding(vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = confirmStyle
                    )
                }

            }
        }
    }
    /**
     * Unlike the other three dialogs, its title, button labels and description do not read from
     * texts, so SettingsTexts overrides have no effect here.
     */
    @Composable
    fun settingsContent() {
        // Only this sheet sets fillMaxWidth on its outer Column, so its End and CenterHorizontally
        // alignments are measured against the full sheet width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
                )
        ) {
            // The close icon only dismisses the sheet, so the listener gets onDismiss without
            // onConfirm, the same as tapping Cancel.
            Image(
                painter = painterResource(id = R.drawable.ic_cancel_popup_new),
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
                    .size(22.dp)
                    .align(Alignment.End)
                    .clickable { dismiss() }
            )
            // This is a decorative image at 85 dp, centered. Its contentDescription is null, so
            // accessibility services skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_notification_popup_bell),
                contentDescription = null,
                modifier = Modifier
                    .size(85.dp)
                    .align(Alignment.CenterHorizontally)
            )

            // The title is a hard-coded literal. Its size and weight come from toggleLabelStyle,
            // and its color from titleColor.
            Text(
                text  = "Enable notifications",
                modifier = Modifier
                    .padding(start = 0.dp, top = 23.dp, end = 0.dp, bottom = 0.dp)
                    .align(Alignment.CenterHorizontally),
                color = titleColor,
                style = toggleLabelStyle
            )

            // resources.getString resolves the same fragment resources that getString uses
            // elsewhere. The text is centered between 40 dp side paddings.
            Text(
                text = resources.getString(R.string.display_popup_settings),
                modifier = Modifier.padding(start = 40.dp, top = 9.dp, end = 40.dp, bottom = 0.dp),
                color = bodyColor,
                textAlign = TextAlign.Center,
                style = linkTextStyle
            )

            // Buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 31.dp)
            ) {
                // In this sheet the buttons are plain Text composables carrying their own border
                // and background, not Rows wrapping the text as in the other sheets.
                Text(
                    text = "Cancel",
                    modifier = Modifier
                        .weight(1f)
                        .border(1.dp, accentColor, RoundedCornerShape(6.dp))
                        .padding(vertical = 11.dp)
                        .clickable { dismiss() },
                    color = buttonTextColor,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    style = linkTextStyle
                )

                // The gap between the buttons comes from a fixed 10 dp spacer instead of inner
                // paddings on the buttons.
                Spacer(modifier = Modifier.width(10.dp))

                // This uses the same themed text color expression as confirmStyle on the language
                // and logout sheets, applied here through the color parameter.
                val enableColor = AppColors.themedColor(AppColors.buttonTextDefault, AppColors.lightColor, AppTheme.theme?.colors?.get(0))
                Text(
                    text = "Enable",
                    modifier = Modifier
                        .weight(1f)
                        .background(btnBackgroundColor, RoundedCornerShape(6.dp))
                        .padding(vertical = 11.dp)
                        .clickable {
                            // Tapping "Enable" only notifies the listener and closes the sheet.
                            // Any follow-up action is up to the listener.
                            dismissCallback?.onConfirm()
                            dismiss()
                        },
                    color = enableColor,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    style = linkTextStyle
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, so it is called in onCreate, which comes
        // before the dialog and view are created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // A sheet the system recreates (rotation, process restore) has lost the callback and texts
        // its caller set, so it closes rather than show default texts and confirm nothing.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * A new ComposeView is built every time the view is created, so the theme is reloaded and
     * btnBackgroundColor is reassigned each time.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val composeView = ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than the fragment instance.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The theme is loaded and btnBackgroundColor is assigned before setContent, so the
            // field is set before any composable that reads it runs.
            val data = AppTheme.loadTheme()
            btnBackgroundColor = StyleUtils.toBrush(AppColors.themedBackground(AppColors.lightColor, AppColors.darkColor, data))
            setContent {
                // If arguments is null or the key is missing, the value becomes "" through
                // orEmpty. That matches no branch, so the sheet opens with no content. For
                // example, "bottom_sheet" = "logout" composes logoutContent, while "Logout"
                // (capital L) matches nothing.
                val delivery = arguments
                    ?.getString("bottom_sheet")
                    .orEmpty()
                when (delivery) {
                    "language" -> languageContent()
                    "logout" -> logoutContent()
                    "delete" -> deleteAccountContent()
                    "settings" -> settingsContent()
                }
            }

        }

        return composeView
    }
    override fun onDismiss(dialog: DialogInterface) {
        // The listener hears about every close, whether from cancel, the close icon, back or
        // outside tap, or the dismiss after a confirm. It is told before the base class finishes
        // dismissing.
        dismissCallback?.onDismiss()
        super.onDismiss(dialog)
    }

}
