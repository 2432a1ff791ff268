// Stand-in for ButterKnife's Unbinder; the decompiled bindings implement it as unbind() or as a(), so each default calls the other.
package butterknife;

public interface Unbinder {
    Unbinder EMPTY = new Unbinder() {
        @Override public void unbind() {}
    };

    default void unbind() { a(); }

    default void a() { unbind(); }
}
