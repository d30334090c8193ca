/*
 * Captures the generic type of a nullable collection of nullable GetAllPagesResponseList for Gson.
 */
package app.evrilio.android.ui.fragments

import app.evrilio.android.network.response.GetAllPagesResponseList

import com.google.gson.reflect.TypeToken

class PageListCollectionType : TypeToken<Collection<GetAllPagesResponseList?>?>()
