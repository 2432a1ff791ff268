/*
 * Helpers for usage figures: estimatedSavings combines cached sessions and a stored rate from
 * Paper storage, and the others round to cents and parse compact timestamps.
 */
package mms.com.mpw.misc;

import com.jalmelor.pwfvpnsdk.services.pojo.UsageResponse;

import io.paperdb.Paper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class UsageUtils {

    /**
     * Example: the first session with non-zero savings has 500 and the stored rate is 2000, so the
     * result is 500 * 2.0 = 1000.0; with no stored sessions the savings part stays 0.
     */
    public static double estimatedSavings() {
        double estSavings = 0;
        List<UsageResponse.Session> sessions = Paper.book().read("session_last_30_days");
        if (sessions != null) {
            // Uses the first session that reports non-zero savings
            for (UsageResponse.Session session : sessions) {
                if (session.getSavings() != 0) {
                    estSavings = session.getSavings();
                    break;
                }
            }
        }
        int currencyRate = Paper.book().read("currency_rate");
        // Dividing as a double keeps fractions: a stored 1500 becomes 1.5, not 1.
        double savingsInDollars = (double) currencyRate / 1000;
        return estSavings * savingsInDollars;
    }

    public static double roundTwoDecimals(double d) {
        // Example: 3.14159 * 100 = 314.159, Math.round gives 314, and dividing back gives 3.14.
        return (double) Math.round(d * 100) / 100;
    }

    /**
     * Expects year through seconds as 14 digits with no separators; on a ParseException the trace
     * is printed and null is returned, so callers must handle null.
     */
    public static Date parseDate(String date) {
        Date retVal = null;
        SimpleDateFormat parser = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            retVal = parser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return retVal;
    }
}
