package rating

import app.data.repository.ReviewRepository
import com.obsazo.taxi.rides.core.data.UserProfileStore
import dagger.Module
import dagger.Provides

/**
 * Built by the rating screen with itself as the view the presenter talks to.
 */
@Module
class RatingModule(private val view: RatingContract.RatingView) {

    @Provides
    fun providePresenter(user: UserProfileStore, reviewRepository: ReviewRepository): RatingContract.RatingPresenter =
        RatingPresenterImpl(view, user, reviewRepository)
}
