/*
 * Codec list source backed by the platform MediaCodecList, which is loaded on first use and cached
 * in codecInfos. The constructor chooses which codecs are listed, the feature checks delegate to
 * the given capabilities, and the source always reports itself as supported.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class MediaCodecListProvider implements CodecListSource {
   public final int codecFlags;
   public MediaCodecInfo[] codecInfos;

   public MediaCodecListProvider(boolean first, boolean second, boolean third) {
      boolean anyEnabled = false;
      if (first || second || third) {
         anyEnabled = true;
      }

      // Any true argument selects MediaCodecList.ALL_CODECS; otherwise REGULAR_CODECS is used.
      this.codecFlags = anyEnabled ? MediaCodecList.ALL_CODECS : MediaCodecList.REGULAR_CODECS;
   }

   @Override
   public final MediaCodecInfo getCodecInfo(int index) {
      // A null array means the list is not loaded yet; the first call to this method or
      // getCodecCount builds it, and later calls reuse it.
      if (this.codecInfos == null) {
         this.codecInfos = new MediaCodecList(this.codecFlags).getCodecInfos();
      }

      // index must be from 0 to getCodecCount() - 1; any other value throws
      // ArrayIndexOutOfBoundsException.
      return this.codecInfos[index];
   }

   @Override
   public final int getCodecCount() {
      if (this.codecInfos == null) {
         this.codecInfos = new MediaCodecList(this.codecFlags).getCodecInfos();
      }

      return this.codecInfos.length;
   }

   @Override
   public final boolean isSupported() {
      return true;
   }

   @Override
   public final boolean supportsFeature(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
      return capabilities.isFeatureSupported(feature);
   }

   @Override
   public final boolean requiresFeature(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
      return capabilities.isFeatureRequired(feature);
   }
}
