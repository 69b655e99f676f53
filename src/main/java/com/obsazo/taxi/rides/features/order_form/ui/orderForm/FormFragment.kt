package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import resources.ColorRes
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.PropertyReference1Impl
import binding.FormBinding
import entity.TooltipType
import views.ViewUtils
import viewmodel.FormViewModel
import viewmodel.OrderFormState
import java.util.LinkedList

/**
 * Binds OrderFormState fields to the order form views through small handler classes. Each handler
 * writes to fixed views in FormBinding.
 */
class FormFragment : BaseOrderFormFragment() {

    private class TypeSelectionHandler(
        private val fragment: FormFragment
    ) : (String) -> Unit {
        /**
         * Reads fragment.viewModel each time it is invoked, not once when the handler is created.
         */
        override fun invoke(typeId: String) {
            fragment.viewModel.selectType(typeId)
        }
    }

    /**
     * Calls onTooltipClicked on the view model captured here, not on the fragment's current one.
     * The name and signature strings describe that method and must match it if it is renamed or
     * its parameter type changes.
     */
    private class TooltipClickHandler(
        receiver: FormViewModel
    ) : (TooltipType) -> Unit, FunctionReferenceImpl(1, receiver, FormViewModel::class.java, "onTooltipClicked", "onTooltipClicked(Lcom/obsazo/taxi/rides/features/order_form/entity/TooltipType;)V", 0) {
        override fun invoke(type: TooltipType) {
            (this.receiver as FormViewModel).onTooltipClicked(type)
        }
    }

    private class PriceRecommendedColorBinder(
        private val binding: FormBinding,
        private val fragment: FormFragment
    ) : (Boolean) -> Unit {
        /**
         * The same color state list goes to both the price and the recommended label, so their
         * colors always match. The label is hidden when the price is not the app price.
         */
        override fun invoke(isAppPrice: Boolean) {
            ViewUtils.setVisible(binding.formTextviewPriceAppRecommended, isAppPrice)
            val colorRes = if (isAppPrice) ColorRes.priceRecommended else ColorRes.priceDefault
            val color = ContextCompat.getColorStateList(fragment.requireContext(), colorRes)
            binding.priceTextView.setTextColor(color)
            binding.formTextviewPriceAppRecommended.setTextColor(color)
        }
    }

    private class AverageTaxiPriceStateBinder(
        private val binding: FormBinding
    ) : (Boolean) -> Unit {
        /**
         * The average price text is shown when there is no error, and the error and repeat views
         * are shown together when there is one.
         */
        override fun invoke(average: Boolean) {
            ViewUtils.setVisible(binding.formTextviewAverageTaxiPrice, !average)
            ViewUtils.setVisible(binding.formTextviewAverageTaxiPriceError, average)
            ViewUtils.setVisible(binding.formTextviewAverageTaxiPriceRepeat, average)
            // Only the error is announced, reading the text the error view already holds.
            if (average) {
                binding.formTextviewAverageTaxiPriceError.announceForAccessibility(binding.formTextviewAverageTaxiPriceError.text)
            }
        }
    }

    private class PriceTextAnnouncer(
        private val binding: FormBinding
    ) : (String) -> Unit {
        override fun invoke(text: String) {
            // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY. The announcement runs after the text is
            // set, so it reads the parsed text rather than the raw markup.
            binding.formTextviewAverageTaxiPrice.text = HtmlCompat.fromHtml(text, 0)
            binding.formTextviewAverageTaxiPrice.announceForAccessibility(binding.formTextviewAverageTaxiPrice.text)
        }
    }

    private class CommentIconTintBinder(
        private val binding: FormBinding
    ) : (OrderFormState) -> Unit {
        /**
         * Runs only while the comment is visible. A hidden icon keeps the tint it had before.
         */
        override fun invoke(state: OrderFormState) {
            if (state.isCommentVisible) {
                ViewUtils.setTintColorRes(binding.formImageviewComment, state.commentIconColorResId)
            }
        }
    }

    private class CommentIconBinder(
        private val binding: FormBinding
    ) : (OrderFormState) -> Unit {
        /**
         * Runs only while the comment is visible. A hidden icon keeps its previous image.
         */
        override fun invoke(state: OrderFormState) {
            if (state.isCommentVisible) {
                binding.formImageviewComment.setImageResource(state.commentIconResId)
            }
        }
    }

