/*
 * Calls l.a(holder, b) once the list p is free: it stops if p is detached, n is set or f() is -1,
 * and it re-posts itself to p while the item animator's a(null) or the helper's a() is true.
 */
package android.support.v7.widget.a;

import android.support.v7.widget.RecyclerView;

class e implements Runnable {
    final a_2.c a;
    final int b;
    final a_2 c;

    e(a_2 itemTouchHelper, a_2.c recoverAnimation, int i) {
        this.c = itemTouchHelper;
        this.a = recoverAnimation;
        this.b = i;
    }

    public void run() {
        if (this.c.p != null && this.c.p.isAttachedToWindow() && !this.a.n && this.a.h.f() != -1) {
            RecyclerView.ItemAnimator itemAnimator = this.c.p.s();
            if ((itemAnimator == null || !itemAnimator.a(null)) && !this.c.a()) {
                this.c.l.a(this.a.h, this.b);
            } else {
                this.c.p.post(this);
            }
        }
    }
}
