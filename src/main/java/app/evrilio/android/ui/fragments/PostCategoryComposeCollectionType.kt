/*
 * Gson type token for a nullable collection of nullable Categories.
 */
package app.evrilio.android.ui.fragments

import app.evrilio.android.network.response.Categories

import com.google.gson.reflect.TypeToken

class PostCategoryComposeCollectionType: TypeToken<Collection<Categories?>?>()
