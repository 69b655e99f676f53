/*
 * Carries an action and its notification fields as a mutable object, and converts it to and from
 * the database Action entity. Instances come either from the no-argument constructor with setters,
 * as in toActionData, or from Builder, whose build hands itself to the private constructor that
 * copies each field across. toAction and toActionData copy the same thirteen fields in opposite
 * directions. A value passed through both therefore comes back equal, except that a null notifId
 * becomes 0.
 */
package com.obsazo.taxi.rides.core.stream_api.entity

import com.obsazo.taxi.rides.core.database.entity.Action
import java.util.Date

class ActionData() {

    var id: Long? = null
    var name: String? = null
    var mode: String? = null
    var module: String? = null
    var actual: Date? = null
    var notifId: Int = 0
    var notifTitle: String? = null
    var notifTitle1: String? = null
    var notifText: String? = null
    var notifFullText: String? = null
    var notifIconUrl: String? = null
    var isShown: Boolean = false
    var data: String? = null

    class Builder(
        val id: Long?,
        val name: String?,
        val mode: String?,
        val module: String?,
        val actual: Date?
    ) {

        /**
         * Builder defaults differ from the plain constructor: notifId starts at 4 here but at 0
         * there, and shown starts true here while isShown starts false there.
         */
        var notifId: Int = 4
        var notifTitle: String? = null
        var notifTitle1: String? = null
        var notifText: String? = null
        var notifFullText: String? = null
        var notifIconUrl: String? = null
        var shown: Boolean = true
        var data: String? = null

        fun notifId(value: Int) = apply { notifId = value }
        fun notifTitle(value: String?) = apply { notifTitle = value }
        fun notifTitle1(value: String?) = apply { notifTitle1 = value }
        fun notifText(value: String?) = apply { notifText = value }
        fun notifFullText(value: String?) = apply { notifFullText = value }
        fun notifIconUrl(value: String?) = apply { notifIconUrl = value }
        fun shown(value: Boolean) = apply { shown = value }
        fun data(value: String?) = apply { data = value }

        fun build(): ActionData = ActionData(this)
    }


    /**
     * Reachable only through Builder.build; it chains to the no-argument constructor first, so
     * every field holds its default before being overwritten from the builder.
     */
    private constructor(builder: Builder) : this() {
        id = builder.id
        name = builder.name
        mode = builder.mode
        module = builder.module
        actual = builder.actual
        notifId = builder.notifId
        notifTitle = builder.notifTitle
        notifTitle1 = builder.notifTitle1
        notifText = builder.notifText
        notifFullText = builder.notifFullText
        notifIconUrl = builder.notifIconUrl
        isShown = builder.shown
        data = builder.data
    }


    /**
     * id, module and name must be set, or the !! operators throw NullPointerException before any
     * Action is created; data, mode and actual may stay null. The notification fields are not
     * constructor arguments, so they are assigned onto the new Action afterwards.
     */
    fun toAction(): Action {
        val orderOfferPush = Action(
            id = this.id!!,
            module = this.module!!,
            name = this.name!!,
            data = this.data,
            mode = this.mode,
            actual = this.actual
        )
        orderOfferPush.notifId = notifId
        orderOfferPush.notifTitle = notifTitle
        orderOfferPush.notifTitle1 = notifTitle1
        orderOfferPush.notifText = notifText
        orderOfferPush.notifFullText = notifFullText
        orderOfferPush.notifIconUrl = notifIconUrl
        orderOfferPush.shown = isShown
        return orderOfferPush
    }

    companion object {
        fun toActionData(action: Action): ActionData {
            val actionData = ActionData()

            actionData.id = action.id
            actionData.module = action.module
            actionData.name = action.name
            actionData.data = action.data
            actionData.mode = action.mode
            actionData.actual = action.actual
            // A null notifId on the entity becomes 0, the plain constructor's default.
            actionData.notifId = action.notifId ?: 0
            actionData.notifTitle = action.notifTitle
            actionData.notifTitle1 = action.notifTitle1
            actionData.notifText = action.notifText
            actionData.notifFullText = action.notifFullText
            actionData.notifIconUrl = action.notifIconUrl
            actionData.isShown = action.shown
            return actionData
        }
    }
}
