// Stand-in for Mosby's MvpPresenter (obfuscated name): a(view) attaches, a(retainInstance) detaches.
package com.c.a.a;

public interface e_2 {
    void a(f view);

    void a(boolean retainInstance);
}
