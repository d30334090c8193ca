// Stand-in for Crashlytics' report BuildIdMappingForArch under an invented name: a native library's build id for an arch.
package crashreport

data class BuildIdInfo(val arch: String, val libraryName: String, val buildId: String)
