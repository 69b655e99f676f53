/*
 * Three-way permission outcome, matched exhaustively by when in the manager.
 */
package app.permission

sealed class PermissionResult {
    object Granted : PermissionResult()

    object Denied : PermissionResult()

    object NotApplicable : PermissionResult()
}
