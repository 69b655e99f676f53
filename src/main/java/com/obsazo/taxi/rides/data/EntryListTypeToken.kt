/*
 * Gives Gson a captured generic type, a nullable ArrayList of nullable ListEntry, so a JSON array
 * can be read into that list despite type erasure.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import listing.ListEntry

class EntryListTypeToken internal constructor() : TypeToken<ArrayList<ListEntry?>?>()
