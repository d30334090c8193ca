/*
 * Shows the list's status content in the secondary colour, without filling its parent, as the
 * loading state.
 */
package app.pagelist.ui

import androidx.compose.runtime.Composable
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import theme.AppColors

@Composable
fun PageListLoadingContent(pageList : AMSPageListComposeView) {
    val color = AppColors.secondaryColor()
    pageList.StatusContent(color, matchParent = false)
}
