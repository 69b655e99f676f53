/*
 * Sealed Parcelable parent for onboarding images, subclassed here by an id form and a URL form.
 */
package onboarding3

import android.os.Parcelable

sealed class OnboardingImage : Parcelable
