/*
 * Renders the cluster picker screen: a header with the current server and its flag, a three-column
 * grid of clusters read from storage, and a best-server button. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView. Both ways of choosing write "current_cluster"
 * and then end ClustersActivity with a result. The button writes the "empty_cluster" marker, which
 * CountryFlags maps to the placeholder flag.
 */
package mms.com.mpw.clusters;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mymobilesecurity.kchiing.R;
import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.paperdb.Paper;

import java.util.List;

public class ClustersFragment extends com.hannesdorfmann.mosby.mvp.MvpFragment implements ClustersView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_city_name)
    TextView textViewCityName;

    @BindView(R.id.ivFlag1)
    CircleImageView ivFlag1;

    private Unbinder unbinder;

    public static ClustersFragment newInstance() {
        return new ClustersFragment();
    }

    @Override
    public final com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        return new ClustersPresenterImpl();
    }

    @OnClick(R.id.btnChooseBestServer)
    void onClickChooseBest() {
        // Stores a marker instead of a cluster name to mean no specific cluster was picked.
        Paper.book().write("current_cluster", "empty_cluster");
        ((ClustersActivity) getActivity()).finishWithResult();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clusters_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Works only inside ClustersActivity; the header keeps its layout defaults when no current
        // server was passed in.
        String currentServer = ((ClustersActivity)getActivity()).currentServer;
        if (currentServer != null) {
            textViewCityName.setText(currentServer);
            ivFlag1.setImageResource(CountryFlags.getFlagResource(currentServer));
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (recyclerView.getLayoutManager() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Searches all attached children for the first completely visible one; the cast holds
            // because GridLayoutManager extends LinearLayoutManager.
            View firstVisibleChild = layoutManager.findOneVisibleChild(0, layoutManager.getChildCount(), true, false);
            scrollPosition = firstVisibleChild == null ? -1 : LinearLayoutManager.getPosition(firstVisibleChild);
        }

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.scrollToPosition(scrollPosition);

        // The list stored under "servers_list" goes straight to the adapter, which reads it on
        // every bind.
        List<InitReconnectResponse.Cluster> servers = Paper.book().read("servers_list");
        ClusterAdapter adapter = new ClusterAdapter(servers, getContext());
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the binding throws if unbound twice, so this pairs with the
        // single bind in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
