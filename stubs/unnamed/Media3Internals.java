// Stand-ins for AndroidX Media3/ExoPlayer internals (Extractor, ExtractorOutput, TrackOutput, Format, MediaCodecInfo, TrackSelectionParameters) and the Guava ImmutableList bits it uses.
package unnamed;

import android.media.MediaCodecInfo;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

interface MediaInput{}
/**
 * peekFully always returns false here, while Media3's ExtractorInput returns false only when the
 * input ends and that end is allowed.
 */
class BufferedInput implements MediaInput{boolean peekFully(byte[] target,int offset,int length,boolean allowEndOfInput)throws IOException{return false;}}
class SeekPosition{}
interface SeekIndex{}
class SimpleSeekIndex implements SeekIndex{final long durationUs;SimpleSeekIndex(long durationUs){this.durationUs=durationUs;}}
class TrackFormat{String mimeType;}
class MediaFormatBuilder{String containerType,sampleType;
MediaFormatBuilder setContainerType(String mimeType){containerType=mimeType;return this;}
MediaFormatBuilder setSampleType(String mimeType){sampleType=mimeType;return this;}
/**
 * build keeps only the sample type and drops the container type, which Media3's Format keeps as
 * well.
 */
TrackFormat build(){TrackFormat f=new TrackFormat();f.mimeType=sampleType;return f;}}
interface SampleTarget{void setFormat(TrackFormat format);int writeSampleData(MediaInput input,int length,boolean allowEndOfInput)throws IOException;void commitSample(long timeUs,int flags,int size,int offset,Object cryptoData);}
interface OutputSink{SampleTarget track(int id,int type);void endTracks();void setSeekMap(SeekIndex seekMap);}
interface StreamExtractor{List getTrackGroups();void init(OutputSink output);void seek(long position,long timeUs);int read(MediaInput input,SeekPosition seekPosition)throws IOException;boolean sniff(MediaInput input)throws IOException;}
final class Checks{static void require(boolean condition){if(!condition)throw new IllegalArgumentException();}}
class ParsableBytes{byte[] data;ParsableBytes(int size){data=new byte[size];}int readHeaderValue(){int v=0;for(byte b:data)v=v<<8|b&255;return v;}}
final class FrozenArrayList{static final List EMPTY=Collections.emptyList();}
class CodecInfo{String name;}
interface CodecListSource{MediaCodecInfo getCodecInfo(int index);int getCodecCount();boolean isSupported();
boolean supportsFeature(String feature,String mimeType,MediaCodecInfo.CodecCapabilities capabilities);boolean requiresFeature(String feature,MediaCodecInfo.CodecCapabilities capabilities);}
class RendererKey{}
class TrackSelectorSettingsBuilder{boolean forceLowestBitrate,forceHighestBitrate,allowMultipleSelection,preferredAudioOnly,tunnelingEnabled,overrideTextRendering,ignoreViewportLimit;
SparseArray overrides=new SparseArray();SparseBooleanArray disabledRenderers=new SparseBooleanArray();}
/**
 * Ignores the builder, while Media3 copies its settings.
 */
class SelectionParameters{SelectionParameters(TrackSelectorSettingsBuilder builder){}}
