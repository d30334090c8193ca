/*
 * Provides the Axiforma family, in regular and bold weights, for Compose text; dialogs use the
 * same family.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.evrilio.android.R

object AppTypography {
    val defaultFamily = FontFamily(Font(R.font.axiforma_regular), Font(R.font.axiforma_bold, FontWeight.Bold))
    val dialogFamily = defaultFamily
}
