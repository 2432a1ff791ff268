/*
 * Computes the usage figures from sessions cached in Paper under "session_last_30_days" when the
 * view attaches, stores them in the shared UsageViewModel and pushes the first values to the view.
 * A Handler-driven runnable then alternates every 5 seconds between the data-saved and cash-saved
 * figures, flipping showingData on each run. UsageFragment starts it with scheduleRefresh(0) in
 * onStart and in onStop clears the package-visible handler and showingData fields.
 */
package mms.com.mpw.usage;

import android.os.Handler;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.jalmelor.pwfvpnsdk.services.pojo.UsageResponse;

import io.paperdb.Paper;

import java.util.List;

import javax.inject.Inject;

import mms.com.mpw.misc.UsageUtils;

final class UsagePresenter extends com.hannesdorfmann.mosby.mvp.MvpBasePresenter implements UsageContract.Presenter {

    String savedLabel;
    UsageViewModel viewModel;

    @Inject
    UsagePresenter(String savedLabel, UsageViewModel viewModel) {
        this.savedLabel = savedLabel;
        this.viewModel = viewModel;
    }

    /**
     * Created lazily by scheduleRefresh, bound to the looper of the thread that calls it;
     * UsageFragment nulls it in onStop.
     */
    Handler handler;

    // Alternates the arc between data savings and cash savings every 5 seconds
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // A null viewModel ends the cycle, since no new post is made.
            if (viewModel != null) {
                if (showingData) {
                    double value_saved = UsageUtils.roundTwoDecimals(viewModel.dataSavings);
                    // valueShown and whatIsSaved are kept in the view model as well as pushed to
                    // the view.
                    viewModel.valueShown = String.valueOf(value_saved);
                    ((UsageContract.View) getView()).showValueSaved(viewModel.valueShown);
                    viewModel.whatIsSaved = "MB " + savedLabel;
                    ((UsageContract.View) getView()).showWhatIsSaved(viewModel.whatIsSaved);
                    ((UsageContract.View) getView()).showArcProgress(viewModel.percentageMbSaved);
                    showingData = false;
                } else {
                    double value_saved = UsageUtils.roundTwoDecimals(viewModel.cashSavings);
                    viewModel.valueShown = String.valueOf(value_saved);
                    ((UsageContract.View) getView()).showValueSaved(viewModel.valueShown);
                    viewModel.whatIsSaved = viewModel.currencySymbol + " " + savedLabel;
                    ((UsageContract.View) getView()).showWhatIsSaved(viewModel.whatIsSaved);
                    ((UsageContract.View) getView()).showArcProgress(viewModel.percentageCashSaved);
                    showingData = true;
                }
                // Rescheduling from inside run keeps one post pending per cycle; each outside call
                // to scheduleRefresh starts another cycle on the same handler.
                scheduleRefresh(5000);
            }
        }
    };

    boolean showingData;

    @Override
    public void attachView(MvpView mvpView) {
        // getView() is cast to UsageContract.View below, so the attached view must implement it.
        super.attachView((UsageContract.View) mvpView);

        List<UsageResponse.Session> sessionsLast30Days;
        double dataSavingsValue = 0, cashSavingsValue = 0;
        //data load
        sessionsLast30Days = Paper.book().read("session_last_30_days");
        // A missing key yields null, and the total stays 0.
        if (sessionsLast30Days != null) {
            for (UsageResponse.Session session : sessionsLast30Days) {
                dataSavingsValue += session.getSavings();
            }
        }
        dataSavingsValue = UsageUtils.roundTwoDecimals(dataSavingsValue);

        //cash load
        sessionsLast30Days = Paper.book().read("session_last_30_days");
        if (sessionsLast30Days != null) {
            for (UsageResponse.Session session : sessionsLast30Days) {
                cashSavingsValue += session.getSavings();
            }
        }
        // Unboxing to int throws a NullPointerException when "currency_rate" has never been
        // written.
        int currency_rate = Paper.book().read("currency_rate");
        // The rate is in thousandths: rate 1250 turns 10.0 into 12.5; dividing by 1000.0 keeps the
        // result fractional.
        cashSavingsValue *= (currency_rate / 1000.0);
        String currency_symbol = Paper.book().read("currency_symbol");

        int secondsTotal = 0;
        sessionsLast30Days = Paper.book().read("session_last_30_days");
        if (sessionsLast30Days != null) {
            for (UsageResponse.Session session : sessionsLast30Days) {
                secondsTotal += session.getDuration();
            }
        }
        int hours = secondsTotal / 3600;
        int minutes = (secondsTotal % 3600) / 60;
        // Example: 3725 seconds gives hours 1 and minutes 2, shown as "01:02"; seconds are dropped
        // and 100 hours or more print in full, e.g. "100:00".
        String time_used_formatted = String.format("%s:%s", hours < 10 ? "0" + hours : hours, minutes < 10 ? "0" + minutes : minutes);

        viewModel.dataSavings = dataSavingsValue;
        viewModel.cashSavings = cashSavingsValue;
        viewModel.currencySymbol = currency_symbol;
        viewModel.timeUsedFormatted = time_used_formatted;


        ((UsageContract.View) getView()).setupArc();
        ((UsageContract.View) getView()).showTimeUsed(viewModel.timeUsedFormatted);
        ((UsageContract.View) getView()).showSavedPercent(viewModel.dataSavings);
    }

    void scheduleRefresh(int delay) {
        if (handler == null) {
            handler = new Handler();
        }
        // The delay is in milliseconds; 0 runs the runnable on the next pass of the looper.
        handler.postDelayed(refreshRunnable, delay);
    }
}
