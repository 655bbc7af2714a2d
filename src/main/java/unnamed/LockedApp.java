/*
 * Java serialization stores this record, and the fixed serialVersionUID keeps saved files readable
 * while the class stays compatible.
 */
package unnamed;

import java.io.Serializable;

// One app of a profile (stored in the "listaApps" file) and a row of MainActivity's lists.
public class LockedApp implements Serializable {

    private static final long serialVersionUID = 1L;

    public String packageName;
    public String label;
    /**
     * Null means the app uses the general key, as PasswordToggleListener sets it.
     */
    public String password;
    public int timeoutSeconds;
    public int level;
    public boolean enabled;
    public boolean hidden;
    public boolean locked;
    /**
     * Starts as true under both constructors. The one-argument constructor leaves level at 0 and
     * the other flags false.
     */
    public boolean lockEnabled = true;
    /**
     * Being transient, this flag is never written with the profile and reads back as false.
     */
    public transient boolean isOwnSettings;

    public LockedApp(String packageName) {
        this.packageName = packageName;
    }

    public LockedApp(String packageName, String label, int level, boolean enabled, boolean hidden, boolean locked) {
        this.packageName = packageName;
        this.label = label;
        this.level = level;
        this.enabled = enabled;
        this.hidden = hidden;
        this.locked = locked;
    }
}
