// Stand-in for an R8-renamed Compose runtime name: s0.o2_2 is SkippableUpdater over a composer; x1.s_2 hands it on as
// androidx.compose.runtime.SkippableUpdater.
package s0

class o2_2(val composer: j_2)
