/*
 * Mutable wrapper that carries one Intent in its own type.
 */
package mms.com.mpw.infrastructure;

import android.content.Intent;

public final class IntentEvent {
    public IntentEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent intent;
}
