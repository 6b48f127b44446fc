// Stand-in for the small toast helper common.util.toast.ToastUtils (origin unknown, no registry serves it): only the members this app calls.
package common.util.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /** Shows String.valueOf(message) as a short toast, through the running application's context. */
    public static void showToast(Object message) {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
