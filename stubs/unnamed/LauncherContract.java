// Stand-in for androidx.activity ActivityResultContracts.StartActivityForResult (obfuscated alias).
package unnamed;

public class LauncherContract extends ResultContract {
}
