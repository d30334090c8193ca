package app.evrilio.android.network.response

/** Answer of the init call, which registers this device with the CMS; nothing of it is read. */
class InitApiResponse
