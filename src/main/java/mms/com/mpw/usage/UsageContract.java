package mms.com.mpw.usage;

import com.c.a.a.f;

interface UsageContract {
    interface Presenter extends com.c.a.a.e_2 {
    }

    /**
     * Calls the presenter makes on the fragment. setupArc() must run before any showArcProgress().
     */
    interface View2 extends f {
        void showSavedPercent(double value);

        void showArcProgress(int progress);

        void showTimeUsed(String timeUsed);

        void showValueSaved(String valueSaved);

        void setupArc();

        void showWhatIsSaved(String whatIsSaved);
    }
}
