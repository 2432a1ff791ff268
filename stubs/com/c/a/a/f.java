// Stand-in for Mosby's MvpView (obfuscated name).
package com.c.a.a;

public interface f {
}
