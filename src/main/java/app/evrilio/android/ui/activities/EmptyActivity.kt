/*
 * A transitional screen that plays a one-shot Lottie animation and then moves on to HomeActivity.
 * When the animation ends, the listener hides the initializing text, starts HomeActivity and
 * finishes this activity, so back navigation does not return here. The background colour and the
 * text colour come from AppColors, and dark text is used when the theme mode is DARK.
 */
package app.evrilio.android.ui.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.evrilio.android.R
import colors.ColorUtils
import com.airbnb.lottie.LottieAnimationView
import theme.AppColors
import theme.AppTheme

class EmptyActivity : AppCompatActivity() {
    lateinit var animView: LottieAnimationView
    lateinit var txtInit: TextView
    lateinit var emptyView: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)

        animView = findViewById(R.id.animation_view)
        emptyView = findViewById(R.id.emptyView)
        txtInit = findViewById(R.id.txt_initializing)
        // A repeat count of zero plays the animation once, so the hand-off in onAnimationEnd
        // follows a single run.
        animView.repeatCount = 0
        animView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) = Unit
            override fun onAnimationEnd(p0: Animator) {
                txtInit.visibility = View.INVISIBLE
                startActivity(Intent(this@EmptyActivity, HomeActivity::class.java))
                finish()
            }

            override fun onAnimationStart(p0: Animator) = Unit
            override fun onAnimationRepeat(p0: Animator) = Unit
        })
        animView.playAnimation()

        // The colours are resolved through ColorUtils in onCreate, so they reflect the theme as it
        // stands when the screen opens.
        emptyView.setBackgroundColor(ColorUtils.resolveColor(AppColors.background()))
        txtInit.setTextColor(
            ColorUtils.resolveColor(
                if (AppColors.themeMode == AppTheme.BorderStyle.DARK) AppColors.darkText
                else AppColors.lightText
            )
        )
    }
}
