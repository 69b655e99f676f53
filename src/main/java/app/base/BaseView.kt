package app.base

/**
 * Marker for the views that presenters attach; the screens' view interfaces extend it.
 */
interface BaseView
