// Stand-in for ButterKnife's Utils (obfuscated name); the members are in butterknife.internal.Utils.
package butterknife.a;

public final class b_2 extends butterknife.internal.Utils {
}
