/* Stand-in for PermissionsDispatcher (permissions.dispatcher, not served by any registry): own code written from this
 * app's callers. The annotation processor does not run here: the *PermissionsDispatcher classes are written by hand. */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    /** The permissions concerned. */
    String[] value();
}
