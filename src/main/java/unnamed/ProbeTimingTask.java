/*
 * Probe task that records timing values into builder's TimingRecord by calling timeMethod
 * reflectively. execute presets wall and monotonic time to -1, invokes the method statically with
 * the probe context's Context, then copies the returned values in while holding builder's lock.
 * The cpu time is written only when the method supplies one.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ProbeTimingTask extends ProbeTask {
    public ProbeTimingTask(ProbeContext context, String encryptedClassName, String encryptedMethodName,
                           ProbeListener listener, int retryCount, int taskId) {
        super(context, "4Zf4Tomu37/6FX0mX97agkSMasRCdYamHdKukE8saU8mPNW4t6cVjcP7DSXNReFp", "eWfhPdiS5v8GxFs0Hf2vsL2scmctLu9oVNuwcH5ilps=", listener, retryCount, 5);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // Start from -1 so the record keeps that value if the call below fails.
        builder.ensureMutable();
        TimingRecord.setWallTime((TimingRecord) builder.message, -1L);
        builder.ensureMutable();
        TimingRecord.setMonotonicTime((TimingRecord) builder.message, -1L);

        // A null receiver makes this a static call. The result must be an int array of at least
        // three elements, or the indexing below throws.
        int[] times = (int[]) timeMethod.invoke(null, probeContext.context);

        // Other code that also synchronizes on builder sees either none or all of these writes.
        synchronized (builder) {
            builder.ensureMutable();
            TimingRecord.setWallTime((TimingRecord) builder.message, times[0]);
            builder.ensureMutable();
            TimingRecord.setMonotonicTime((TimingRecord) builder.message, times[1]);
            // Integer.MIN_VALUE marks an absent cpu time, so the field keeps whatever value it
            // already held.
            if (times[2] != Integer.MIN_VALUE) {
                builder.ensureMutable();
                TimingRecord.setCpuTime((TimingRecord) builder.message, times[2]);
            }
        }
    }
}
