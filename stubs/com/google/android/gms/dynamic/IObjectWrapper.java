// Stand-in for Google Play services' IObjectWrapper: carries an object across the ads service boundary.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
