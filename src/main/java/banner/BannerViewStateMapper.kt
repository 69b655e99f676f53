package banner

import com.obsazo.taxi.rides.core.data.data.BannerData

/** Turns a server banner into what the order feed shows. */
object BannerViewStateMapper {
    fun map(data: BannerData): BannerViewState = BannerViewState(
        url = data.url.orEmpty(),
        size = data.height,
        type = data.name,
    )
}
