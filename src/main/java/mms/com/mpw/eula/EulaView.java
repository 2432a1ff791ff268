package mms.com.mpw.eula;

import com.c.a.a.f;

/**
 * Declares no members of its own beyond f.
 */
public interface EulaView extends f {
}
