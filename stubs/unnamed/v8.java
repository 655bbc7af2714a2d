// Stand-in for androidx.appcompat AppCompatActivity (obfuscated name).
package unnamed;

public class v8 extends BaseActivity {
}
