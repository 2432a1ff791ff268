// Stand-in for the multidex library's MultiDexApplication: on this host all classes are on one class path, so it is a plain Application.
package android.support.multidex;

public class MultiDexApplication extends android.app.Application {
}
