/*
 * Declares the contract for tender state storage: getters and setters for the bid, buffer bid,
 * competitor list, car-feed dialog input and the main and second tenders, plus a helper that turns
 * a JSONArray into bids. Apart from that helper, every getter may return null.
 */
package com.obsazo.taxi.rides.storeddata.lorvovio

import app.ride.tender.CarFeedTimesDialogInput
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import org.json.JSONArray

internal interface LorvoVioTenderStorage {
    fun getTenderCompetitors(): ArrayList<BidData>?
    fun getTenderCompetitors(jsonArray: JSONArray?): ArrayList<BidData>
    fun getBid(): BidData?
    fun getBufferBid(): BidData?
    fun getCarFeedTimesDialogInput(): CarFeedTimesDialogInput?
    fun getMainTender(): WelleViaData?
    fun getSecondTender(): WelleViaData?
    fun setBid(newBid:BidData?)
    fun setBufferBid(newBufferBid:BidData?)
    fun setCarFeedTimesDialogInput(carFeedTimesDialogInput: CarFeedTimesDialogInput?)
    fun setMainTender(mainTender:WelleViaData?)
    fun setSecondTender(secondTender:WelleViaData?)
    fun setTenderCompetitors(tenderCompetitors: ArrayList<BidData>?)
}
