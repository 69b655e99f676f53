package di

/**
 * Marks what a component hands to the screens and features built under it; a screen finds the
 * nearest one up its parent chain and casts it to the dependencies it needs. It has no members.
 */
interface ComponentDependencies

/**
 * The features' name for the same mark (the support chat's ChatFeature.Dependencies).
 */
typealias FeatureDependencies = ComponentDependencies
