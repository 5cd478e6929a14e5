/* Stand-in for PermissionsDispatcher (permissions.dispatcher, not served by any registry): own code written from this
 * app's callers. The annotation processor does not run here: the *PermissionsDispatcher classes are written by hand. */
package permissions.dispatcher;

/** Handed to an @OnShowRationale method: go on with the request, or drop it. */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
