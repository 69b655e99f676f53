/*
 * Converts backend chat entity and user-data responses into Salesforce chat SDK objects, dropping
 * any item that lacks required data instead of failing. Entities are built from their fields, each
 * field from its user data, and user data from a non-empty value. A gap at any level removes that
 * item, and an entity whose every field was dropped is removed too. Missing boolean flags fall
 * back to false, except isDisplayedToAgent, which defaults to true.
 */
package com.obsazo.taxi.rides.messenger.support_chat.mapper

import com.obsazo.taxi.rides.core.data.data.ChatEntityFieldResponse
import com.obsazo.taxi.rides.core.data.data.ChatEntityResponse
import com.obsazo.taxi.rides.core.data.data.ChatUserDataResponse
import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatEntityField
import com.salesforce.android.chat.core.model.ChatUserData

object SalesForceEntitiesMapper {

    /**
     * Returns null when the field name is null or empty, or when the nested user data is missing
     * or has no value.
     */
    private fun mapChatEntityFieldResponseToChatEntityField(response: ChatEntityFieldResponse): ChatEntityField? {
        val userData =
            response.chatUserData?.let(this::mapChatUserDataResponseToChatUserData)
        val fieldName = response.fieldName
        return if (response.chatUserData == null || fieldName.isNullOrEmpty() || userData == null) {
            null // Поле заполнения участника чата без названия не может существовать
        } else {
            ChatEntityField.Builder()
                .doFind(response.doFind ?: false)
                .doCreate(response.doCreate ?: false)
                .isExactMatch(response.isExactMatch ?: false)
                .build(fieldName, userData)
        }
    }

    /**
     * A null or empty value drops the entry; a null or empty transcriptFieldName picks the
     * three-argument constructor, so no blank transcript field name is passed.
     */
    private fun mapChatUserDataResponseToChatUserData(response: ChatUserDataResponse): ChatUserData? {
        return when (val value = response.value) {
            null, "" -> null // Поле заполнения участника чата без значения не может существовать
            else -> {
                val transcriptFieldName = response.transcriptFieldName
                val isDisplayedToAgent = response.isDisplayedToAgent ?: true
                return if (transcriptFieldName.isNullOrEmpty()) {
                    ChatUserData(
                        response.label,
                        response.value,
                        isDisplayedToAgent
                    )
                } else {
                    ChatUserData(
                        response.label,
                        response.value,
                        isDisplayedToAgent,
                        transcriptFieldName
                    )
                }
            }
        }
    }

    fun mapChatEntitiesListResponseToChatEntity(response: List<ChatEntityResponse>): List<ChatEntity> {
        // Example: an entity with a non-empty type and two fields, one lacking a name, yields an
        // entity with one field; if both fields lack a name, the entity itself is dropped.
        return response.mapNotNull { chatEntityResponse ->
            val entityFields =
                chatEntityResponse.entityFields?.mapNotNull {
                    mapChatEntityFieldResponseToChatEntityField(it)
                }
            val type =
                chatEntityResponse.type // Тип чатовой сущности не может быть пустой строкой или null
            if (type.isNullOrEmpty() || entityFields.isNullOrEmpty()) {
                null
            } else {
                val builder = ChatEntity.Builder()
                entityFields.forEach { builder.addChatEntityField(it) }
                builder
                    .showOnCreate(chatEntityResponse.showOnCreate ?: false)
                    .linkToTranscriptField(chatEntityResponse.linkToTranscriptField)
                    .build(type)
            }
        }
    }

    /**
     * Keeps only entries with a non-empty value.
     */
    fun mapChatUserDataResponseListToChatUserDataList(response: List<ChatUserDataResponse>): List<ChatUserData> {
        return response.mapNotNull { mapChatUserDataResponseToChatUserData(it) }
    }
}
