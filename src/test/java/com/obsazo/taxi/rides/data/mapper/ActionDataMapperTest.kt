/*
 * mapJsonToActionData reads an action from a JSONObject. The string id becomes a Long, and text
 * fields are kept as they are. isShown starts out false. Robolectric supplies a working org.json
 * in this JVM test.
 */
package com.obsazo.taxi.rides.data.mapper

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A server action, as the app's stream handler reads it from a response.
@RunWith(RobolectricTestRunner::class)
class ActionDataMapperTest {

    @Test
    fun actionFieldsAreReadAndANullStringBecomesNull() {
        // data holds JSON text inside a string. The mapper keeps it as that text with the escaping
        // removed, and it is not parsed.
        val action = ActionDataMapper.mapJsonToActionData(
            JSONObject("""{"id":"42","name":"show_message","mode":"null","module":"city","data":"{\"text\":\"hi\"}"}""")
        )
        assertEquals(42L, action.id)
        assertEquals("show_message", action.name)
        // The value here is the four-letter text null, not JSON null, and it still maps to null.
        assertNull(action.mode)
        assertEquals("city", action.module)
        assertEquals("""{"text":"hi"}""", action.data)
        assertFalse(action.isShown)
    }

    @Test
    fun absentFieldsStayNull() {
        val action = ActionDataMapper.mapJsonToActionData(JSONObject("""{"name":"logout"}"""))
        assertNull(action.id)
        assertNull(action.module)
        // actual is missing from the input and is not given a default.
        assertNull(action.actual)
        assertNull(action.data)
    }
}
