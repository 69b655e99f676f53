/*
 * Turns deeplink actions from the order action stream into follow-up order actions. Each of six
 * private streams keeps only DeeplinkAction items whose URI's last path segment equals one
 * keyword, pairs them with the form state and switch-maps the pair to an effect; bind merges all
 * six into one output. One URI can feed two streams: an appcity link with all four coordinate
 * parameters reaches both the order type and the coordinates streams. Four effects emit one fixed
 * action; the two appcity effects read query parameters and search the state's order type list.
 */
package app.order.state

import android.net.Uri
import app.common.justObservable
import app.common.pairWith
import experiment.EmailExperimentCase as WeldaLioCase
import app.store.Binder
import app.order.state.OpenDeeplinkAction as DeeplinkAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.util.concurrent.TimeUnit

class DeeplinkActionBinder : Binder<OrderState, OrderAction> {

    /**
     * mergeArray subscribes to all six streams, so actions gets six subscriptions, and their
     * outputs interleave in the order the effects emit them.
     */
    override fun bind(actions: Observable<OrderAction>, state: Observable<FormState>): Observable<OrderAction> {
        return Observable.mergeArray(
            bindOrderTypeStream(actions, state),
            bindCoordsStream(actions, state),
            bindEmailStream(actions, state),
            bindBindCardStream(actions, state),
            bindDiscountStream(actions, state),
            bindPaymentStream(actions, state),
        )
    }

    /**
     * Narrows the stream to DeeplinkAction items, so every other OrderAction is dropped before any
     * path check below.
     */
    private fun Observable<OrderAction>.ofType(): Observable<DeeplinkAction> {
        return this.ofType(DeeplinkAction::class.java)
    }

