package toolbar

/**
 * A screen that shows its own toolbar above the content it hosts (MainWebViewUrlFragment above its
 * web view), so that the content need not draw one.
 */
interface ToolbarHost
