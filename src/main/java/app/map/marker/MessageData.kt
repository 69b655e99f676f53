package app.map.marker

/** What a shown message marker updates in place: the time under its text. */
class MessageData(val timeText: String) : DataMarkerItem.MarkerData
