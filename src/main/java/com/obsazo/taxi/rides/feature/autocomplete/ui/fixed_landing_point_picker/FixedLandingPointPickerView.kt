/*
 * Shows a bottom sheet with two linked wheels: the first lists the group names (the keys of
 * landingPointsMap), the second lists the names in the selected group. updateState sends the
 * target sheet state through a subject that is debounced by 100 ms and applied on the main thread,
 * and for AddressSelected it also fills the wheels at once. Moving the first wheel refills the
 * second and keeps its position in range. Changes made by the user report the (group, name) pair
 * to the listener given to setListener, and the confirm button calls the confirm listener.
 */
package com.obsazo.taxi.rides.feature.autocomplete.ui.fixed_landing_point_picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.updatePadding
import app.common.setDebouncedClickListener
import app.map.state.AddressSelected
import app.map.state.AddressState
import app.map.state.PickerStateEmpty
import app.picker.LayoutIds
import app.picker.ResourceIds
import com.obsazo.taxi.rides.core.ui.picker.WheelView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.concurrent.TimeUnit

class FixedLandingPointPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val bottomSheet: View
    private val titleView: TextView
    private val firstWheel: WheelView
    private val secondWheel: WheelView
    private val confirmButton: Button

    val bottomSheetBehaviorBehavior: BottomSheetBehavior<View>

    /**
     * Last bound state; the first wheel's listener uses it to look up the names of a group, and
     * bindState uses it to skip an equal state.
     */
    private var currentState: AddressSelected? = null
    private var namesSelectedListener: ((String, String) -> Unit)? = null
    private var confirmListener: (() -> Unit)? = null

    /**
     * Carries BottomSheetBehavior state constants. It is only subscribed between attach and
     * detach, and a PublishSubject does not replay, so states sent while detached are never
     * applied.
     */
    private val stateSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Int>()
    private var subscription: io.reactivex.rxjava3.disposables.Disposable? = null

    init {
        inflate(context, LayoutIds.fixedLandingPointPicker, this)

        bottomSheet = findViewById(ResourceIds.bottomSheet)
        titleView = findViewById(ResourceIds.titleView)
        firstWheel = findViewById(ResourceIds.firstWheel)
        secondWheel = findViewById(ResourceIds.secondWheel)
        confirmButton = findViewById(ResourceIds.confirmButton)

        bottomSheetBehaviorBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehaviorBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Runs for programmatic scrolls too, so the second wheel always follows the first.
        firstWheel.setOnWheelChangedListener { _, index, fromUser ->
            val group = firstWheel.items[index] as String
            val items = currentState
                ?.landingPointsMap
                ?.get(group)

            // With no bound state, or a group missing from the map, the second wheel keeps its old
            // items.
            if (items != null) {
                secondWheel.items = items
                val currentIndex = secondWheel.position

                // Clamps the old index to the new list, e.g. index 4 with a group of 3 names gives
                // lastIndex 2, so the wheel scrolls to 2.
                val position =
                    if (currentIndex <= items.lastIndex) currentIndex
                    else items.lastIndex
                secondWheel.scrollToPosition(position)

                // Only user moves notify, so the scrolls done by bindState report nothing.
                if (fromUser) namesSelectedListener?.invoke(group, items[position])
            }
        }

        secondWheel.setOnWheelChangedListener { _, index, fromUser ->
            if (fromUser) {
                namesSelectedListener?.invoke(
                    firstWheel.items[firstWheel.position] as String,
                    secondWheel.items[index] as String
                )
            }
        }

        confirmButton.setDebouncedClickListener {
            confirmListener?.invoke()
        }
    }

    private fun bindState(state: AddressSelected) {
        // Without this, an equal state would reset wheels the user has already moved.
        if (currentState == state) return
        currentState = state

        // Each wheel gets a width weight equal to the length of its longest entry
        val firstWheelWidth = state.landingPointsMap.keys.maxOf { it.length }.toFloat()
        val secondWheelWidth =
            state.landingPointsMap.values.flatten().maxOf { it.length }.toFloat()

        (firstWheel.layoutParams as LinearLayout.LayoutParams).weight = firstWheelWidth
        (secondWheel.layoutParams as LinearLayout.LayoutParams).weight = secondWheelWidth

        titleView.text = state.selectedGroupName

        val map = state.landingPointsMap
        val firstAdapter = map.keys.toList()

        val selected = state.selectedName
        val selectedGroup = state.selectedGroupName

        // indexOf gives -1 when the selected group is not a key, and then the second wheel gets an
        // empty list.
        val selectedFirstIndex = map.keys.indexOf(selectedGroup)
        val selectedSecondAdapter = map[selectedGroup] ?: emptyList()
        val selectedSecondIndex = selectedSecondAdapter.indexOf(selected)

        firstWheel.items = firstAdapter
        firstWheel.scrollToPosition(selectedFirstIndex)

        secondWheel.items = selectedSecondAdapter
        secondWheel.scrollToPosition(selectedSecondIndex)
    }

    fun clearListeners() {
        namesSelectedListener = null
        confirmListener = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rapid updates settle on the last state sent within 100 ms, and only that one is applied
        // to the sheet.
        subscription = stateSubject
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::applySheetState)
    }

    override fun onDetachedFromWindow() {
        // Disposing here stops sheet changes from reaching a detached view.
        subscription?.dispose()
        super.onDetachedFromWindow()
    }

    fun setListener(namesSelectedListener: (String, String) -> (Unit), confirmListener: () -> (Unit)) {
        this.namesSelectedListener = namesSelectedListener
        this.confirmListener = confirmListener
    }

    fun applyInsets(insets: Insets) {
        bottomSheet.updatePadding(bottom = insets.bottom)
    }

    fun updateState(state: AddressState) {
        // The sheet change is delayed by the debounce, but the wheel binding below happens
        // synchronously.
        stateSubject.onNext(
            when (state) {
                is AddressSelected -> BottomSheetBehavior.STATE_EXPANDED
                is PickerStateEmpty -> BottomSheetBehavior.STATE_HIDDEN
            }
        )
        if (state is AddressSelected) bindState(state)
    }

    private fun applySheetState(state: Int) {
        bottomSheetBehaviorBehavior.state = state
    }

    companion object
}
