/*
 * Immutable track-selection settings layered on SelectionParameters. Every flag, the per-renderer
 * override table and the disabled-renderer set are taken from a TrackSelectorSettingsBuilder at
 * construction. DEFAULT is built while the class initializes. equals compares the base parameters,
 * each flag, the disabled-renderer keys and the overrides entry by entry through three static
 * helpers, while hashCode mixes in only the base hash and the flags.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;

public final class TrackSelectorSettings extends SelectionParameters {

  /** An instance built from a fresh builder. */
  public static final TrackSelectorSettings DEFAULT;

  static {
    TrackSelectorSettingsBuilder builder = new TrackSelectorSettingsBuilder();

    DEFAULT = new TrackSelectorSettings(builder);
    // Field keys in base 36; the results are not kept.
    Integer.toString(1000, 36);
    Integer.toString(1001, 36);
    Integer.toString(1002, 36);
    Integer.toString(1003, 36);
    Integer.toString(1004, 36);
    Integer.toString(1005, 36);
    Integer.toString(1006, 36);
    Integer.toString(1007, 36);
    Integer.toString(1008, 36);
    Integer.toString(1009, 36);
    Integer.toString(1010, 36);
    Integer.toString(1011, 36);
    Integer.toString(1012, 36);
    Integer.toString(1013, 36);
    Integer.toString(1014, 36);
    Integer.toString(1015, 36);
    Integer.toString(1016, 36);
    Integer.toString(1017, 36);
    Integer.toString(1018, 36);
  }

  public final boolean forceLowestBitrate;
  public final boolean forceHighestBitrate;
  public final boolean allowMultipleSelection;
  public final boolean preferredAudioOnly;
  /**
   * Keyed by renderer index. Each value is a Map from RendererKey to an override, which is how
   * areOverridesEqual reads it.
   */
  public final SparseArray overrides;
  public final boolean ignoreViewportLimit;

  public final boolean tunnelingEnabled;

  /**
   * equals looks only at which renderer indices are present as keys.
   */
  public final SparseBooleanArray disabledRenderers;
  public final boolean overrideTextRendering;

  /**
   * Delegates to the private constructor; the marker argument only selects this overload.
   */
  public TrackSelectorSettings(TrackSelectorSettingsBuilder builder, ConstructorMarker marker) {
    this(builder);
  }

  /**
   * The builder's SparseArray and SparseBooleanArray are assigned by reference, so later changes
   * made through the builder show in this instance.
   */
  private TrackSelectorSettings(TrackSelectorSettingsBuilder builder) {
    super(builder);
    this.forceLowestBitrate = builder.forceLowestBitrate;
    this.forceHighestBitrate = builder.forceHighestBitrate;
    this.allowMultipleSelection = builder.allowMultipleSelection;
    this.preferredAudioOnly = builder.preferredAudioOnly;
    this.tunnelingEnabled = builder.tunnelingEnabled;
    this.overrideTextRendering = builder.overrideTextRendering;
    this.ignoreViewportLimit = builder.ignoreViewportLimit;
    this.overrides = builder.overrides;
    this.disabledRenderers = builder.disabledRenderers;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The classes must match exactly, so a plain SelectionParameters with the same base values is
    // never equal to this.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    TrackSelectorSettings other = (TrackSelectorSettings) obj;
    // super.equals runs first and the map comparisons last, so any differing flag short-circuits
    // before the per-entry work.
    return super.equals(other)
        && forceLowestBitrate == other.forceLowestBitrate
        && forceHighestBitrate == other.forceHighestBitrate
        && allowMultipleSelection == other.allowMultipleSelection
        && preferredAudioOnly == other.preferredAudioOnly
        && tunnelingEnabled == other.tunnelingEnabled
        && overrideTextRendering == other.overrideTextRendering
        && ignoreViewportLimit == other.ignoreViewportLimit
        && areRendererDisabledFlagsEqual(disabledRenderers, other.disabledRenderers)
        && areOverridesEqual(overrides, other.overrides);
  }

  @Override
  public final int hashCode() {
    // The larger powers of 31 leave slots where no field contributes.
    int result = 1;
    // The multipliers are powers of 31: 961 is 31², and 28629151 is 31⁵. Instances that differ
    // only in overrides or disabled renderers get the same hash, which is consistent with equals
    // because equals checks strictly more.
    result = 31 * result + super.hashCode();
    result = 31 * result + (forceLowestBitrate ? 1 : 0);
    result = 961 * result + (forceHighestBitrate ? 1 : 0);
    result = 961 * result + (allowMultipleSelection ? 1 : 0);
    result = 28629151 * result + (preferredAudioOnly ? 1 : 0);
    result = 31 * result + (tunnelingEnabled ? 1 : 0);
    result = 31 * result + (overrideTextRendering ? 1 : 0);
    result = 961 * result + (ignoreViewportLimit ? 1 : 0);
    // The final multiply by 31 leaves one more empty slot after the last flag.
    return 31 * result;
  }

  private static boolean areRendererDisabledFlagsEqual(
      SparseBooleanArray first, SparseBooleanArray second) {
    // Equal sizes plus every key of first being found in second means both hold the same key set.
    // For example, keys {1,3} against {1,3} match, and {1,3} against {1,4} fails at key 3.
    int indexCount = first.size();
    if (second.size() != indexCount) {
      return false;
    }
    for (int indexInFirst = 0; indexInFirst < indexCount; indexInFirst++) {
      if (second.indexOfKey(first.keyAt(indexInFirst)) < 0) {
        return false;
      }
    }
    return true;
  }

  private static boolean areOverridesEqual(
      SparseArray firstOverrides, SparseArray secondOverrides) {
    int size = firstOverrides.size();
    if (secondOverrides.size() != size) {
      return false;
    }
    for (int indexInFirst = 0; indexInFirst < size; indexInFirst++) {
      // indexOfKey returns a negative number when the key is absent; otherwise it gives the slot
      // whose value must be compared.
      int indexInSecond = secondOverrides.indexOfKey(firstOverrides.keyAt(indexInFirst));
      if (indexInSecond < 0
          || !areOverridesForIndexEqual(
              (Map) firstOverrides.valueAt(indexInFirst), (Map) secondOverrides.valueAt(indexInSecond))) {
        return false;
      }
    }
    return true;
  }

  /**
   * The maps match when they have the same size and every key of first maps, in second, to an
   * equal value.
   */
  private static boolean areOverridesForIndexEqual(Map first, Map second) {
    int sizeForIndex = first.size();
    if (second.size() != sizeForIndex) {
      return false;
    }
    for (Object entryObject : first.entrySet()) {
      Map.Entry entryFromFirst = (Map.Entry) entryObject;
      RendererKey key = (RendererKey) entryFromFirst.getKey();
      // containsKey is checked first because get alone returns null both for a missing key and for
      // a key mapped to null.
      if (!second.containsKey(key)) {
        return false;
      }
      Object value = entryFromFirst.getValue();
      Object otherValue = second.get(key);
      // Objects.equals treats two nulls as equal and otherwise uses the first value's equals.
      if (!Objects.equals(value, otherValue)) {
        return false;
      }
    }
    return true;
  }
}