    /**
     * Each call builds a new OrderTooltipViewManager. Only the factory itself is shared through
     * INSTANCE.
     */
    private class TooltipViewManagerFactory : () -> OrderTooltipViewManager {
        override fun invoke(): OrderTooltipViewManager {
            return OrderTooltipViewManager()
        }

        companion object {
            val INSTANCE = TooltipViewManagerFactory()
        }
    }

    // Drains the queue, delivering each pending event once.
    private class QueuedEventObserver(
        private val callback: (Any) -> Unit
    ) : Observer<LinkedList<Any>> {
        /**
         * A null list is ignored. The loop polls until the queue is empty, so each event is
         * removed before it reaches the callback, and events handled once are not replayed when
         * the same list is emitted again. An empty queue calls nothing.
         */
        override fun onChanged(events: LinkedList<Any>?) {
            if (events == null) return
            
            var event: Any? = null
            // LinkedList.poll returns null both when the list is empty and when the head element
            // is null. A stored null therefore ends the loop, and any events behind it wait for
            // the next change.
            do {
                event = events.poll()
                if (event != null) {
                    callback(event)
                }
            } while (event != null)
        }
    }

    private class NonNullObserver<T : Any>(
        private val callback: (T) -> Unit
    ) : Observer<T> {
        /**
         * Null values are dropped, so the callback only sees non-null values and the views keep
         * the last value they were given.
         */
        override fun onChanged(value: T?) {
            if (value != null) {
                callback(value)
            }
        }
    }

    private class EntranceVisibilityBinder(
        private val binding: FormBinding
    ) : (Boolean) -> Unit {
        override fun invoke(isVisible: Boolean) {
            ViewUtils.setVisible(binding.formTextviewEntrance, isVisible)
        }
    }

    private class AutoBidIconBinder(
        private val binding: FormBinding
    ) : (Int) -> Unit {
        override fun invoke(colorRes: Int) {
            ViewUtils.setTintColorRes(binding.formIconAutoBid, colorRes)
        }
    }

    private class PointFromIconBinder(
        private val binding: FormBinding
    ) : (Int) -> Unit {
        override fun invoke(colorRes: Int) {
            ViewUtils.setTintColorRes(binding.formImageviewPointFrom, colorRes)
        }
    }

    private class ClassesTextSetter(
        private val binding: FormBinding
    ) : (String) -> Unit {
        /**
         * Writes classesTextView every time, with no visibility check.
         */
        override fun invoke(text: String) {
            binding.classesTextView.text = text
        }
    }

    private class ClassesTextBinder(
        private val binding: FormBinding
    ) : (OrderFormState) -> Unit {
        /**
         * Writes only while classes are visible, so a hidden input keeps its last text.
         */
        override fun invoke(state: OrderFormState) {
            if (state.isClassesVisible) {
                binding.classesInput.text = state.classesText
            }
        }
    }

    private class ClassesHintBinder(
        private val binding: FormBinding
    ) : (OrderFormState) -> Unit {
        /**
         * Writes only while classes are visible, so a hidden input keeps its last hint.
         */
        override fun invoke(state: OrderFormState) {
            if (state.isClassesVisible) {
                binding.classesInput.hint = state.classesHint
            }
        }
    }

    private class ClassesVisibleProperty : PropertyReference1Impl(
        OrderFormState::class.java, "isClassesVisible", "isClassesVisible()Z", 0
    ) {
        /**
         * Any receiver that is not an OrderFormState throws ClassCastException. These property
         * holders keep no state, so one INSTANCE each is enough.
         */
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isClassesVisible
        }

