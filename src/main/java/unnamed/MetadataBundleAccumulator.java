/*
 * Merges each incoming extras bundle into one shared bundle, where later values overwrite earlier
 * ones under the same key, and then tells every registered listener that the metadata changed.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class MetadataBundleAccumulator extends ObserverSetBase implements MetadataSink {

   public final Bundle bundle = new Bundle();

   public MetadataBundleAccumulator(Set observers) {
      super(observers);
   }

   @Override
   public final synchronized void onMetadata(String key, Bundle extras) {
      this.bundle.putAll(extras);
      this.forEachListener(listener -> ((MetadataListener)listener).onMetadataChanged());
   }
}
