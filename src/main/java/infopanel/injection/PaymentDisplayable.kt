package infopanel.injection

import android.os.Parcelable

/**
 * Payment data an info panel carries in its arguments and hands back with its result (a payment
 * item, for instance); Parcelable, so that it can travel in a Bundle.
 */
interface PaymentDisplayable : Parcelable
