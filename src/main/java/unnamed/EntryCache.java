package unnamed;

import java.util.HashMap;

/**
 * An in-memory registry of {@link CacheEntry} objects, keyed by name.
 */
public final class EntryCache {

    /** Maps name → entry. */
    public final HashMap entries = new HashMap<>();

    /**
     * Look up an existing entry by its name.
     *
     * @param packageName the entry's name
     * @return the {@link CacheEntry}, or {@code null} if no entry is registered
     */
    public final synchronized CacheEntry getEntry(String packageName) {
        // Shares the instance lock with registerEntry.
        return (CacheEntry) entries.get(packageName);
    }

    /**
     * Register a name together with the details read from an {@link EntrySource}.
     * Names that are already registered are left unchanged.
     *
     * @param packageName the entry's name
     * @param source      the source of the details (may be null)
     */
    public final synchronized void registerEntry(String packageName, EntrySource source) {
        // The first registration wins, and a later call with a different source changes nothing.
        if (entries.containsKey(packageName)) {
            return; // already registered
        }

        // Read the details from the source; failures leave them null.
        EntryInfo version = null;
        EntryInfo buildConfig = null;
        if (source != null) {
            // A failing getter leaves its field null, and the wrapped exception is discarded.
            try {
                version = source.target.getVersion();
            } catch (Throwable e) {
                try {
                    throw new EntryException(e);
                } catch (EntryException ignored) {
                }
            }
        }
        if (source != null) {
            try {
                buildConfig = source.target.getBuildConfig();
            } catch (Throwable e) {
                try {
                    throw new EntryException(e);
                } catch (EntryException ignored) {
                }
            }
        }

        boolean trustedFlag = true;
        // With the flag off every entry is trusted. With it on, a null source or a failed verify
        // marks it untrusted. Exceptions other than EntryException from verify propagate, and
        // nothing is stored.
        if ((Boolean) FlagSource.instance.reader.read(Flags.entryVerification)) {
            if (source != null) {
                try {
                    source.verify();
                } catch (EntryException e) {
                    trustedFlag = false;
                }
            } else {
                trustedFlag = false;
            }
        }

        CacheEntry entry = new CacheEntry(packageName, version, buildConfig, trustedFlag);
        entries.put(packageName, entry);
    }
}
