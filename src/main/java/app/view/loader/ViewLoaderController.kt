package app.view.loader

import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.resources.ResourceIds
import app.shape.SpinnerDrawable

/**
 * Контроллер индикатора загрузки вьюхи. Инкапсулирует состояние активации,
 * видимости и запуска спиннера для [SpinnerDrawable].
 *
 * @property host вьюха-владелец контроллера.
 */
class ViewLoaderController(private val host: View) {
    private val loaderDrawable = SpinnerDrawable()
    private var activated = false
    private var visible = false
    /**
     * True means a spinner start is pending until startPendingLoading runs; it does not mean the
     * spinner is running.
     */
    private var loading = false

    /**
     * Возвращает true, если хост активирован (indicator отображается).
     */
    fun isActivated(): Boolean = activated

    /**
     * Запускает отложенную загрузку, если индикатор активирован, но ещё не
     * запущен.
     */
    fun startPendingLoading() {
        // The spinner actually starts here, not in startLoading; clearing the flag makes repeated
        // calls start it once.
        if (activated && loading) {
            loading = false
            loaderDrawable.start()
        }
    }

    /**
     * Восстанавливает состояние активации из сохранённого [Parcelable].
     *
     * @param state сохранённое состояние.
     *
     * @return состояние superState без фрагмента индикатора.
     */
    fun restoreState(state: Parcelable?): Parcelable? {
        var superState = state
        if (superState is SavedState) {
            // Goes through setActivated so the foreground and spinner follow the restored flag;
            // any other state type is returned unchanged.
            setActivated(superState.isLoading)
            superState = superState.superState
        }
        return superState
    }

    /**
     * Сохраняет состояние активации в [Parcelable].
     *
     * @param state состояние superState хоста.
     *
     * @return новый [Parcelable] с добавленным состоянием индикатора.
     */
    fun saveState(state: Parcelable?): Parcelable {
        // Only activated is persisted; visible and loading are rebuilt at runtime.
        return SavedState(state, activated)
    }

    /**
     * Устанавливает состояние активации индикатора.
     *
     * @param value новое состояние; игнорируется при совпадении с текущим.
     */
    fun setActivated(value: Boolean) {
        if (activated != value) {
            activated = value
            host.isActivated = value

            // The spinner is attached as the host's foreground only while activated.
            host.foreground = if (value) loaderDrawable else null

            updateLoading()
        }
    }

    /**
     * Применяет стиль индикатора из ресурса. Запрашивает перекомпоновку хоста
     * при непустом стиле.
     *
     * @param styleRes id стиля или 0 для пропуска.
     */
    fun applyStyle(styleRes: Int) {
        if (styleRes != 0) {
            val array: TypedArray = host.context.obtainStyledAttributes(
                styleRes,
                ResourceIds.LoaderDrawable
            )
            loaderDrawable.applyStyle(array)
            // A TypedArray must be recycled once its values are read.
            array.recycle()
            host.requestLayout()
        }
    }

    /**
     * Устанавливает флаг видимости индикатора.
     *
     * @param value новое значение видимости.
     */
    fun setVisible(value: Boolean) {
        if (visible != value) {
            visible = value

            updateLoading()
        }
    }

    /** Помечает загрузку активной и перерисовывает хост, если спиннер ещё не запущен. */
    fun startLoading() {
        loading = true

        // A running spinner needs no extra redraw to pick up the request.
        if (!loaderDrawable.isRunning) {
            host.postInvalidate()
        }
    }

    /** Останавливает анимацию спиннера. */
    fun stopLoading() {
        loading = false

        if (loaderDrawable.isRunning) {
            loaderDrawable.stop()
            host.postInvalidate()
        }
    }

    /** Обновляет состояние спиннера согласно флагам visible/activated. */
    fun updateLoading() {
        // The spinner may run only while both visible and activated are true.
        if (visible && activated) {
            startLoading()
        } else {
            stopLoading()
        }
    }

    /**
     * [Parcelable] состояния контроллера — содержит superState хоста и флаг
     * загрузки.
     *
     * @property superState состояние superState хоста.
     * @property isLoading true, если индикатор активирован.
     */
    private data class SavedState(
        val superState: Parcelable?,
        val isLoading: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superState, flags)
            // Writes the boolean as 1 or 0, and createFromParcel reads nonzero as true; read order
            // must match this write order.
            dest.writeInt(if (isLoading) 1 else 0)
        }

        /** Creator для восстановления [SavedState] из [Parcel]. */
        internal class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                // The nested superState is read with the class loader of SavedState.
                val classLoader = SavedState::class.java.classLoader
                return SavedState(
                    source.readParcelable(classLoader),
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /** Экземпляр [Parcelable.Creator] для [SavedState]. */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }
}
