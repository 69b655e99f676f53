/*
 * Gives Gson a captured generic type so a JSON array deserializes into a nullable ArrayList of
 * nullable integers.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class IntListTypeToken internal constructor() : TypeToken<ArrayList<Int?>?>()
