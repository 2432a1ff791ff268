/*
 * Binds ClustersFragment's three view fields and its best-server click handler to views in the
 * inflated layout, and undoes all of it in unbind. The constructor looks up each view by id and
 * fails if one is missing or of the wrong type. unbind may run only once; it clears the fields and
 * the button's listener.
 */
package mms.com.mpw.clusters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClustersFragment_ViewBinding implements Unbinder {
  private ClustersFragment target;

  private View viewChooseBestServer;

  public ClustersFragment_ViewBinding(final ClustersFragment target, View source) {
    this.target = target;

    View view;
    target.textViewCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'textViewCityName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivFlag1 = Utils.findRequiredViewAsType(source, R.id.ivFlag1, "field 'ivFlag1'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btnChooseBestServer, "method 'onClickChooseBest'");
    viewChooseBestServer = view;
    // Debounced so that a quick double tap calls onClickChooseBest only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickChooseBest();
      }
    });
  }

  @Override
  public final void unbind() {
    ClustersFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind call hits the exception above.
    this.target = null;

    target.textViewCityName = null;
    target.recyclerView = null;
    target.ivFlag1 = null;

    viewChooseBestServer.setOnClickListener(null);
    viewChooseBestServer = null;
  }
}
