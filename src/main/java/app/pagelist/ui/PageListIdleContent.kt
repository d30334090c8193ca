/*
 * Shows the list's status content in the primary colour, filling its parent.
 */
package app.pagelist.ui

import androidx.compose.runtime.Composable
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import theme.AppColors

@Composable
fun PageListIdleContent(pageList: AMSPageListComposeView) {
    val color = AppColors.primaryColor()
    pageList.StatusContent(color, matchParent = true)
}
