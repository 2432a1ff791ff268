// Stand-in for Mosby's MvpView.
package com.hannesdorfmann.mosby.mvp;

public interface MvpView {
}
