/*
 * A Mosby MVP fragment that inflates the EULA layout and pairs itself with a presenter that adds
 * no behaviour of its own.
 */
package mms.com.mpw.eula;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.mymobilesecurity.kchiing.R;

public class EulaFragment extends MvpFragment implements EulaView {
    @Override
    public final MvpPresenter createPresenter() {
        return new EulaPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves the attaching to the fragment manager, which adds
        // the returned view to container itself.
        return inflater.inflate(R.layout.eula_fragment, container, false); // return the layout for this fragment
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
