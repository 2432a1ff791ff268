/*
 * The usage screen's view. createPresenter injects a UsageViewModel and builds a UsagePresenter
 * around it and the localised "saved" label; the presenter then drives the text views and the
 * DecoView arc through the UsageContract.View methods. onStart starts the presenter's repeating
 * refresh with no delay, and onStop cancels it, drops its handler and resets showingData so the
 * next start begins with the cash figure. The switch only swaps text styles between the 30-day and
 * total labels.
 */
package mms.com.mpw.usage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.mymobilesecurity.kchiing.R;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;

public class UsageFragment extends com.hannesdorfmann.mosby.mvp.MvpFragment implements UsageContract.View {

    @BindView(R.id.value_saved_view)
    TextView valueSavedView;
    @BindView(R.id.what_is_saved_view)
    TextView whatIsSavedView;
    @BindView(R.id.view_time_used_value)
    TextView viewTimeUsedValue;
    @BindView(R.id.toggle_switch_usage)
    SwitchCompat toggleSwitchUsage;
    @BindView(R.id.view_30_days)
    TextView view30Days;
    @BindView(R.id.view_total_usage)
    TextView viewTotalUsage;
    @BindView(R.id.dynamic_arc_view)
    DecoView dynamicArcView;
    /**
     * Holds the index DecoView.addSeries returned in setupArc; progress events use it, and before
     * setupArc runs it is 0.
     */
    private int arcSeriesIndex;
    private Unbinder unbinder;

    @Inject
    UsageViewModel viewModel;

    /**
     * Injection has to run before the UsagePresenter constructor below, which would otherwise
     * receive a null viewModel and its refresh would never run.
     */
    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        ((MpwApplication)getActivity().getApplicationContext()).appComponent.inject(this);
        String savedLabel = this.getString(R.string.saved);
        return new UsagePresenter(savedLabel, viewModel);
    }

    @Override
    public void showSavedPercent(double value) {
        // Gets the data savings total from attachView, e.g. 12.34 shows as "12.34%"; the refresh
        // runnable later overwrites this same view through showValueSaved.
        this.valueSavedView.setText(value + "%");
    }

    @Override
    public void showArcProgress(int progress) {
        // The progress is the view model's percentage, 50 to 74; the event moves the series added
        // in setupArc, with no delay.
        DecoEvent.Builder eventBuilder = new DecoEvent.Builder(progress);
        eventBuilder.setIndex(this.arcSeriesIndex);
        eventBuilder.setDelay(0L);
        this.dynamicArcView.addEvent(eventBuilder.build());
    }

    @Override
    public void showTimeUsed(String timeUsed) {
        this.viewTimeUsedValue.setText(timeUsed);
    }

    @Override
    public void showValueSaved(String valueSaved) {
        this.valueSavedView.setText(valueSaved);
    }

    @Override
    public void setupArc() {
        // The 15 dp line width becomes 30 px on a density-2.0 screen.
        float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.getResources().getDisplayMetrics());
        // The series starts hidden; the show event below makes it visible at once and the fill
        // event moves it to 100.
        SeriesItem.Builder seriesBuilder = (new SeriesItem.Builder(Color.parseColor("#6FD9FC"))).setRange(0.0F).a();
        seriesBuilder.setInitialVisibility(false);
        seriesBuilder.setLineWidth(lineWidth);
        SeriesItem seriesItem = seriesBuilder.build();
        this.arcSeriesIndex = this.dynamicArcView.addSeries(seriesItem);
        // Order matters: addSeries first to get the index, then show, then fill, so later
        // showArcProgress events move the visible series from full to the chosen percent.
        DecoEvent.Builder showEvent = new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW);
        showEvent.setDuration(0L);
        this.dynamicArcView.addEvent(showEvent.build());
        DecoEvent.Builder fillEvent = new DecoEvent.Builder(100.0F);
        fillEvent.setIndex(this.arcSeriesIndex);
        fillEvent.setDelay(0L);
        this.dynamicArcView.addEvent(fillEvent.build());
    }

    @Override
    public void showWhatIsSaved(String whatIsSaved) {
        this.whatIsSavedView.setText(whatIsSaved);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static UsageFragment newInstance() {
        return new UsageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usage_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // Checked gives view30Days the black style and viewTotalUsage the regular one, unchecked
        // reverses them; no data is reloaded.
        this.toggleSwitchUsage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    UsageFragment.this.view30Days.setTextAppearance(getActivity(), R.style.TextAppearance_RobotoRegularBlack);
                    UsageFragment.this.viewTotalUsage.setTextAppearance(getActivity(), R.style.TextAppearance_RobotoRegular);
                } else {
                    UsageFragment.this.view30Days.setTextAppearance(getActivity(), R.style.TextAppearance_RobotoRegular);
                    UsageFragment.this.viewTotalUsage.setTextAppearance(getActivity(), R.style.TextAppearance_RobotoRegularBlack);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onStop has already cancelled the refresh by this point, so the presenter's runnable no
        // longer touches the fields cleared here.
        this.unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        UsagePresenter presenter = (UsagePresenter) this.presenter;
        // Posts the first refresh with zero delay; the runnable then reposts itself every 5000 ms.
        // The cast relies on createPresenter returning a UsagePresenter.
        presenter.scheduleRefresh(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        UsagePresenter presenter = (UsagePresenter) this.presenter;
        // handler is null when no refresh was scheduled since the last stop; nulling it makes the
        // next scheduleRefresh create a new Handler.
        if (presenter.handler != null) {
            presenter.handler.removeCallbacksAndMessages(null);
            presenter.handler = null;
        }

        // The runnable's false branch shows cash, so resetting here makes every restart show the
        // cash figures first.
        presenter.showingData = false;
    }
}
