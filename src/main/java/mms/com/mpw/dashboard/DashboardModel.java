/*
 * Holds the figures a dashboard screen shows: traffic total and savings, saved cash with its
 * currency symbol and roaming cost, licence expiry, text and status code, a VPN manager error
 * type, and two display flags. Each field is read and written through plain getters and setters
 * with no checks or derived values, so whoever fills the model decides every value. The exceptions
 * are the two saving percentages, which the constructor seeds at random before any setter runs.
 * toString prints all thirteen fields.
 */
package mms.com.mpw.dashboard;

import com.jalmelor.pwfvpnsdk.PwfAPIService;

class DashboardModel {
    /**
     * Stays null until setVpnErrorType is called.
     */
    private PwfAPIService.VpnMgrErrorType mVpnErrorType;

    /**
     * Whole-number percentages; the setters accept any int, so a value outside the seeded range is
     * kept as given.
     */
    private int mPercentageCashSaved;
    private int mPercentageMbSaved;
    private String mCurrencySymbol;

    /**
     * Doubles that default to 0.0 until set; no unit is fixed by this class.
     */
    private double mTrafficTotal;
    private double mTrafficSavings;
    private double mSavedCash;

    private String mExpirationDate;
    private String mCustomLicenseText;
    /**
     * Defaults to 0 until setLicenseStatusCode is called.
     */
    private int mLicenseStatusCode;

    private int mCurrencyRoamingCost;

    /**
     * Both flags default to false, so nothing is shown until a caller sets them.
     */
    private boolean mShowButton;
    private boolean mShowDate;

    /**
     * Math.random() returns a value in [0, 1); times 25 gives [0, 25), the int cast truncates that
     * to 0..24, and adding 50 gives 50..74, e.g. 0.999 becomes 24.975, then 24, then 74. The two
     * percentages are drawn independently, so they usually differ.
     */
    DashboardModel() {
        // Generate percentages
        mPercentageCashSaved = (int)(Math.random() * 25) + 50; // 50 to 74
        mPercentageMbSaved = (int)(Math.random() * 25) + 50; // 50 to 74
    }

    int getCurrencyRoamingCost() {
        return mCurrencyRoamingCost;
    }

    String getCurrencySymbol() {
        return mCurrencySymbol;
    }

    public String getCustomLicenseText() {
        return mCustomLicenseText;
    }

    String getExpirationDate() {
        return mExpirationDate;
    }

    int getLicenseStatusCode() {
        return mLicenseStatusCode;
    }

    int getPercentageCashSaved() {
        return mPercentageCashSaved;
    }

    int getPercentageMbSaved() {
        return mPercentageMbSaved;
    }

    double getSavedCash() {
        return mSavedCash;
    }

    double getTrafficSavings() {
        return mTrafficSavings;
    }

    public double getTrafficTotal() {
        return mTrafficTotal;
    }

    PwfAPIService.VpnMgrErrorType getVpnErrorType() {
        return mVpnErrorType;
    }

    boolean isShowButton() {
        return mShowButton;
    }

    public boolean isShowDate() {
        return mShowDate;
    }

    void setCurrencyRoamingCost(int currencyRoamingCost) {
        mCurrencyRoamingCost = currencyRoamingCost;
    }

    void setCurrencySymbol(String currencySymbol) {
        mCurrencySymbol = currencySymbol;
    }

    void setCustomLicenseText(String customLicenseText) {
        mCustomLicenseText = customLicenseText;
    }

    void setExpirationDate(String expirationDate) {
        mExpirationDate = expirationDate;
    }

    void setLicenseStatusCode(int licenseStatusCode) {
        mLicenseStatusCode = licenseStatusCode;
    }

    /**
     * Overwrites the random seed from the constructor; unlike most setters here it is public.
     */
    public void setPercentageCashSaved(int percentageCashSaved) {
        mPercentageCashSaved = percentageCashSaved;
    }

    public void setPercentageMbSaved(int percentageMbSaved) {
        mPercentageMbSaved = percentageMbSaved;
    }

    void setSavedCash(double savedCash) {
        mSavedCash = savedCash;
    }

    void setShowButton(boolean showButton) {
        mShowButton = showButton;
    }

    void setShowDate(boolean showDate) {
        mShowDate = showDate;
    }

    void setTrafficSavings(double trafficSavings) {
        mTrafficSavings = trafficSavings;
    }

    void setTrafficTotal(double trafficTotal) {
        mTrafficTotal = trafficTotal;
    }

    void setVpnErrorType(PwfAPIService.VpnMgrErrorType vpnErrorType) {
        mVpnErrorType = vpnErrorType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and unset ones print as null; numbers use
        // Java's default formatting.
        return "DashboardModel{" +
                "currencySymbol='" + mCurrencySymbol + '\'' +
                ", currencyRoamingCost=" + mCurrencyRoamingCost +
                ", trafficTotal=" + mTrafficTotal +
                ", trafficSavings=" + mTrafficSavings +
                ", savedCash=" + mSavedCash +
                ", percentageCashSaved=" + mPercentageCashSaved +
                ", percentageMbSaved=" + mPercentageMbSaved +
                ", vpnErrorType=" + mVpnErrorType +
                ", expirationDate='" + mExpirationDate + '\'' +
                ", customLicenseText='" + mCustomLicenseText + '\'' +
                ", showButton=" + mShowButton +
                ", showDate=" + mShowDate +
                ", licenseStatusCode=" + mLicenseStatusCode +
                '}';
    }
}
