/*
 * Static helper that loads a drawable by resource id for a context through the shared
 * ResourceManager instance; the class cannot be instantiated.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableResources {

   private DrawableResources() {
   }

   public static Drawable getDrawable(Context context, int resId) {
      return ResourceManager.get().getDrawable(context, resId);
   }

}
