/*
 * VoipAction carrying an optional call id and a list of QualityIssue entries, which may be empty.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.QualityIssue

data class SendQualityIssuesAction(val callId: Long?, val issues: List<QualityIssue>) : VoipAction()
