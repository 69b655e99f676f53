/*
 * Defines an identified entity with a modification time that can be marked old.
 */
package com.obsazo.taxi.rides.core.data.data

import java.util.Date

interface DealEntity {

    var id: Long?

    var modifiedTime: Date?

    fun setOld()
}
