package mms.com.mpw.eula;

import com.c.a.a.e_2;

/**
 * Declares no members of its own beyond e_2.
 */
public interface EulaPresenter extends e_2 {
}
