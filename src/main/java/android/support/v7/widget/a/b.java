/*
 * Reruns itself each animation frame on view p while field b holds a holder and b() returns true,
 * passing that holder to a() each time.
 */
package android.support.v7.widget.a;

import android.support.v4.view.ViewCompat;

class b implements Runnable {
    final a_2 a;

    b(a_2 itemTouchHelper) {
        this.a = itemTouchHelper;
    }

    public void run() {
        if (this.a.b != null && this.a.b()) {
            if (this.a.b != null) {
                this.a.a(this.a.b);
            }
            this.a.p.removeCallbacks(this.a.q);
            ViewCompat.postOnAnimation(this.a.p, this);
        }
    }
}
