// Stand-in for the support library's Fragment: callbacks driven by the FragmentManager of its FragmentActivity.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity host;
    View view;
    int id, index = -1, state;

    public FragmentActivity getActivity() { return host; }
    public Context getContext() { return host; }
    public final Resources getResources() { return host.getResources(); }
    public final String getString(int resId) { return getResources().getString(resId); }
    public final CharSequence getText(int resId) { return getResources().getText(resId); }
    public void startActivity(Intent intent) { host.startActivity(intent); }

    /** The fragment's index rides in the upper 16 bits so that the host routes the result back here. */
    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, ((index + 1) << 16) + (requestCode & 0xffff));
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        host.requestPermissions(permissions, ((index + 1) << 16) + (requestCode & 0xffff));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view, Bundle savedInstanceState) {}
    public void onActivityCreated(Bundle savedInstanceState) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroyView() {}
    public void onDestroy() {}

    View createView(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container, null);
    }
}
