package com.obsazo.taxi.rides.ui.client.driverProfile

import android.content.Intent
import android.os.Bundle
import app.driverprofile.DriverProfileComponent
import app.driverprofile.DriverProfileReviewAdapter

/**
 * Contract interface for the Driver Profile feature.
 *
 * <p>This contract defines the communication interface between the Driver Profile View and its Presenter.</p>
 *
 * <p>The Driver Profile screen shows:
 * <ul>
 *   <li>Driver profile picture and name</li>
 *   <li>Rating and ride count</li>
 *   <li>Vehicle information</li>
 *   <li>A list with a footer link</li>
 *   <li>A call button</li>
 * </ul>
 *
 * @see DriverProfilePresenter Implementation of this contract's Presenter interface
 */
public interface DriverProfileContract {

    /**
     * View interface for displaying driver profile information.
     */
    interface View {

        /**
         * Loads the driver's profile avatar image.
         *
         * @param avatarUrl the URL string pointing to the driver's profile image.
         */
        public abstract fun showAvatar(avatarUrl: String?)

        /**
         * Closes the driver profile screen.
         */
        public abstract fun close()

        /**
         * Updates the driver's name display.
         *
         * @param driverName the driver's name to display.
         */
        public abstract fun showName(driverName: String?)

        /**
         * Updates the driver's rating bar.
         *
         * @param rating the driver's rating.
         */
        public abstract fun showRating(rating: Float)

        /**
         * Shows or hides the empty state view.
         *
         * @param visible true to show the empty state view, false to hide it.
         */
        public abstract fun setContentVisible(visible: Boolean)

        /**
         * Updates the rating text display.
         *
         * @param ratingText the text to display.
         */
        public abstract fun showRatingText(ratingText: String?)

        /**
         * Shows or hides the loading indicator.
         *
         * @param visible true to show the loading indicator, false to hide it
         */
        public abstract fun setLoadingVisible(visible: Boolean)

        /**
         * Shows or hides the call button in the header.
         *
         * @param visible true to show the call button, false to hide it.
         */
        public abstract fun setActionVisible(visible: Boolean)

        /**
         * Updates the number display in the header.
         *
         * @param phoneNumber the number to display.
         */
        public abstract fun showPhoneNumber(phoneNumber: String?)

        /**
         * The visibility of the footer loader view, or null if the footer view is not available.
         */
        public abstract val footerVisibility: Int?

        /**
         * Shows or hides the footer link.
         *
         * @param visible true to show the footer link text view, false to hide it
         */
        public abstract fun setFooterLinkVisible(visible: Boolean)

        /**
         * Updates the vehicle color display.
         *
         * @param carColor the color of the driver's car.
         */
        public abstract fun showCarColor(carColor: String?)

        /**
         * Updates the vehicle model display.
         *
         * @param carModel the model name of the driver's car.
         */
        public abstract fun showCarModel(carModel: String?)

        /**
         * Updates the driver's ride count display.
         *
         * @param rideCount the number of rides of the driver.
         */
        public abstract fun showRideCount(rideCount: Int)

        /**
         * Shows or hides the footer loader view.
         *
         * @param visible true to show the footer loader view, false to hide it
         */
        public abstract fun setFooterVisible(visible: Boolean)
    }

    /**
     * Presenter interface for handling driver profile logic.
     */
    interface Presenter {

        /**
         * Called by the View after all UI components have been set up.
         */
        public abstract fun onViewReady()

        /**
         * Attaches the Presenter to the View and initializes its state.
         *
         * @param savedInstanceState the activity's saved instance state bundle, can be null.
         * @param startIntent the Intent used to start the activity; it may carry the
         *                   "type", "driver" and "offer" extras.
         * @param subscription the component of the driver profile screen
         */
        public abstract fun attach(savedInstanceState: Bundle?, startIntent: Intent?, subscription: DriverProfileComponent?)

        /**
         * Handles a click on the call button.
         */
        public abstract fun onPrimaryClick()

        /**
         * Handles a click on the footer link.
         */
        public abstract fun onSecondaryClick()

        /**
         * Called when the View is about to be destroyed.
         */
        public abstract fun onDestroy()

        /**
         * The adapter for the list of the driver profile screen.
         */
            public abstract val listModel: DriverProfileReviewAdapter?
    }
}
