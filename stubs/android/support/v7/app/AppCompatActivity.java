// Stand-in for AppCompatActivity; the members are in c_2.
package android.support.v7.app;

public class AppCompatActivity extends c_2 {
}
