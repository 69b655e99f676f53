/*
 * Exposes styleable resources from R.styleable: int[] fields are attribute sets passed to
 * obtainStyledAttributes, and int fields are positions within one of those arrays, used to read a
 * value from the TypedArray returned. Several fields are renamed, so the array an index belongs to
 * is not always in the field's name; the comments below pair them. An index read against a
 * TypedArray obtained with a different array can silently yield another attribute's value or the
 * default.
 */
package app.result;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class BottomSheetScrollViewAttrs {
    /**
     * Each int[] field refers to the same array object as the R field it is set from, since Java
     * copies only the reference; a TypedArray obtained with one should be recycled once its values
     * are read.
     */
    public static final int[] BottomBannerBehavior = R.styleable.BottomBannerBehavior;
    public static final int[] ConstraintViewBehavior = R.styleable.ConstraintViewBehavior;
    public static final int[] FlexibleSizeLayout = R.styleable.FlexibleSizeLayout;
    public static final int[] FloatingViewBehavior = R.styleable.FloatingViewBehavior;
    /**
     * The seven FloatingViewBehavior_ indexes belong to the FloatingViewBehavior array; for
     * example, FloatingViewBehavior_hideDuration is read from a TypedArray obtained with that
     * array.
     */
    public static final int FloatingViewBehavior_anchorIds = R.styleable.FloatingViewBehavior_anchorIds;
    public static final int FloatingViewBehavior_hideDuration = R.styleable.FloatingViewBehavior_hideDuration;
    public static final int FloatingViewBehavior_hideInterpolator = R.styleable.FloatingViewBehavior_hideInterpolator;
    public static final int FloatingViewBehavior_hideMode = R.styleable.FloatingViewBehavior_hideMode;
    public static final int FloatingViewBehavior_showDuration = R.styleable.FloatingViewBehavior_showDuration;
    public static final int FloatingViewBehavior_showInterpolator = R.styleable.FloatingViewBehavior_showInterpolator;
    public static final int FloatingViewBehavior_showMode = R.styleable.FloatingViewBehavior_showMode;
    /**
     * ReviewChipView_error and ReviewChipView_selected index the ReviewChipView array and are
     * unrelated to the style ids AlertStyle.error and AlertStyle.selected.
     */
    public static final int[] ReviewChipView = R.styleable.ReviewChipView;
    public static final int ReviewChipView_error = R.styleable.ReviewChipView_error;
    public static final int ReviewChipView_selected = R.styleable.ReviewChipView_selected;
    /**
     * Two indexes, cornerRadius and fillColor, into RoundedLinearLayout.
     */
    public static final int[] RoundedLinearLayout = R.styleable.RoundedLinearLayout;
    public static final int RoundedLinearLayout_cornerRadius = R.styleable.RoundedLinearLayout_cornerRadius;
    public static final int RoundedLinearLayout_fillColor = R.styleable.RoundedLinearLayout_fillColor;
    /**
     * The fifteen ScrollableButtonsView_ indexes that follow, down to showArrow, all belong to
     * this array.
     */
    public static final int[] ScrollableButtonsView = R.styleable.ScrollableButtonsView;
    public static final int ScrollableButtonsView_buttonHorizontalPadding = R.styleable.ScrollableButtonsView_buttonHorizontalPadding;
    public static final int ScrollableButtonsView_buttonMarginEnd = R.styleable.ScrollableButtonsView_buttonMarginEnd;
    public static final int ScrollableButtonsView_buttonMinHeight = R.styleable.ScrollableButtonsView_buttonMinHeight;
    public static final int ScrollableButtonsView_buttonMinWidth = R.styleable.ScrollableButtonsView_buttonMinWidth;
    public static final int ScrollableButtonsView_buttonStyle = R.styleable.ScrollableButtonsView_buttonStyle;
    public static final int ScrollableButtonsView_buttonTextAppearance = R.styleable.ScrollableButtonsView_buttonTextAppearance;
    public static final int ScrollableButtonsView_containerHorizontalPadding = R.styleable.ScrollableButtonsView_containerHorizontalPadding;
    public static final int ScrollableButtonsView_customOptionIconPadding = R.styleable.ScrollableButtonsView_customOptionIconPadding;
    public static final int ScrollableButtonsView_customOptionIconSize = R.styleable.ScrollableButtonsView_customOptionIconSize;
    public static final int ScrollableButtonsView_customOptionMinWidth = R.styleable.ScrollableButtonsView_customOptionMinWidth;
    public static final int ScrollableButtonsView_firstButtonMarginStart = R.styleable.ScrollableButtonsView_firstButtonMarginStart;
    public static final int ScrollableButtonsView_lastButtonMarginEnd = R.styleable.ScrollableButtonsView_lastButtonMarginEnd;
    public static final int ScrollableButtonsView_previewItemsCount = R.styleable.ScrollableButtonsView_previewItemsCount;
    public static final int ScrollableButtonsView_previewText = R.styleable.ScrollableButtonsView_previewText;
    public static final int ScrollableButtonsView_showArrow = R.styleable.ScrollableButtonsView_showArrow;
    /**
     * anchorIdAttr, interpolatorAttr and stateAttr are renamed indexes into BottomBannerBehavior,
     * placed apart from that array by the sorting.
     */
    public static final int anchorIdAttr = R.styleable.BottomBannerBehavior_anchorId;
    /**
     * animationEnabledAttr, clipBoundsAttr, dependencyIdsAttr, endIdsAttr, the three enter and
     * three exit fields, minHeightAttr, minWidthAttr, startIdsAttr and topIdsAttr, fourteen in
     * all, index ConstraintViewBehavior.
     */
    public static final int animationEnabledAttr = R.styleable.ConstraintViewBehavior_animationEnabled;
    /**
     * attrs is the BottomSheetScrollView array; its only indexes here are
     * maxHeightBySubtractionIndex and maxHeightByThresholdIndex, which must be read from a
     * TypedArray obtained with attrs.
     */
    public static final int[] attrs = R.styleable.BottomSheetScrollView;
    public static final int clipBoundsAttr = R.styleable.ConstraintViewBehavior_clipBounds;
    public static final int dependencyIdsAttr = R.styleable.ConstraintViewBehavior_dependencyIds;
    public static final int endIdsAttr = R.styleable.ConstraintViewBehavior_endIds;
    public static final int enterDurationAttr = R.styleable.ConstraintViewBehavior_enterDuration;
    public static final int enterFlagsAttr = R.styleable.ConstraintViewBehavior_enterFlags;
    public static final int enterInterpolatorAttr = R.styleable.ConstraintViewBehavior_enterInterpolator;
    public static final int exitDurationAttr = R.styleable.ConstraintViewBehavior_exitDuration;
    public static final int exitFlagsAttr = R.styleable.ConstraintViewBehavior_exitFlags;
    public static final int exitInterpolatorAttr = R.styleable.ConstraintViewBehavior_exitInterpolator;
    public static final int interpolatorAttr = R.styleable.BottomBannerBehavior_interpolator;
    public static final int maxHeightBySubtractionIndex = R.styleable.BottomSheetScrollView_maxHeightBySubtraction;
    public static final int maxHeightByThresholdIndex = R.styleable.BottomSheetScrollView_maxHeightByThreshold;
    /**
     * maximumHeight, maximumHeightByPercent, maximumWidth, maximumWidthByPercent,
     * minimumHeightByPercent, minimumWidthByPercent, unoccupiedHeight and unoccupiedWidth are
     * eight FlexibleSizeLayout indexes with R's prefix dropped.
     */
    public static final int maximumHeight = R.styleable.FlexibleSizeLayout_maximumHeight;
    public static final int maximumHeightByPercent = R.styleable.FlexibleSizeLayout_maximumHeightByPercent;
    public static final int maximumWidth = R.styleable.FlexibleSizeLayout_maximumWidth;
    public static final int maximumWidthByPercent = R.styleable.FlexibleSizeLayout_maximumWidthByPercent;
    /**
     * minHeightAttr and minWidthAttr index ConstraintViewBehavior even though they sit among
     * FlexibleSizeLayout indexes in the sorted list.
     */
    public static final int minHeightAttr = R.styleable.ConstraintViewBehavior_minHeight;
    public static final int minWidthAttr = R.styleable.ConstraintViewBehavior_minWidth;
    public static final int minimumHeightByPercent = R.styleable.FlexibleSizeLayout_minimumHeightByPercent;
    public static final int minimumWidthByPercent = R.styleable.FlexibleSizeLayout_minimumWidthByPercent;
    public static final int startIdsAttr = R.styleable.ConstraintViewBehavior_startIds;
    public static final int stateAttr = R.styleable.BottomBannerBehavior_state;
    public static final int topIdsAttr = R.styleable.ConstraintViewBehavior_topIds;
    public static final int unoccupiedHeight = R.styleable.FlexibleSizeLayout_unoccupiedHeight;
    public static final int unoccupiedWidth = R.styleable.FlexibleSizeLayout_unoccupiedWidth;

    /**
     * Private so the class is used only through its static fields.
     */
    private BottomSheetScrollViewAttrs() {}
}
