/*
 * Declares the MVP pair for the usage screen: an empty presenter type and the view calls
 * UsagePresenter makes to show totals, time used, the alternating saved value and label, and the
 * arc.
 */
package mms.com.mpw.usage;

import com.hannesdorfmann.mosby.mvp.MvpView;

interface UsageContract {
    interface Presenter extends com.hannesdorfmann.mosby.mvp.MvpPresenter {
    }

    interface View extends MvpView {
        void showSavedPercent(double value);

        void showArcProgress(int progress);

        void showTimeUsed(String timeUsed);

        void showValueSaved(String valueSaved);

        void setupArc();

        void showWhatIsSaved(String whatIsSaved);
    }
}
