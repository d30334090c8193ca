/*
 * Tests DiagnosticsReporter in each of its roles. It sets up a Compose UI node, serves as the
 * Firebase factory for TransportFactory, steps a cursor and resizes a collapsed text selection. It
 * also reads a build-id mapping from JSON, writes app info into a Sentry scope and its observers,
 * and sends stored error reports newest first. The file-level suppression allows references to
 * members that Kotlin would otherwise hide as internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diagnostics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.unit.IntSize
import androidx.test.core.app.ApplicationProvider
import com.google.android.datatransport.TransportFactory
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.components.Dependency
import config.AppConfig
import crashreport.BuildIdInfo
import io.sentry.Scope
import io.sentry.ScopeObserverAdapter
import io.sentry.SentryOptions
import io.sentry.protocol.Contexts
import java.io.File
import java.io.StringReader
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import s0.LocalValues
import s0.j_2
import uinode.NodeSetters.Companion.LocalsSetter
import uinode.NodeSetters.Companion.MeasureSetter

@RunWith(RobolectricTestRunner::class)
class DiagnosticsReporterTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun nodeIsMeasuredByTheSetPolicyOnInsertion() {
        val inserted = mutableListOf<Boolean>()
        var size = IntSize.Zero
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val composer = currentComposer
            Box(Modifier.onSizeChanged { size = it }) {
                // initializeScopes runs in the node's update block and records whether it reported
                // an insertion; it gets a measure policy laying out 40 by 30, plus setters for
                // that policy and the composition locals map.
                ReusableComposeNode<ComposeUiNode, Applier<Any>>(ComposeUiNode.Constructor, update = {
                    inserted += DiagnosticsReporter.initializeScopes(j_2(composer), MeasurePolicy { _, _ -> layout(40, 30) {} },
                        MeasureSetter, j_2(composer), LocalValues(composer.currentCompositionLocalMap), LocalsSetter)
                })
            }
        }
        compose.waitForIdle()

        // A single true shows update ran once, on first insertion.
        assertEquals(listOf(true), inserted)
        // The 40 by 30 size can only come from the supplied policy, since the Box wraps just this
        // node.
        assertEquals(IntSize(40, 30), size)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun firebaseBuildsTheTransportFactoryThroughIt() {
        // The runtime uses a direct executor and registers the context plus a TransportFactory
        // component whose factory is the reporter, so get resolves through the reporter's create
        // method.
        val runtime = ComponentRuntime.builder { it.run() }.addComponent(Component.of(context, Context::class.java))
            .addComponent(Component.builder(TransportFactory::class.java).add(Dependency.required(Context::class.java))
                .factory(DiagnosticsReporter() as ComponentFactory<TransportFactory>).build()).build()

        assertNotNull(runtime.get(TransportFactory::class.java))
    }

    @Test
    fun cursorAdvancesAndACollapsedSelectionTakesOneChar() {
        SQLiteDatabase.create(null).use { db ->
            db.rawQuery("select 1", null).use {
                // The cursor holds one row: the first call moves onto it and returns true, and the
                // second finds no next row and returns false.
                assertEquals(true, DiagnosticsReporter().apply(it))
                assertEquals(false, DiagnosticsReporter().apply(it))
            }
        }
        // A collapsed selection at 1 in "ab" grows by one character to end at 2.
        assertEquals(AdjustedRange(1, 2, false), DiagnosticsReporter().adjust(RangeLayout(RangeInfo("ab", 1, 1), 3)))
    }

    @Test
    fun buildIdMappingIsReadOrItsMissingFieldsNamed() {
        val json = """{"arch":"arm64","skip":[1],"libraryName":"libapp.so","buildId":"b1"}"""

        // Unknown fields such as "skip" are passed over, while arch, libraryName and buildId fill
        // the BuildIdInfo.
        assertEquals(BuildIdInfo("arm64", "libapp.so", "b1"), DiagnosticsReporter().readJsonValue(JsonReader(StringReader(json))))
        val missing = assertThrows(IllegalStateException::class.java) {
            DiagnosticsReporter().readJsonValue(JsonReader(StringReader("""{"libraryName":"libapp.so"}""")))
        }
        // Every missing required field is named in one message, separated by spaces.
        assertEquals("Missing required properties: arch buildId", missing.message)
    }

    @Test
    fun appInfoGoesIntoTheScopeContextsAndToItsObservers() {
        AppConfig.amsClientId = "client"
        AppConfig.amsClientSecret = "secret"
        val told = mutableListOf<Contexts>()
        val scope = Scope(SentryOptions().apply {
            // Records each Contexts object the scope pushes to its observers.
            addScopeObserver(object : ScopeObserverAdapter() { override fun setContexts(contexts: Contexts) { told += contexts } })
        })

        DiagnosticsReporter().run(scope)

        // The client secret is never sent with a report.
        assertEquals(mapOf("AMSClientID" to "client", "Code-Version" to "1.1.16"), scope.contexts["App Info"])
        // The observer gets the scope's own Contexts instance, and exactly once.
        assertSame(scope.contexts, told.single())
    }

    @Test
    fun validErrorReportsAreSentNewestFirstThenDeleted() {
        sdkcore.SdkContext.applicationContext = context
        val dir = instrument.InstrumentUtility.getInstrumentReportDir()!!
        val older = File(dir, "error_log_1.json").apply { writeText("""{"error_message":"older","timestamp":1}""") }
        val newer = File(dir, "error_log_2.json").apply { writeText("""{"error_message":"newer","timestamp":2}""") }
        // Two valid reports and one without error_message, which makes it invalid.
        val invalid = File(dir, "error_log_3.json").apply { writeText("""{"timestamp":3}""") }

        DiagnosticsReporter().onFeatureChecked(true)

        // The request shows in the log under GraphRequest; its body is expected to carry "newer"
        // before "older", ordering reports by descending timestamp.
        val sent = ShadowLog.getLogsForTag("GraphRequest").single().msg
        assertTrue(sent.contains("error_reports") && sent.indexOf("newer") in 0 until sent.indexOf("older"))
        // Sent reports are deleted, and the invalid one stays on disk.
        assertFalse(older.exists() || newer.exists())
        assertTrue(invalid.exists())
    }
}