    private fun bindBindCardStream(actions: Observable<OrderAction>, state: Observable<FormState>): Observable<OrderAction> {
        return actions.ofType().filter { it.isBindCardPath() }.pairWith(state)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).switchMap { it.bindCardEffect() }
    }

    private fun bindDiscountStream(actions: Observable<OrderAction>, state: Observable<FormState>): Observable<OrderAction> {
        return actions.ofType().filter { it.isDiscountPath() }.pairWith(state)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).switchMap { it.discountEffect() }
    }

    private fun bindEmailStream(actions: Observable<OrderAction>, state: Observable<FormState>): Observable<OrderAction> {
        return actions.ofType().filter { it.isWeldaLioPath() }.pairWith(state)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).switchMap { it.emailEffect() }
    }

    /**
     * Because of switchMap, a new pair arriving before the 500 ms delay in coordsEffect ends
     * disposes that pending selection. observeOn builds the effect on the Android main thread, but
     * delay without a scheduler emits on RxJava's computation scheduler.
     */
    private fun bindCoordsStream(actions: Observable<OrderAction>, state: Observable<FormState>): Observable<OrderAction> {
        return actions.ofType().filter { it.isAppCityCoordsPath() }.pairWith(state)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).switchMap { it.coordsEffect() }
    }

    /**
     * This is the only binder without an observeOn step before switchMap.
     */
    private fun bindOrderTypeStream(actions: Observable<OrderAction>, state: Observable<FormState>): Observable<OrderAction> {
        // Matches any appcity link, with or without coordinates, so it runs next to
        // bindCoordsStream when all four coordinates are present. Its effect is built on whichever
        // thread pairWith emits on.
        return actions.ofType().filter { it.isAppCityPath() }.pairWith(state)
            .switchMap { it.orderTypeEffect() }
    }

    private fun bindPaymentStream(actions: Observable<OrderAction>, state: Observable<FormState>): Observable<OrderAction> {
        return actions.ofType().filter { it.isPaymentMethodsPath() }.pairWith(state)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).switchMap { it.paymentEffect() }
    }

    companion object {

        /**
         * Returns the first value when the parameter repeats and null when it is absent. For
         * example, ?price=10&price=20 gives "10".
         */
        fun getQueryValue(deeplink: Uri, parameter: String): String? {
            val values = deeplink.getQueryParameters(parameter)
            return if (values.isNotEmpty()) {
                values.first()
            } else {
                null
            }
        }

        private fun DeeplinkAction.isBindCardPath(): Boolean {
            return this.uri.lastPathSegment == "bindcarduip"
        }

        /**
         * The pair is unused. Like discountEffect, emailEffect and paymentEffect, the output
         * depends only on which path matched.
         */
        private fun Pair<DeeplinkAction, FormState>.bindCardEffect(): ObservableSource<out OrderAction> {
            return justObservable(ShowBindCardAction)
        }

        private fun DeeplinkAction.isDiscountPath(): Boolean {
            return this.uri.lastPathSegment == "discountuip"
        }

        private fun Pair<DeeplinkAction, FormState>.discountEffect(): ObservableSource<out OrderAction> {
            return justObservable(ShowDiscountAction)
        }

        private fun DeeplinkAction.isWeldaLioPath(): Boolean {
            return this.uri.lastPathSegment == "weldalio"
        }

        private fun Pair<DeeplinkAction, FormState>.emailEffect(): ObservableSource<out OrderAction> {
            return justObservable(ShowWeldaLioFragmentAction(WeldaLioCase.PUSH))
        }

        /**
         * Checks only that all four coordinates are present, not that they parse, so
         * start_latitude=abc still passes and reaches coordsEffect as a null coordinate.
         */
        private fun DeeplinkAction.isAppCityCoordsPath(): Boolean {
            return this.uri.lastPathSegment == "appcity" &&
                this.uri.getQueryParameter("start_longitude") != null &&
                this.uri.getQueryParameter("start_latitude") != null &&
                this.uri.getQueryParameter("end_longitude") != null &&
                this.uri.getQueryParameter("end_latitude") != null
        }

        /**
         * Coordinates and price parse to null on malformed input. order_type_id stays text and is
         * matched against orderId ignoring case. With no match, NoOpAction takes the place of
         * SelectOrderTypeAction, so the delayed branch is never left out of the merge.
         */
        private fun Pair<DeeplinkAction, FormState>.coordsEffect(): ObservableSource<out OrderAction> {
            val startLongitude = this.first.uri.run {
                getQueryValue(this, "start_longitude")?.toDoubleOrNull()
            }
            val startLatitude = this.first.uri.run {
                getQueryValue(this, "start_latitude")?.toDoubleOrNull()
            }
            val endLongitude = this.first.uri.run {
                getQueryValue(this, "end_longitude")?.toDoubleOrNull()
            }
            val endLatitude = this.first.uri.run {
                getQueryValue(this, "end_latitude")?.toDoubleOrNull()
            }
            val price = this.first.uri.run {
                getQueryValue(this, "price")?.toBigDecimalOrNull()
            }
            val orderTypeIndex = this.first.uri.run {
                getQueryValue(this, "order_type_id")
            }
            // Read with Uri.getQueryParameter rather than getQueryValue, which also yields the
            // first value or null.
            val source = this.first.uri.getQueryParameter("source")
            val orderType = this.second.orderTypeList.firstOrNull {
                it.orderId.equals(orderTypeIndex, true)
            }
            // doOnError on the merged stream below only logs through Timber and does not swallow
            // the error.
            val parameterPass = DeeplinkParameterPassAction(startLongitude, startLatitude, endLatitude, endLongitude, price, orderTypeIndex, source)
            // only the order type selection is held back by 500 ms; the parameters are emitted at once
            return Observable.merge(
                (if(orderType != null) justObservable(SelectOrderTypeAction(orderType)) else justObservable(NoOpAction))
                    .delay(500L, TimeUnit.MILLISECONDS),
                justObservable(parameterPass)
            ).doOnError { timber.log.Timber.e(it) }
        }

        private fun DeeplinkAction.isAppCityPath(): Boolean {
            return this.uri.lastPathSegment == "appcity"
        }

        /**
         * Finds the order type whose name equals order_type_name ignoring case and emits its
         * orderId in a FormFieldChangeEvent after 500 ms. With no match it completes without
         * emitting.
         */
        private fun Pair<DeeplinkAction, FormState>.orderTypeEffect(): ObservableSource<out OrderAction> {
            val orderTypeName = this.first.uri.getQueryParameter("order_type_name")
            val orderType = this.second.orderTypeList.firstOrNull {
                it.name.equals(orderTypeName, true)
            }
            return if (orderType != null) {
                Observable.just(FormFieldChangeEvent(orderType.orderId)).delay(500L, TimeUnit.MILLISECONDS)
            } else {
                Observable.empty()
            }
        }

        private fun DeeplinkAction.isPaymentMethodsPath(): Boolean {
            return this.uri.lastPathSegment == "paymentmethods"
        }

        private fun Pair<DeeplinkAction, FormState>.paymentEffect(): ObservableSource<out OrderAction> {
            return justObservable(CardAction)
        }
    }
}
