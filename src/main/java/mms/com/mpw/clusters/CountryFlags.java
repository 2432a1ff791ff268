/*
 * Maps a cluster's display name to a flag drawable id; the list rows and the picker header both
 * use it. Matching is exact and case-sensitive, so "france" or "Servers in France" does not match
 * "France".
 */
package mms.com.mpw.clusters;

import com.mymobilesecurity.kchiing.R;

public final class CountryFlags {

    /**
     * Null and the "empty_cluster" marker both give the placeholder; any name not listed falls
     * back to the us drawable. For example, "Germany" gives de, while "Berlin" gives us.
     */
    public static int getFlagResource(final String cityName) {
        if (cityName == null) {
            return R.drawable.placeholder;
        }

        final int flagResource;
        switch (cityName) {
            case "France":
                flagResource = R.drawable.fr;
                break;
            case "Belgium":
                flagResource = R.drawable.be;
                break;
            // This key is a city name rather than a country name, so a cluster must be labelled
            // exactly "Amsterdam" to get the nl flag.
            case "Amsterdam":
                flagResource = R.drawable.nl;
                break;
            case "Ukraine":
                flagResource = R.drawable.ua;
                break;
            case "Canada":
                flagResource = R.drawable.ca;
                break;
            case "India":
                flagResource = R.drawable.in;
                break;
            case "South Africa":
                flagResource = R.drawable.za;
                break;
            case "South Korea":
                flagResource = R.drawable.kr;
                break;
            case "Japan":
                flagResource = R.drawable.jp;
                break;
            case "Singapore":
                flagResource = R.drawable.sg;
                break;
            case "England":
                flagResource = R.drawable.uk;
                break;
            case "Russia":
                flagResource = R.drawable.ru;
                break;
            case "Spain":
                flagResource = R.drawable.es;
                break;
            case "Turkey":
                flagResource = R.drawable.tr;
                break;
            case "China":
                flagResource = R.drawable.cn;
                break;
            case "Brazil":
                flagResource = R.drawable.br;
                break;
            case "Mexico":
                flagResource = R.drawable.mx;
                break;
            case "Sweden":
                flagResource = R.drawable.se;
                break;
            case "Germany":
                flagResource = R.drawable.de;
                break;
            // Marker written by the best-server button in ClustersFragment; it gets the
            // placeholder rather than the default flag.
            case "empty_cluster":
                flagResource = R.drawable.placeholder;
                break;
            default:
                flagResource = R.drawable.us;
                break;
        }

        return flagResource;
    }
}
