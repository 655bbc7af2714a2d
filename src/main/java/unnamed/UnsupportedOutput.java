/*
 * OutputSink whose three methods all throw UnsupportedOperationException, so
 * FixedHeaderExtractor.init fails at its first call, track, if given this sink.
 */
package unnamed;

/**
 * Output placeholder whose every operation is unsupported.
 */
public final class UnsupportedOutput implements OutputSink {

  @Override
  public SampleTarget track(int id, int type) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void endTracks() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setSeekMap(SeekIndex seekMap) {
    throw new UnsupportedOperationException();
  }
}
