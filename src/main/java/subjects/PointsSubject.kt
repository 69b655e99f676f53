package subjects

import com.obsazo.taxi.rides.core.data.data.Location
import io.reactivex.rxjava3.subjects.PublishSubject

/** Emits each new point list of a line being drawn. */
typealias PointsSubject = PublishSubject<List<Location>>
