/*
 * View type for the rating screen; it adds nothing to BaseView.
 */
package app.driver.rating

import app.base.BaseView

interface RatingView : BaseView
