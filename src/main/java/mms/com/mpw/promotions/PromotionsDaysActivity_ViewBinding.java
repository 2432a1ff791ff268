/*
 * Connects the two ad buttons of a PromotionsDaysActivity layout to its click handlers, and undoes
 * that on unbind. The constructor looks up each required view under the given root, keeps it, and
 * attaches a debouncing listener that calls the matching activity method. unbind may be called at
 * most once.
 */
package mms.com.mpw.promotions;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

public class PromotionsDaysActivity_ViewBinding implements Unbinder {
  private PromotionsDaysActivity target;

  private View btnWatchVideoView;

  private View buttonAppLovinView;

  public PromotionsDaysActivity_ViewBinding(PromotionsDaysActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the handler method in
    // its message.
    view = Utils.findRequiredView(source, R.id.btnWatchVideo, "method 'onWatchVideoClicked'");
    btnWatchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWatchVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAppLovin, "method 'onWatchAppLovinVideo'");
    buttonAppLovinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWatchAppLovinVideo();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; clearing the listeners and references stops the views from calling
    // into the activity and lets it be collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnWatchVideoView.setOnClickListener(null);
    btnWatchVideoView = null;
    buttonAppLovinView.setOnClickListener(null);
    buttonAppLovinView = null;
  }
}
