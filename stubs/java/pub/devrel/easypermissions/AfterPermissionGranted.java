// Stand-in for EasyPermissions (pub.devrel, not served for the support library): a small working
// replacement on support-v4's ContextCompat/ActivityCompat. Only the members the app calls.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a no-argument method to run when every permission of the request code is granted. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
