/*
 * Wraps a byte array by reference, so later changes to the caller's array show through data.
 */
package unnamed;

public final class ByteArrayHolder {
    public final byte[] data;

    /**
     * @param initData the bytes to hold.
     * @param dummy not used.
     */
    public ByteArrayHolder(byte[] initData, int dummy) {
        this.data = initData;
    }
}
