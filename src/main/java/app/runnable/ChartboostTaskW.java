/*
 * Holds a j4_2 session and an int kind, and when run calls one of four static j4_2 methods on that
 * session, with kind choosing the method.
 */
package app.runnable;

import com.chartboost.sdk.impl.j4_2;

public final class ChartboostTaskW implements Runnable {
    public final int kind;
    public final j4_2 session;

    public ChartboostTaskW(j4_2 session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    public void run() {
        switch (this.kind) {
            case 0:
                j4_2.A(this.session);
                return;
            case 1:
                j4_2.e(this.session);
                return;
            case 2:
                j4_2.s(this.session);
                return;
            // Any kind other than 0, 1 and 2, negative values included, falls through to h.
            default:
                j4_2.h(this.session);
                return;
        }
    }
}
