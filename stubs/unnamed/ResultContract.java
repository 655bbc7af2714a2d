// Stand-in for androidx.activity ActivityResultContracts.StartActivityForResult.
package unnamed;

public class ResultContract {
}
