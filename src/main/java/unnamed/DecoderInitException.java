/*
 * Describes a failed decoder set-up. It holds the format's MIME type, optional codec info, a
 * diagnostic string and, optionally, a second exception from a fallback attempt. The public
 * constructors build the message from the track format plus either a numeric error code or codec
 * info, and withFallback copies a primary exception and attaches a fallback.
 */
package unnamed;

import android.media.MediaCodec;

public final class DecoderInitException extends Exception {
   public final String mimeType;
   public final CodecInfo decoderInfo;
   public final String diagnosticInfo;
   public final DecoderInitException fallbackDecoderInitException;

   public DecoderInitException(TrackFormat format, Throwable cause, boolean flag, int errorCode) {
      // The diagnostic string uses the absolute error code, so codes -3 and 3 give the same
      // diagnostic info, while the message keeps the sign; decoder info is null here.
      this("Decoder init failed: [" + errorCode + "], " + format.toString(), cause, format.mimeType, false, null, StringUtil.withPrefix(Math.abs(errorCode), "androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_neg_"), null);
   }

   private DecoderInitException(String message, Throwable cause, String mimeType, boolean flag, CodecInfo decoderInfo, String diagnosticInfo, DecoderInitException fallback) {
      super(message, cause);
      this.mimeType = mimeType;
      this.decoderInfo = decoderInfo;
      this.diagnosticInfo = diagnosticInfo;
      this.fallbackDecoderInitException = fallback;
   }

   public static DecoderInitException withFallback(DecoderInitException primary, DecoderInitException fallback) {
      // Message, cause, MIME type, decoder info and diagnostic info are all taken from primary;
      // fallback is kept beside them.
      return new DecoderInitException(primary.getMessage(), primary.getCause(), primary.mimeType, false, primary.decoderInfo, primary.diagnosticInfo, fallback);
   }

   public DecoderInitException(TrackFormat format, Throwable cause, boolean flag, CodecInfo codecInfo) {
      // Diagnostic info is taken from the cause only when it is a MediaCodec.CodecException; for
      // any other cause it is null.
      this(StringUtil.concat("Decoder init failed: ", codecInfo.name, ", ", format.toString()), cause, format.mimeType, false, codecInfo, cause instanceof MediaCodec.CodecException ? ((MediaCodec.CodecException) cause).getDiagnosticInfo() : null, null);
   }
}
