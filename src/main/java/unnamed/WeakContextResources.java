/*
 * Resources wrapper that loads drawables normally and then has the shared ResourceManager tint
 * them, holding the context only weakly.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class WeakContextResources extends DelegatingResources {

    public final WeakReference contextRef;

    public WeakContextResources(Context context, Resources res) {
        super(res);
        // The weak reference does not keep the context from being collected while this wrapper
        // lives.
        this.contextRef = new WeakReference(context);
    }

    @Override
    public final Drawable getDrawable(int id) {
        Drawable drawable = loadDrawable(id);
        Context context = (Context)this.contextRef.get();
        // If no drawable was loaded or the context has been collected, the drawable is returned
        // without tinting.
        if (drawable != null && context != null)
            ResourceManager.get().tintDrawable(context, id, drawable);

        return drawable;
    }

}
