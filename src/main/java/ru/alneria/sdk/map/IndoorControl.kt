/*
 * Shows a vertical, scrollable column of level buttons for indoor maps and keeps it in step with
 * an IndoorControlModel. attachToMap creates the model and connects its level-name channel to
 * updateLevels and its active-index channel to updateActiveLevel. detachFromMap closes everything
 * gathered in closeables and drops the model. Rows are added in reverse, so child position i maps
 * to model index childCount - 1 - i in the highlight, mark and click paths. The scroll position
 * keeps the active row in view, and two fade views show how much content lies above and below.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.children
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.layoutParams

/**
 * Контрол для отображения кнопок управления уровнями.
 */
open class IndoorControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {
    private val control: View
    private val scrollView: ScrollView
    private val levelsContainer: ViewGroup
    private val topFade: View
    private val bottomFade: View

    /**
     * Row height, passed unchanged both to layoutParams for each row and to dp for the scroll
     * arithmetic, so both uses must stay in the same unit.
     */
    private val elementHeight = 40
    /**
     * Holds the model, its channel connections and the indoor manager from attachToMap, which are
     * closed and cleared together in detachFromMap.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    private var model: IndoorControlModel? = null

    /**
     * Kept here even when there is no model, so a value set before attachToMap is copied into the
     * new model there. An equal set is ignored, which skips the model write and the row refresh.
     */
    var markedLevels: Set<LevelId> = setOf()
        set(value) {
            if (field != value) {
                field = value
                model?.markedLevels = value
                updateMarks()
            }
        }

    init {
        inflate(context, R.layout.dgis_indoor_control, this)
        control = findViewById<View>(R.id.dgisIndoorControl).apply {
            clipToOutline = true
        }
        scrollView = findViewById(R.id.dgisIndoorControlScrollView)
        levelsContainer = findViewById(R.id.dgisIndoorControlLevelsContainer)
        topFade = findViewById<View>(R.id.dgisIndoorControlTopFade).apply {
            alpha = 0f
        }
        bottomFade = findViewById<View>(R.id.dgisIndoorControlBottomFade).apply {
            alpha = 0f
        }

        // Fades are recomputed both on scroll and after each layout, because a new level list
        // changes the content height without any scrolling.
        scrollView.viewTreeObserver.addOnScrollChangedListener { updateFade() }
        scrollView.viewTreeObserver.addOnGlobalLayoutListener { updateFade() }

        // Starts with no rows, which hides the control until the model sends names.
        updateLevels(emptyList())
    }

    private fun highlightLevel(index: Int?) {
        for ((i, levelView) in levelsContainer.children.mapNotNull { it as? IndoorControlLevelView }.withIndex()) {
            // Example: with 3 rows, child 0 is the top row and matches index 2, while child 2
            // matches index 0. A null index clears every row.
            val isActive = index != null && levelsContainer.childCount - 1 - i == index
            levelView.setIsActive(isActive)
        }
    }

    private fun scrollToShowLevel(index: Int) {
        val levelsCount = levelsContainer.childCount
        // Used as the number of rows visible without scrolling, so with 5 or fewer rows nothing is
        // scrolled.
        val maxLevels = 5
        if (levelsCount <= maxLevels) {
            return
        }

        val elementHeightPx = dp(context, elementHeight)
        val maxScroll = (levelsCount - maxLevels) * elementHeightPx
        val activeYMin = (levelsCount - 1 - index) * elementHeightPx
        val activeHeight = elementHeightPx
        val padding = 3 * elementHeightPx

        // If the row's top is less than one row below the visible top, or above it, scroll so one
        // row shows above it, never going below 0. Example with 8 rows of 100 px: index 7 has
        // activeYMin 0, so from scrollY 300 this sets max(0, -100) = 0.
        if (activeYMin - scrollView.scrollY < activeHeight) {
            scrollView.scrollY = maxOf(0, activeYMin - activeHeight)
        }

        // If the row is more than three rows below the visible top, scroll so it sits three rows
        // down, capped at maxScroll. Example with 8 rows of 100 px: maxScroll is 300, and index 0
        // has activeYMin 700, so from scrollY 0 this sets min(300, 400) = 300.
        if (activeYMin - scrollView.scrollY > padding) {
            scrollView.scrollY = minOf(maxScroll, activeYMin - padding)
        }
    }

    private fun updateActiveLevel(index: Int?) {
        highlightLevel(index)
        if (index != null) {
            scrollToShowLevel(index)
        }
    }

    private fun updateFade() {
        val scroll = scrollView.scrollY
        // Pixels of content still hidden below the viewport, where child 0 is the scrolled
        // content.
        val bottom = scrollView.getChildAt(0).height - scrollView.height - scrollView.scrollY
        // Each alpha is the hidden distance divided by that fade view's own height, clamped to
        // 0..1, so a fade is fully shown once at least one fade height of content is hidden.
        topFade.alpha = minOf(maxOf(0f, scroll / topFade.height.toFloat()), 1f)
        bottomFade.alpha = minOf(maxOf(0f, bottom / bottomFade.height.toFloat()), 1f)
    }

    private fun updateLevels(names: List<String>) {
        levelsContainer.removeAllViews()
        // The old offset would refer to rows that no longer exist.
        scrollView.scrollY = 0
        control.visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
        // Levels are added in reverse order, so the last level is at the top.
        for ((i, name) in names.reversed().withIndex()) {
            val levelView = IndoorControlLevelView(context).apply {
                levelName = name
                layoutParams =
                    context.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, elementHeight)
                // Example: with names [A, B, C], the row at i = 0 shows C and sets index 2. Only
                // the model is written here, and the highlight changes when
                // activeLevelIndexChannel reports the new index.
                setOnClickListener { _ ->
                    this@IndoorControl.model?.activeLevelIndex = (names.size - 1 - i).toLong()
                }
            }
            levelsContainer.addView(levelView)
        }

        // Rebuilt rows start unhighlighted, so the model's current index is applied to them here.
        val activeLevelIndex = model?.activeLevelIndex?.toInt()
        highlightLevel(activeLevelIndex)
        // Posted so that it runs after this call, once the new rows can be laid out inside the
        // ScrollView.
        post { activeLevelIndex?.let { scrollToShowLevel(it) } }
        updateMarks()
    }

    private fun updateMarks() {
        // Without a model there is nothing to ask, so the marks stay as they are.
        val model = model ?: return
        for ((i, levelView) in levelsContainer.children.mapNotNull { it as? IndoorControlLevelView }.withIndex()) {
            val isMarked = model.isLevelMarked((levelsContainer.childCount - 1 - i).toLong())
            levelView.setIsMarked(isMarked)
        }
    }

    override fun attachToMap(map: Map) {
        val indoorManager = map.indoorManager
        val model = IndoorControlModel(map).also {
            it.markedLevels = markedLevels
            closeables.add(it)
            // Each connection handle is kept so that its callback can be closed in detachFromMap.
            closeables.add(it.levelNamesChannel.connect { names -> updateLevels(names) })
            closeables.add(it.activeLevelIndexChannel.connect { index -> updateActiveLevel(index?.toInt()) })
        }
        this.model = model
        updateMarks()

        // The indoor manager is closed on detach together with the model.
        closeables.add(indoorManager)
    }

    override fun detachFromMap(map: Map) {
        // Closes in the order the objects were added: the model, its two connections, then the
        // indoor manager.
        closeables.forEach { it.close() }
        // Cleared so that a later detach does not close the same objects twice.
        closeables.clear()
        // With no model, updateMarks returns early and row clicks change nothing.
        model = null
    }
}
