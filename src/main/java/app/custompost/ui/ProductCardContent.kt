/*
 * Builds the Compose content for one post card from a PostItemId, and is called like a function
 * with a composer and a flags value. invoke reads the post's imageRatio, imageStyle, images and
 * title directly, and gets the rating and the two price strings from PostListAdapter's companion
 * functions. It passes these through nested nodes: an outer box holding a row, and the row holding
 * an image column and a text column. Each node is set up by the same sequence of composer calls
 * and later ended by a matching closing sequence, so these calls must stay in order and in step
 * with each other. PostListAdapter.onCardContent runs last, before the outer box is ended.
 */
package app.custompost.ui

import android.graphics.Color
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.Html
import android.util.Log

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.m1_2
import androidx.compose.ui.unit.Density

import app.evrilio.android.R

import c0.d1_2
import c0.f1_2

import fg.e0_2

import m0.t1_2
import m0.z5_2

import s0.j3_2
import s0.j_2
import s0.o2_2

import z.r0_2

/**
 * Implements the function type (j_2, Int) -> Unit, so an instance is passed around and called like
 * a lambda. It holds only the post and the adapter given at construction and reads both again on
 * every invoke, so showing a different post needs a new instance.
 */
class ProductCardContent(
    private val postOne: PostItemId,
    private val listAdapter: PostListAdapter
) : (j_2, Int) -> Unit {
    /**
     * Each call either emits the whole card or, when the skip test below passes, only calls
     * composer.x(). All data comes from postOne and listAdapter, and nothing is returned.
     */
    override fun invoke(composer: j_2, flags: Int) {
        // The body runs unless two things are both true: the masked flags equal 0b0010, and
        // composer.u() returns true. Example: flags = 2 masks to 0b0010, so the result depends on
        // u(). flags = 3 masks to 0b0011 and flags = 10 masks to 0b1010, so in both cases the body
        // runs whatever u() returns.
        if ((flags and 0b1011) != 0b0010 || !composer.u()) {
            val context = composer.n(m1_2.i_3) as Density

            // Image ratio is stored as "width:height"; a missing part falls back to 1
            val rawRatio = postOne.imageRatio ?: ""
            // The default is a string, not a number, so it goes through the same toFloat
            // conversion as parsed parts. A null imageRatio becomes "", and both sides then fall
            // back to "1", which gives a 1:1 ratio.
            val defaultRatio = "1"

            // Each side runs split(":") on its own. Examples: "16:9" gives width "16" and height
            // "9". "4" gives width "4" and height "1". "3:4:5" ignores the third part.
            val width = if (rawRatio.isEmpty()) defaultRatio else
                rawRatio.split(":").getOrNull(0) ?: defaultRatio
            // Both parts stay strings until the image call divides width.toFloat() by
            // height.toFloat(). A non-numeric part such as "a:9" therefore throws
            // NumberFormatException at that call, not here.
            val height = if (rawRatio.isEmpty()) defaultRatio else
                rawRatio.split(":").getOrNull(1) ?: defaultRatio

            // composer.f() is compared with j_2.a_2.a. Only on a match is a new mutableStateOf(0)
            // made and passed to composer.B; otherwise the object f() returned is reused, so the
            // value is not reset to 0. The cast at the end assumes that object is a MutableState.
            // The same e(-492369756), f, B, E steps recur for each state value in this method.
            composer.e(-492369756)
            var rememberedIndex = composer.f()
            if (rememberedIndex == j_2.a_2.a) {
                rememberedIndex = mutableStateOf(0)
                composer.B(rememberedIndex)
            }
            composer.E()
            val indexState = rememberedIndex as MutableState<Int>

            // This is an exact, case-sensitive comparison. Only "soft_corner" gives a 10f corner;
            // any other value, or null, gives 0f. The same imageCorner feeds the image box and the
            // picture in both the URL branch and the placeholder branch, so their corners always
            // match.
            val isCalmBackground = postOne.imageStyle == "soft_corner"
            val imageCorner = if (isCalmBackground) 10f else 0f

            // Every modifier chain in this method starts from this same base value, not from its
            // parent's modifier. Each child's chain is therefore independent of the card's own
            // chain.
            val modifier = androidx.compose.ui.e_2.a_2.b

            // cardModifier is built inside out: fill on the base, then the (255, 255, 255) call,
            // then the 9f, 0f, 9f, 9f call, then the 10f clip, then the PostItemAction step. Each
            // step takes the previous value as its first argument, so moving a step changes what
            // it wraps.
            val cardBackground = androidx.compose.foundation.c_2.c(
                    androidx.compose.foundation.layout.f_2.f(modifier),
                    k1.x_2.e(255, 255, 255)
            )
            val cardPadding = androidx.compose.foundation.layout.e_2.f(cardBackground, 9f, 0f, 9f, 9f)
            val cardClip = androidx.appcompat.widget.o_2.m(cardPadding, i0.g_2.a(10f))
            val cardModifier = androidx.compose.foundation.e_2.c(
                    cardClip,
                    PostItemAction(postOne, listAdapter)
            )

            // Card box
            composer.e(733328855)
            val boxAlignment = e1.a_2.a_3.a
            // From here to the e(2058660585) call is the shape every node in this method repeats.
            // It takes a policy from the parent's alignment or arrangement, then calls
            // e(-1323940314), takes a key hash from C() and locals from z(), builds content from
            // x1.s_2.a with the node's modifier, and runs the steps below. The node is later ended
            // by E, F, E, E.
            val cardPolicy = c0.g_2.c(boxAlignment, false, composer)
            composer.e(-1323940314)
            val cardKeyHash = composer.C()
            val cardLocals = composer.z()
            // createNode, setPolicy, setLocals and setKeyHash are fetched once here. Every nested
            // node below reuses them, including the image columns inside the if branches.
            val createNode = z1.e_2.a_2.b_4
            val cardContent = x1.s_2.a(cardModifier)
            // If composer.v() is not an Applier, a7.m_2.p() is called before the node is set up.
            // The same check comes before every node.
            if (composer.v() !is Applier<*>) {
                a7.m_2.p()
            }
            composer.t()
            // composer.m() chooses between s(createNode) and A(). m() is consulted again below,
            // before the key hash step.
            if (composer.m()) {
                composer.s(createNode)
            } else
                composer.A()

            val setPolicy = z1.e_2.a_2.f_4
            j3_2.a(composer, cardPolicy, setPolicy)
            val setLocals = z1.e_2.a_2.e_4
            j3_2.a(composer, cardLocals, setLocals)
            val setKeyHash = z1.e_2.a_2.i
            // f1_2.b runs when m() is true or when composer.f() differs from cardKeyHash;
            // otherwise the call is skipped.
            if (composer.m() || composer.f() != cardKeyHash) {
                f1_2.b(cardKeyHash, composer, cardKeyHash, setKeyHash)
            }
            // cardContent was built from cardModifier, so the card's chain is passed on only at
            // this call, after the policy, locals and hash steps above.
            cardContent.c(o2_2(composer), composer, 0)
            composer.e(2058660585)

            // The row's chain starts again from the base modifier, so it does not carry the card's
            // 9f values or the PostItemAction step.
            val rowFill = androidx.compose.foundation.layout.f_2.f(modifier)
            // border is built once from a 1f width and (235, 235, 235). Its a and b fields then go
            // into a1.f_2.r0 together with rowFill and a 10f shape, the same 10f used for the card
            // clip.
            val border = e0_2.b(1f, k1.x_2.e(235, 235, 235))
            val borderShape = i0.g_2.a(10f)
            val rowModifier = androidx.compose.foundation.c_2.b(
                    a1.f_2.r0(border.a, rowFill, border.b, borderShape),
                    k1.v_2.d,
                    i0.g_2.a(10f)
            )

            // Card row: image on one side, texts on the other
            composer.e(693286680)
            // This row, the rating row and the price row all share rowArrangement and
            // rowAlignment, so changing these changes all three.
            val rowArrangement = c0.c_2.a
            val rowAlignment = e1.a_2.a_3.i
            val rowPolicy = d1_2.a(rowArrangement, rowAlignment, composer)
            composer.e(-1323940314)
            val rowKeyHash = composer.C()
            val rowLocals = composer.z()
            val rowContent = x1.s_2.a(rowModifier)
            if (composer.v() !is Applier<*>) {
                a7.m_2.p()
            }
            composer.t()
            if (composer.m())
                composer.s(createNode)
            else
                composer.A()

            j3_2.a(composer, rowPolicy, setPolicy)
            j3_2.a(composer, rowLocals, setLocals)
            if (composer.m() || composer.f() != rowKeyHash) {
                f1_2.b(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            rowContent.c(o2_2(composer), composer, 0)
            composer.e(2058660585)

            // Image column
            composer.e(-483455358)
            // columnArrangement is shared by the image column, the inner column holding the
            // picture and the text column. columnAlignment is used by the image and text columns,
            // while the inner picture column uses imageAlignment instead.
            val columnArrangement = c0.c_2.c
            val columnAlignment = e1.a_2.a_3.k
            val imageColumnPolicy = c0.o_2.a(columnArrangement, columnAlignment, composer)
            composer.e(-1323940314)
            val imageColumnKeyHash = composer.C()
            val imageColumnLocals = composer.z()
            val imageColumnContent = x1.s_2.a(modifier)
            if (composer.v() !is Applier<*>) {
                a7.m_2.p()
            }
            composer.t()
            if (composer.m()) {
                composer.s(createNode)
            } else
                composer.A()

            j3_2.a(composer, imageColumnPolicy, setPolicy)
            j3_2.a(composer, imageColumnLocals, setLocals)
            if (composer.m() || composer.f() != imageColumnKeyHash) {
                f1_2.b(imageColumnKeyHash, composer, imageColumnKeyHash, setKeyHash)
            }
            imageColumnContent.c(o2_2(composer), composer, 0)
            composer.e(2058660585)

            // Reading inside out: f_2.o with 134f on the base, then f_2.p, then the (255, 255,
            // 255) call with a shape of imageCorner. The 134f is fixed, so it is the same for
            // every post whatever its ratio.
            val imageBoxModifier = androidx.compose.foundation.c_2.b(
                    androidx.compose.foundation.layout.f_2.p(androidx.compose.foundation.layout.f_2.o(modifier, 134f)),
                    k1.x_2.e(255, 255, 255),
                    i0.g_2.a(imageCorner)
            )

            // Image box
            composer.e(733328855)
            val imageBoxPolicy = c0.g_2.c(boxAlignment, false, composer)
            composer.e(-1323940314)
            val imageBoxKeyHash = composer.C()
            val imageBoxLocals = composer.z()
            val imageBoxContent = x1.s_2.a(imageBoxModifier)
            if (composer.v() !is Applier<*>) {
                a7.m_2.p()
            }
            composer.t()
            if (composer.m())
                composer.s(createNode)
            else
                composer.A()

            j3_2.a(composer, imageBoxPolicy, setPolicy)
            j3_2.a(composer, imageBoxLocals, setLocals)
            if (composer.m() || composer.f() != imageBoxKeyHash) {
                f1_2.b(imageBoxKeyHash, composer, imageBoxKeyHash, setKeyHash)
            }
            imageBoxContent.c(o2_2(composer), composer, 0)
            composer.e(2058660585)

            // Only the first URL is ever used. A null or empty list takes the else branch, which
            // passes the same ratio, corner and scale, so both branches build the same modifier
            // chain for the picture.
            val imageUrls = postOne.images
            val imageAlignment = e1.a_2.a_3.l
            val imageScale = x1.f_2.a_2.d
            // Each branch has its own key: -2060115098 here and -2060109893 below. Each branch
            // also has exactly one final E() for that key, after its inner column's closing
            // sequence.
            if (imageUrls != null && imageUrls.size > 0) {
                composer.e(-2060115098)
                // m6.o_2.b gets the first URL, and as its third argument the img_placeholder
                // drawable from d2.d_2.a. All the other arguments are fixed.
                val painter = m6.o_2.b(
                        imageUrls[0],
                        null,
                        d2.d_2.a(R.drawable.img_placeholder, composer),
                        null,
                        null,
                        composer,
                        512,
                        506
                )

                composer.e(-483455358)
                val colMeasure = c0.o_2.a(columnArrangement, imageAlignment, composer)
                composer.e(-1323940314)
                val colNodeId = composer.C()
                val colNodeState = composer.z()
                val colMeasurePolicyComposable = x1.s_2.a(modifier)
                if (composer.v() !is Applier<*>) {
                    a7.m_2.p()
                }
                composer.t()
                if (composer.m())
                    composer.s(createNode)
                else
                    composer.A()

                j3_2.a(composer, colMeasure, setPolicy)
                j3_2.a(composer, colNodeState, setLocals)
                if (composer.m() || composer.f() != colNodeId) {
                    f1_2.b(colNodeId, composer, colNodeId, setKeyHash)
                }
                colMeasurePolicyComposable.c(o2_2(composer), composer, 0)
                composer.e(2058660585)

                // The ratio is width.toFloat() / height.toFloat(). With "16:9" that is 16f / 9f ≈
                // 1.78, and with no ratio it is 1f / 1f = 1. The chain applies f_2.c, then b_2.a
                // with that ratio, then the imageCorner clip, then
                // HorizontalAlignElement(imageAlignment).
                r0_2.a(
                        painter,
                        "",
                        androidx.appcompat.widget.o_2.m(
                                androidx.compose.foundation.layout.b_2.a(
                                        androidx.compose.foundation.layout.f_2.c,
                                        width.toFloat() / height.toFloat()
                                ),
                                i0.g_2.a(imageCorner)
                        ).then(HorizontalAlignElement(imageAlignment)),
                        null,
                        imageScale,
                        0f,
                        null,
                        composer,
                        48,
                        104
                )

                // Ends the inner picture column with the same E, F, E, E sequence used after other
                // nodes. The final E for this branch's key comes after the state steps below.
                composer.E()
                composer.F()
                composer.E()
                composer.E()

                // Uses the same compare-or-create step as the index state, with a starting value
                // of false. When f() returns the earlier object, it is reused and its value is
                // kept.
                composer.e(-492369756)
                var rememberedWishListed = composer.f()
                if (rememberedWishListed == j_2.a_2.a) {
                    rememberedWishListed = mutableStateOf(false)
                    composer.B(rememberedWishListed)
                }
                composer.E()
                val isWishListed = rememberedWishListed as MutableState<Boolean>

                // The heart icon state starts at R.drawable.ic_heart and is kept by the same
                // compare-or-create step.
                composer.e(-492369756)
                var rememberedHeartIcon = composer.f()
                if (rememberedHeartIcon == j_2.a_2.a) {
                    rememberedHeartIcon = mutableStateOf(R.drawable.ic_heart)
                    composer.B(rememberedHeartIcon)
                }
                composer.E()
                val heartIcon = rememberedHeartIcon as MutableState<Int>

                // Writes a debug line tagged "Base Library" with the current isWishListed.value.
                // This happens each time this branch runs, which is every pass where the post has
                // at least one image URL.
                val message = "data.isWishListed - false && isWishListed.value - " + isWishListed.value
                Log.d("Base Library", message)

                // Assigns R.drawable.ic_heart on every pass through this branch, so the state
                // holds that id afterwards whatever it held before.
                heartIcon.value = R.drawable.ic_heart

                composer.E()
            } else {
                // Unlike the branch above, this branch creates and reads no mutableStateOf values.
                composer.e(-2060109893)

                composer.e(-483455358)
                val colMeasure = c0.o_2.a(columnArrangement, imageAlignment, composer)
                composer.e(-1323940314)
                val colNodeId = composer.C()
                val colNodeState = composer.z()
                val colMeasurePolicyComposable = x1.s_2.a(modifier)
                if (composer.v() !is Applier<*>) {
                    a7.m_2.p()
                }
                composer.t()
                if (composer.m())
                    composer.s(createNode)
                else
                    composer.A()

                j3_2.a(composer, colMeasure, setPolicy)
                j3_2.a(composer, colNodeState, setLocals)
                if (composer.m() || composer.f() != colNodeId) {
                    f1_2.b(colNodeId, composer, colNodeId, setKeyHash)
                }
                colMeasurePolicyComposable.c(o2_2(composer), composer, 0)
                composer.e(2058660585)

                // m6.o_2.a is given img_placeholder directly. The modifier chain, scale and
                // trailing values repeat those of the image branch, so both paths give the picture
                // the same ratio and corner.
                r0_2.a(
                        m6.o_2.a(R.drawable.img_placeholder, composer),
                        "",
                        androidx.appcompat.widget.o_2.m(
                                androidx.compose.foundation.layout.b_2.a(
                                        androidx.compose.foundation.layout.f_2.c,
                                        width.toFloat() / height.toFloat()
                                ),
                                i0.g_2.a(imageCorner)
                        ).then(HorizontalAlignElement(imageAlignment)),
                        null,
                        imageScale,
                        0f,
                        null,
                        composer,
                        48,
                        104
                )

                composer.E()
                composer.F()
                composer.E()
                composer.E()
                // This fifth E() pairs with the e(-2060109893) that opened this branch.
                composer.E()
            }

            // These two closing sequences end the image box and then the image column, in the
            // reverse of the order they were opened. The text column that follows is therefore a
            // sibling of the image column inside the row.
            composer.E()
            composer.F()
            composer.E()
            composer.E()

            composer.E()
            composer.F()
            composer.E()
            composer.E()

            // Title, rating and price column
            composer.e(-483455358)
            // The text column uses the same policy inputs as the image column and the plain base
            // modifier, so its look comes only from its children's chains.
            val textColumnPolicy = c0.o_2.a(columnArrangement, columnAlignment, composer)
            composer.e(-1323940314)
            val textColumnKeyHash = composer.C()
            val textColumnLocals = composer.z()
            val textColumnContent = x1.s_2.a(modifier)
            if (composer.v() !is Applier<*>) {
                a7.m_2.p()
            }
            composer.t()
            if (composer.m())
                composer.s(createNode)
            else
                composer.A()

            j3_2.a(composer, textColumnPolicy, setPolicy)
            j3_2.a(composer, textColumnLocals, setLocals)
            if (composer.m() || composer.f() != textColumnKeyHash) {
                f1_2.b(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
            }
            textColumnContent.c(o2_2(composer), composer, 0)
            composer.e(2058660585)

            // A null title shows as an empty string. Html.fromHtml with flags 0
            // (FROM_HTML_MODE_LEGACY) drops tags and turns entities such as &amp; into plain
            // characters. This two-argument overload needs API level 24 or higher.
            val titleText = postOne.title?.let { Html.fromHtml(it, 0).toString() } ?: ""
            // The title chain adds 10f, 13f, 30f, 0f to the base modifier. The title style comes
            // from listAdapter.typography.h6, and the trailing ints are fixed.
            val titleModifier = androidx.compose.foundation.layout.e_2.f(modifier, 10f, 13f, 30f, 0f)

            z5_2.b(
                    titleText,
                    titleModifier,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    listAdapter.typography.h6,
                    composer,
                    48,
                    0,
                    65532
            )

            // Rating row
            val ratingRowModifier = androidx.compose.foundation.layout.e_2.f(modifier, 10f, 5.7f, 10f, 0f)
            // The rating row's own chain, with 10f, 5.7f, 10f, 0f, goes through x1.s_2.a like the
            // card's chain. Its policy reuses rowArrangement and rowAlignment.
            composer.e(693286680)
            val ratingRowPolicy = d1_2.a(rowArrangement, rowAlignment, composer)
            composer.e(-1323940314)
            val ratingRowKeyHash = composer.C()
            val ratingRowLocals = composer.z()
            val ratingRowContent = x1.s_2.a(ratingRowModifier)
            if (composer.v() !is Applier<*>) {
                a7.m_2.p()
            }
            composer.t()
            if (composer.m()) composer.s(createNode)
            else composer.A()

            j3_2.a(composer, ratingRowPolicy, setPolicy)
            j3_2.a(composer, ratingRowLocals, setLocals)
            if (composer.m() || composer.f() != ratingRowKeyHash) {
                f1_2.b(ratingRowKeyHash, composer, ratingRowKeyHash, setKeyHash)
            }
            ratingRowContent.c(o2_2(composer), composer, 0)
            composer.e(2058660585)

            val isFavoriteFlag = false
            // ratingOf is a companion function that takes the post and the adapter. Its result is
            // shown only through toString() with no formatting, so a value such as 4.5 appears as
            // "4.5".
            val rating = PostListAdapter.ratingOf(postOne, listAdapter)

            composer.e(-2060108120)
            if (isFavoriteFlag) {
                val starIcon = d2.d_2.a(R.drawable.ic_star, composer)
                val starSize = 14f
                r0_2.a(
                        starIcon,
                        "",
                        androidx.compose.foundation.layout.f_2.g(
                                androidx.compose.foundation.layout.f_2.o(modifier, starSize),
                                starSize
                        ),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        440,
                        120
                )
            }
            composer.E()

            val ratingText = rating.toString()
            val ratingModifier = androidx.compose.foundation.layout.e_2.f(modifier, 3.3f, 0f, 0f, 0f)
            // typography is read once here and reused for the rating, the empty text, both prices
            // and the badge text.
            val typography = listAdapter.typography

            // The rating text uses colour (111, 111, 111) and typography.h2, and its chain adds
            // 3.3f to the base modifier.
            z5_2.b(
                    ratingText,
                    ratingModifier,
                    k1.x_2.e(111, 111, 111),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    typography.h2,
                    composer,
                    432,
                    0,
                    65528
            )

            // f1_2.a wraps a chain that adds 6.7f. The call below draws an empty string with the
            // rating's colour and style.
            val weightedModifier = f1_2.a(androidx.compose.foundation.layout.e_2.f(modifier, 6.7f, 0f, 0f, 0f))

            z5_2.b(
                    "",
                    weightedModifier,
                    k1.x_2.e(111, 111, 111),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    typography.h2,
                    composer,
                    384,
                    0,
                    65528
            )

            // t1_2.a(composer) stands where other nodes end with the E, F, E, E sequence.
            t1_2.a(composer)

            // Price row
            val priceRowModifier = androidx.compose.foundation.layout.e_2.f(modifier, 10f, 5.7f, 10f, 0f)
            composer.e(693286680)
            val priceRowPolicy = d1_2.a(rowArrangement, rowAlignment, composer)
            composer.e(-1323940314)
            val priceRowKeyHash = composer.C()
            val priceRowLocals = composer.z()
            val priceRowContent = x1.s_2.a(priceRowModifier)
            if (composer.v() !is Applier<*>) {
                a7.m_2.p()
            }
            composer.t()
            if (composer.m()) composer.s(createNode)
            else composer.A()

            j3_2.a(composer, priceRowPolicy, setPolicy)
            j3_2.a(composer, priceRowLocals, setLocals)
            if (composer.m() || composer.f() != priceRowKeyHash) {
                f1_2.b(priceRowKeyHash, composer, priceRowKeyHash, setKeyHash)
            }
            priceRowContent.c(o2_2(composer), composer, 0)
            composer.e(2058660585)

            // prices.second is the offer price and prices.first is the regular price. Both are cast to
            // String below, so a value of any other type throws ClassCastException.
            val prices = PostListAdapter.priceTexts(postOne, listAdapter)
            val offerPrice = prices.second
            val regularPrice = prices.first

            // A non-empty offer price shows both prices, with the regular price drawn after it in
            // grey (176, 176, 176) using typography.h4. An empty offer price shows only the regular
            // price, in typography.h1.
            if ((offerPrice as CharSequence).length > 0) {
                // Offer price followed by the struck-through regular price
                composer.e(-2060106818)

                // Both branches draw their first price with typography.h1, no modifier and the
                // same trailing values, so the leading price looks the same with or without an
                // offer. Example: prices ("100", "80") draws "80" and then "100"; prices ("100",
                // "") draws only "100".
                z5_2.b(
                        offerPrice as String,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        typography.h1,
                        composer,
                        0,
                        0,
                        65534
                )

                // The regular price chain starts from VerticalAlignElement() with 5.3f added, uses
                // colour (176, 176, 176) and passes r2.i_2.d in the ninth slot. The single-price
                // branch uses none of these.
                z5_2.b(
                        regularPrice as String,
                        androidx.compose.foundation.layout.e_2.f(VerticalAlignElement(), 5.3f, 0f, 0f, 0f),
                        k1.x_2.e(176, 176, 176),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        r2.i_2.d,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        typography.h4,
                        composer,
                        100663680,
                        0,
                        65272
                )

                // Ends the offer branch key. The else branch ends its own key the same way, so
                // each branch has exactly one e and one E of its own.
                composer.E()
            } else {
                composer.e(-2060106165)

                z5_2.b(
                        regularPrice as String,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        typography.h1,
                        composer,
                        0,
                        0,
                        65534
                )

                composer.E()
            }

            // Ends the price row. The next two sequences end the text column and then the card
            // row, so what follows sits directly inside the card box.
            composer.E()
            composer.F()
            composer.E()
            composer.E()

            // An e(552191492) and an E() with nothing emitted between them. Both run on every
            // pass.
            composer.e(552191492)
            composer.E()

            composer.E()
            composer.F()
            composer.E()
            composer.E()

            composer.E()
            composer.F()
            composer.E()
            composer.E()

            // Discount badge
            composer.e(552192742)
            if ("".length > 0 && "".length > 0 && "".length > 0) {
                val badgeHeight = 27f
                val badgeWidth = if ("" != "%") 30f else 20f
                val badgeModifier = androidx.compose.foundation.layout.f_2.o(
                        androidx.compose.foundation.layout.f_2.g(
                                androidx.compose.foundation.layout.e_2.e(modifier, 13f, 0f),
                                badgeHeight
                        ),
                        badgeWidth
                )

                composer.e(733328855)
                val badgePolicy = c0.g_2.c(boxAlignment, false, composer)
                composer.e(-1323940314)
                val badgeKeyHash = composer.C()
                val badgeLocals = composer.z()
                val badgeContent = x1.s_2.a(badgeModifier)
                if (composer.v() !is Applier<*>) {
                    a7.m_2.p()
                }
                composer.t()
                if (composer.m()) composer.s(createNode)
                else composer.A()

                j3_2.a(composer, badgePolicy, setPolicy)
                j3_2.a(composer, badgeLocals, setLocals)
                if (composer.m() || composer.f() != badgeKeyHash) {
                    f1_2.b(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
                }
                badgeContent.c(o2_2(composer), composer, 0)
                composer.e(2058660585)

                val badgeBackground = d2.d_2.a(R.drawable.ic_discount_background, composer)
                val fill = androidx.compose.foundation.layout.f_2.c
                val badgeScale = x1.f_2.a_2.f
                val badgeColor = k1.x_2.b(Color.parseColor(""))

                r0_2.a(
                        badgeBackground,
                        "",
                        fill,
                        null,
                        badgeScale,
                        0.0f,
                        k1.m_2(
                                badgeColor,
                                5,
                                if (Build.VERSION.SDK_INT >= 29) k1.n_2.a.a(badgeColor, 5)
                                else PorterDuffColorFilter(k1.x_2.i(badgeColor), k1.a_2.b(5))
                        ),
                        composer,
                        25016,
                        40
                )

                val badgeTextPadding = 4.3f
                val badgeTextModifier = androidx.compose.foundation.layout.e_2.f(fill, badgeTextPadding, 7.3f, badgeTextPadding, 0f)
                val badgeTextColor = k1.x_2.b(Color.parseColor(""))

                z5_2.b(
                        "",
                        badgeTextModifier,
                        badgeTextColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        r2.h(3),
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        typography.h4,
                        composer,
                        48,
                        3120,
                        54776
                )

                t1_2.a(composer)
            }
            // This E() is outside the if, so it ends the e(552192742) key on every pass whether or
            // not the block above runs.
            composer.E()

            // Called on every pass where the body runs, after all children are emitted and before
            // the card box is ended by the four calls below.
            PostListAdapter.onCardContent(postOne, listAdapter)

            // Ends the card box opened with e(733328855) at the top; it is the last node to be
            // ended.
            composer.E()
            composer.F()
            composer.E()
            composer.E()
        } else {
            // On the skip path only composer.x() is called, so no field of postOne is read and
            // onCardContent is not called on this pass.
            composer.x()
        }
    }
}