        companion object {
            val INSTANCE = ClassesVisibleProperty()
        }
    }

    private class PriceRecommendedRedesignProperty : PropertyReference1Impl(
        OrderFormState::class.java, "isPriceRecommendedRedesign", "isPriceRecommendedRedesign()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isPriceRecommendedRedesign
        }

        companion object {
            val INSTANCE = PriceRecommendedRedesignProperty()
        }
    }

    private class AverageTaxiPriceErrorProperty : PropertyReference1Impl(
        OrderFormState::class.java, "isAverageTaxiPriceError", "isAverageTaxiPriceError()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isAverageTaxiPriceError
        }

        companion object {
            val INSTANCE = AverageTaxiPriceErrorProperty()
        }
    }

    private class AverageTaxiPriceTextProperty : PropertyReference1Impl(
        OrderFormState::class.java, "averageTaxiPriceText", "getAverageTaxiPriceText()Ljava/lang/String;", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).averageTaxiPriceText
        }

        companion object {
            val INSTANCE = AverageTaxiPriceTextProperty()
        }
    }

    private class ClassesVisibleAccessor : PropertyReference1Impl(
        OrderFormState::class.java, "isClassesVisible", "isClassesVisible()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isClassesVisible
        }

        companion object {
            val INSTANCE = ClassesVisibleAccessor()
        }
    }

    private class ClassesVisibleReader : PropertyReference1Impl(
        OrderFormState::class.java, "isClassesVisible", "isClassesVisible()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isClassesVisible
        }

        companion object {
            val INSTANCE = ClassesVisibleReader()
        }
    }

    private class ClassesIconUrlProperty : PropertyReference1Impl(
        OrderFormState::class.java, "classesIconUrl", "getClassesIconUrl()Ljava/lang/String;", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).classesIconUrl
        }

        companion object {
            val INSTANCE = ClassesIconUrlProperty()
        }
    }

    private class ClassesTextProperty : PropertyReference1Impl(
        OrderFormState::class.java, "classesText", "getClassesText()Ljava/lang/String;", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).classesText
        }

        companion object {
            val INSTANCE = ClassesTextProperty()
        }
    }

    private class ClassesHintProperty : PropertyReference1Impl(
        OrderFormState::class.java, "classesHint", "getClassesHint()Ljava/lang/String;", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).classesHint
        }

        companion object {
            val INSTANCE = ClassesHintProperty()
        }
    }

    private class EntranceTextProperty : PropertyReference1Impl(
        OrderFormState::class.java, "entranceText", "getEntranceText()Ljava/lang/String;", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).entranceText
        }

        companion object {
            val INSTANCE = EntranceTextProperty()
        }
    }

    private class FormGlobalLoadingProperty : PropertyReference1Impl(
        OrderFormState::class.java, "formGlobalLoading", "getFormGlobalLoading()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).formGlobalLoading
        }

        companion object {
            val INSTANCE = FormGlobalLoadingProperty()
        }
    }

    private class FormAverageTaxiPriceLoadingProperty : PropertyReference1Impl(
        OrderFormState::class.java, "formAverageTaxiPriceLoading", "getFormAverageTaxiPriceLoading()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).formAverageTaxiPriceLoading
        }

        companion object {
            val INSTANCE = FormAverageTaxiPriceLoadingProperty()
        }
    }

    private class FormExpandedProperty : PropertyReference1Impl(
        OrderFormState::class.java, "isFormExpanded", "isFormExpanded()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isFormExpanded
        }

        companion object {
            val INSTANCE = FormExpandedProperty()
        }
    }

    private class CommentVisibleProperty : PropertyReference1Impl(
        OrderFormState::class.java, "isCommentVisible", "isCommentVisible()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isCommentVisible
        }

        companion object {
            val INSTANCE = CommentVisibleProperty()
        }
    }

    private class CommentVisibleAccessor : PropertyReference1Impl(
        OrderFormState::class.java, "isCommentVisible", "isCommentVisible()Z", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).isCommentVisible
        }

        companion object {
            val INSTANCE = CommentVisibleAccessor()
        }
    }

    private class CommentIconColorResIdProperty : PropertyReference1Impl(
        OrderFormState::class.java, "commentIconColorResId", "getCommentIconColorResId()I", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).commentIconColorResId
        }

        companion object {
            val INSTANCE = CommentIconColorResIdProperty()
        }
    }

    private class CommentIconResIdProperty : PropertyReference1Impl(
        OrderFormState::class.java, "commentIconResId", "getCommentIconResId()I", 0
    ) {
        override fun get(state: Any?): Any? {
            return (state as OrderFormState).commentIconResId
        }

        companion object {
            val INSTANCE = CommentIconResIdProperty()
        }
    }
}
