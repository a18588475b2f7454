/*
 * Declares a final subclass of f_2 that adds no members, so it inherits all of its behaviour
 * unchanged.
 */
package app.telemetry;

import android.support.v4.media.session.f_2;

public final class SessionCallbackBridge  extends f_2 {
}
