/*
 * A recover animation that, once it ends without its n flag set, either calls l.d on the target
 * holder (when a is 0 or less) or adds the holder's a_5 to set a, marks k and passes itself to c.a
 * with a.
 */
package android.support.v7.widget.a;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;

class d extends a_2.c {
    final a_2 c;
    final int a;
    final RecyclerView.ViewHolder b;

    d(a_2 itemTouchHelper, RecyclerView.ViewHolder viewHolder, int i, int i2, float f, float f2, float f3, float f4, int i3, RecyclerView.ViewHolder target) {
        super(viewHolder, i, i2, f, f2, f3, f4);
        this.c = itemTouchHelper;
        this.a = i3;
        this.b = target;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!this.n) {
            if (this.a <= 0) {
                this.c.l.d(this.c.p, this.b);
            } else {
                this.c.a.add(this.b.a_5);
                this.k = true;
                if (this.a > 0) {
                    this.c.a(this, this.a);
                }
            }
            // c() runs only when the finished holder's a_5 is the one stored in s.
            if (this.c.s == this.b.a_5) {
                this.c.c(this.b.a_5);
            }
        }
    }
}
