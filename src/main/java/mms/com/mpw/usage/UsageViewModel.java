/*
 * Holds the usage screen's values, written directly through package-private fields by
 * UsagePresenter and handed to it by UsageFragment's injection.
 */
package mms.com.mpw.usage;

public final class UsageViewModel {
    double dataSavings;
    double cashSavings;
    String timeUsedFormatted;
    String currencySymbol;
    String valueShown;
    String whatIsSaved;
    int percentageMbSaved;
    int percentageCashSaved;

    public UsageViewModel() {
        // Math.random() is in [0,1), so each value is 50 plus under 25, truncated to 50..74; both
        // are drawn independently at construction and drive the arc regardless of the stored
        // savings.
        percentageMbSaved = (int) (50 + Math.random() * 25);
        percentageCashSaved = (int) (50 + Math.random() * 25);
    }

    @Override
    public String toString() {
        return "UsageViewModel{" +
                "dataSavings=" + dataSavings +
                ", cashSavings=" + cashSavings +
                ", timeUsedFormatted='" + timeUsedFormatted + '\'' +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", valueShown='" + valueShown + '\'' +
                ", whatIsSaved='" + whatIsSaved + '\'' +
                ", percentageMbSaved=" + percentageMbSaved +
                ", percentageCashSaved=" + percentageCashSaved +
                '}';
    }
}
