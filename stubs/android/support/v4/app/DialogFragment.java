// Stand-in for the support library's DialogFragment: the fragment's view is shown in a framework Dialog.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private Dialog dialog;
    private int style, theme;
    private FragmentManager manager;

    /** Style 1 is STYLE_NO_TITLE; it applies to dialogs created after the call. */
    public void setStyle(int style, int theme) { this.style = style; this.theme = theme; }

    public Dialog getDialog() { return dialog; }

    /** Adds the fragment without a container; its dialog is created before onCreateView and shown in onStart. */
    public void show(FragmentManager manager, String tag) {
        this.manager = manager;
        manager.add(this);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        detach();
    }

    @Override
    View createView(LayoutInflater inflater, ViewGroup container) {
        dialog = new Dialog(getActivity(), theme);
        if (style == 1) dialog.requestWindowFeature(1);
        View v = super.createView(inflater, container);
        if (v != null) dialog.setContentView(v);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) dialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            d.setOnDismissListener(null);
            d.dismiss();
        }
    }

    public void onCancel(DialogInterface d) {}

    public void onDismiss(DialogInterface d) {
        detach();
    }

    private void detach() {
        if (manager != null) { FragmentManager m = manager; manager = null; m.remove(this, false); }
    }
}
