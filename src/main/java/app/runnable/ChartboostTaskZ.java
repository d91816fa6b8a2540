/*
 * Holds a j4_2 session and an int kind, and when run calls one of five static j4_2 methods on that
 * session, with kind choosing the method.
 */
package app.runnable;

import com.chartboost.sdk.impl.j4_2;

public final class ChartboostTaskZ implements Runnable {
    public final int kind;
    public final j4_2 session;

    public ChartboostTaskZ(j4_2 session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    public void run() {
        switch (this.kind) {
            case 0:
                j4_2.y(this.session);
                return;
            case 1:
                j4_2.n(this.session);
                return;
            case 2:
                j4_2.i(this.session);
                return;
            case 3:
                j4_2.x(this.session);
                return;
            // Any kind other than 0 to 3, negative values included, falls through to t.
            default:
                j4_2.t(this.session);
                return;
        }
    }
}
