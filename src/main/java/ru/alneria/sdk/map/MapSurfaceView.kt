package ru.alneria.sdk.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import ru.alneria.sdk.ScreenSize

/**
 * Карта, отображающаяся на [android.view.Surface].
 *
 * Чтобы использовать [MapSurfaceView], нужно добавить его в иерархию представлений с помощью разметки или динамически.
 * Добавление карты в иерархию представлений отрисовывает карту в GL-поверхности.
 *
 * Для добавления представления карты в иерархию представлений разметки укажите тег `<ru.alneria.sdk.map.MapSurfaceView>`
 * как дочерний элемент для группы представлений.
 *
 * Простейшая разметка выглядит следующим образом:
 * ```xml
 * <ru.alneria.sdk.map.MapSurfaceView
 *    android:id="@+id/surface_map_view"
 *    android:layout_width="match_parent"
 *    android:layout_height="match_parent" />
 * ```
 */
class MapSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), MapViewImpl, SurfaceHolder.Callback {

    private var surfaceProvider: MapSurfaceProvider? = null
    private var gestureRecognitionManager: MapGestureRecognitionManager? = null
    private var surface: Surface? = null

    init {
        holder.addCallback(this)
    }

    /**
     * Присоединить представление к объекту карты.
     *
     * Если поверхность уже создана
     * (например, если [surfaceChanged] вызывается раньше, чем [attachToMap]),
     * она сразу передаётся в [surfaceProvider].
     */
    override fun attachToMap(
        surfaceProvider: MapSurfaceProvider,
        mapGestureRecognitionManager: MapGestureRecognitionManager
    ) {
        this.surfaceProvider = surfaceProvider
        gestureRecognitionManager = mapGestureRecognitionManager

        // The surface may already exist if surfaceChanged ran before attach, so it is handed over
        // at once using the view's current width and height.
        surface?.let { surface ->
            surfaceProvider.setSurface(surface, ScreenSize(width, height))
        }
    }

    /**
     * Отсоединить представление от объекта карты.
     */
    override fun detachFromMap() {
        // This destroys asynchronously, unlike surfaceDestroyed. The surface field is kept, so a
        // later attachToMap hands the same surface over again.
        surfaceProvider?.destroySurfaceAsync()
        surfaceProvider = null
        gestureRecognitionManager = null
    }

    /** @suppress */
    override fun getView() = this

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) =
        gestureRecognitionManager?.gestureRecognitionEngine?.processMotionEvent(event) ?: false

    override fun surfaceCreated(holder: SurfaceHolder) {}

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // For the same surface only a resize is needed; a new surface requires destroying the old
        // one and setting the new one.
        if (surface == holder.surface) {
            surfaceProvider?.resizeSurface(ScreenSize(width, height))
        } else {
            // The old surface is destroyed only if one was set before, which avoids destroying
            // something that was never given to the provider.
            if (surface != null) {
                surfaceProvider?.destroySurface()
            }
            surface = holder.surface
            surfaceProvider?.setSurface(surface, ScreenSize(width, height))
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The field is cleared first, so the next surfaceChanged treats its surface as new and
        // does not destroy it again.
        surface = null
        surfaceProvider?.destroySurface()
    }
}
