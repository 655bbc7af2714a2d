/*
 * Reads a whole stream as a single key-frame sample once sniff has confirmed that its first
 * headerSize bytes hold magic. init declares one track whose container and sample type are both
 * mimeType, ends track setup, installs a SimpleSeekIndex and sets state 1. read then copies up to
 * 1024 bytes per call into that track until input ends, commits the total as one sample at time 0
 * and switches to state 2, after which read returns -1.
 */
package unnamed;

import android.media.MediaCodec;

import java.io.IOException;
import java.util.List;

/**
 * Extractor that passes the whole input through as one sample after checking
 * a fixed header value.
 */
public final class FixedHeaderExtractor implements StreamExtractor {

    public OutputSink output;

    public SampleTarget trackOutput;

    public final String mimeType;

    public int bytesWritten;

    /**
     * 0 until init runs, when read throws IllegalStateException; 1 while copying; 2 after end of
     * input.
     */
    public int state;
    public final int magic;
    public final int headerSize;

    public FixedHeaderExtractor(int magic, int headerSize, String mimeType) {
        this.magic = magic;
        this.headerSize = headerSize;
        this.mimeType = mimeType;
    }

    @Override
    public List getTrackGroups() {
        return FrozenArrayList.EMPTY;
    }

    @Override
    public void init(OutputSink output) {
        this.output = output;
        SampleTarget target = output.track(1024, 4);
        this.trackOutput = target;
        MediaFormatBuilder builder = new MediaFormatBuilder();
        builder.setContainerType(this.mimeType);
        builder.setSampleType(this.mimeType);
        target.setFormat(builder.build());
        this.output.endTracks();
        this.output.setSeekMap(new SimpleSeekIndex(-9223372036854775807L));
        this.state = 1;
    }

    @Override
    public void seek(long position, long timeUs) {
        // Resets only for position 0 or while still copying, so a finished extractor seeking to a
        // nonzero position stays in state 2.
        if (position == 0 || this.state == 1) {
            this.state = 1;
            this.bytesWritten = 0;
        }
    }

    @Override
    public int read(MediaInput input, SeekPosition seekPosition) throws IOException {
        int currentState = this.state;
        if (currentState == 1) {
            SampleTarget target = this.trackOutput;
            target.getClass();
            int bytesRead = target.writeSampleData(input, 1024, true);
            // -1 marks end of input; reads of 1024, 1024 and 500 bytes followed by -1 commit one
            // sample of size 2548.
            if (bytesRead == -1) {
                this.state = 2;
                this.trackOutput.commitSample(0L, MediaCodec.BUFFER_FLAG_KEY_FRAME, this.bytesWritten, 0, null);
                this.bytesWritten = 0;
            } else {
                this.bytesWritten += bytesRead;
            }
            return 0;
        } else if (currentState == 2) {
            return -1;
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public boolean sniff(MediaInput input) throws IOException {
        int size = this.headerSize;
        int expected = this.magic;
        // Both constructor values must have been set, meaning neither is -1.
        Checks.require(expected != -1 && size != -1);
        ParsableBytes header = new ParsableBytes(size);
        byte[] data = header.data;
        ((BufferedInput) input).peekFully(data, 0, size, false);
        return header.readHeaderValue() == expected;
    }

}
