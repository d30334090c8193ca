/*
 * Captures a nullable collection of nullable Tags as a Gson type.
 */
package app.evrilio.android.ui.fragments

import app.evrilio.android.network.response.Tags

import com.google.gson.reflect.TypeToken

class PostFilterTagCollectionType : TypeToken<Collection<Tags?>?>()
