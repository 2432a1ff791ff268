/*
 * Shows each server cluster as a city label with a flag and, when a row is tapped, saves that
 * cluster's name and closes the picker. onCreateViewHolder inflates a row and attaches its click
 * listener. onBindViewHolder fills the row from the list entry at that position. The click handler
 * writes the raw cluster name under the "current_cluster" storage key, then asks the hosting
 * ClustersActivity to finish with a result.
 */
package mms.com.mpw.clusters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymobilesecurity.kchiing.R;
import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;

import io.paperdb.Paper;

import java.util.List;

final class ClusterAdapter extends RecyclerView.Adapter {

    /**
     * Backing list whose order is the display order; both binding and getAdapterPosition index
     * into it.
     */
    List<InitReconnectResponse.Cluster> clusters;
    /**
     * Must be a ClustersActivity, since the click handler casts it to one.
     */
    Context context;

    ClusterAdapter(final List<InitReconnectResponse.Cluster> clusters, final Context context) {
        this.clusters = clusters;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return clusters.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ClusterViewHolder holder = (ClusterViewHolder) viewHolder;
        final InitReconnectResponse.Cluster cluster = clusters.get(position);
        String cityName = cluster.getName();
        // Strips the 11-character "Servers in " prefix, so "Servers in France" becomes "France",
        // the bare name CountryFlags matches on.
        if (cityName.contains("Servers in ")) {
            cityName = cityName.substring(11);
        }

        holder.cityName.setText(cityName);
        holder.flagImage.setImageResource(CountryFlags.getFlagResource(cityName));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.clusters_item, viewGroup, false);

        return new ClusterViewHolder(itemView);
    }

    final class ClusterViewHolder extends RecyclerView.ViewHolder {
        final TextView cityName;
        final ImageView flagImage;

        ClusterViewHolder(final View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    // Stores the unstripped name, so "Servers in France" is saved as is, unlike
                    // the shown label.
                    final InitReconnectResponse.Cluster cluster = clusters.get(getAdapterPosition());
                    Paper.book().write("current_cluster", cluster.getName());
                    ((ClustersActivity) context).finishWithResult();
                }
            });

            cityName = v.findViewById(R.id.tv_city_name);
            flagImage = v.findViewById(R.id.ivFlag1);
        }
    }
}
