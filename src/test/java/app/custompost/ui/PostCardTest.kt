/*
 * Binds two PostItemId entries to a PostListAdapter inside a RecyclerView on a Robolectric
 * activity and inspects the Compose semantics of each card it draws. Each card's merged texts and
 * the aspect ratio of its image node are compared with the values the entries imply.
 */
package app.custompost.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostCardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Takes only the fields this test varies; the remaining constructor arguments are fixed at
     * null, 0 and false.
     */
    private fun post(id: String, title: String, subtitle: String?, price: String, discount: String, rating: String?,
                     images: List<String>?, ratio: String?) =
        PostItemId(id, title, subtitle, price, discount, rating, images, ratio, null, null, 0, false, null)

    private fun cardTexts(title: String) =
        compose.onNodeWithText(title).fetchSemanticsNode().config[SemanticsProperties.Text].map { it.text }

    @Test
    fun cardsDrawTitlePriceAndRatingAndKeepTheirImageRatio() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adapter = PostListAdapter(activity, callbacks = null, itemContent = { _, _, _ -> })
        activity.setContentView(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter })
        adapter.submitData(activity.lifecycle, PagingData.from(listOf<Any>(
            post("1", "Blue &amp; Mug", "12.50 USD", "12.50", "", "4.5", listOf("file:///no/such/image.png"), "4:3"),
            // blank and non-numeric price texts, no rating, no subtitle (the price row shows the title), ratio "3" (height 1)
            post("2", "Plain Cup", null, "", "n/a", null, null, "3"),
        )))
        compose.waitForIdle()

        // each card merges its texts (it is clickable): title, rating, an empty filler, price row
        assertEquals(listOf("Blue & Mug", "4.5", "", "12.50 USD"), cardTexts("Blue & Mug"))
        // A missing rating is expected to read "0.0".
        assertEquals(listOf("Plain Cup", "0.0", "", "Plain Cup"), cardTexts("Plain Cup"))
        // Image nodes are found in the unmerged tree by their empty content description; sorting
        // width over height puts the 4:3 card, about 1.33, before the ratio-3 card.
        val ratios = compose.onAllNodes(hasContentDescription(""), useUnmergedTree = true).fetchSemanticsNodes()
            .map { it.size.width.toFloat() / it.size.height }.sorted()
        assertEquals(2, ratios.size)
        assertEquals(4f / 3, ratios[0], 0.02f)
        // The looser tolerance covers the larger relative error that whole-pixel sizes give the
        // short side.
        assertEquals(3f, ratios[1], 0.05f)
    }
}
