/*
 * Feeds a RecyclerView's touch events to the helper a: both handlers first pass each event to
 * u.onTouchEvent and to tracker r, keep the active pointer id in k (-1 for none) and the down
 * point in c and d, and act further only while holder b is selected.
 */
package android.support.v7.widget.a;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class c implements RecyclerView.OnItemTouchListener {
    final a_2 a;

    c(a_2 itemTouchHelper) {
        this.a = itemTouchHelper;
    }

    public boolean a(RecyclerView recyclerView, MotionEvent event) {
        this.a.u.onTouchEvent(event);
        int action = event.getActionMasked();
        // Action 0 is ACTION_DOWN; b(event) may return a running animation, and its holder is then
        // taken over.
        if (action == 0) {
            this.a.k = event.getPointerId(0);
            this.a.c = event.getX();
            this.a.d = event.getY();
            this.a.c();
            if (this.a.b == null) {
                a_2.c animation = this.a.b(event);
                if (animation != null) {
                    // Subtracting l and m moves the origin, so a delta measured from c and d
                    // starts at the animation's offset instead of zero.
                    this.a.c -= animation.l;
                    this.a.d -= animation.m;
                    this.a.a(animation.h, true);
                    // l.d runs only if the holder's a_5 was still in set a.
                    if (this.a.a.remove(animation.h.a_5)) {
                        this.a.l.d(this.a.p, animation.h);
                    }
                    this.a.a(animation.h, animation.i);
                    this.a.a(event, this.a.n, 0);
                }
            }
        } else if (action == 3 || action == 1) {
            this.a.k = -1;
            this.a.a((RecyclerView.ViewHolder) null, 0);
        } else if (this.a.k != -1) {
            int index = event.findPointerIndex(this.a.k);
            if (index >= 0) {
                this.a.a(action, event, index);
            }
        }
        if (this.a.r != null) {
            this.a.r.addMovement(event);
        }
        // True once a holder is selected, so the rest of the gesture comes to b() instead of here.
        if (this.a.b != null) {
            return true;
        }
        return false;
    }

    public void b(RecyclerView recyclerView, MotionEvent event) {
        this.a.u.onTouchEvent(event);
        if (this.a.r != null) {
            this.a.r.addMovement(event);
        }
        if (this.a.k != -1) {
            int action = event.getActionMasked();
            int activePointerIndex = event.findPointerIndex(this.a.k);
            if (activePointerIndex >= 0) {
                this.a.a(action, event, activePointerIndex);
            }
            RecyclerView.ViewHolder viewHolder = this.a.b;
            if (viewHolder != null) {
                switch (action) {
                    // MOVE: q is pulled from the queue and run now so it acts on this event, then
                    // the list redraws.
                    case 2:
                        if (activePointerIndex >= 0) {
                            this.a.a(event, this.a.n, activePointerIndex);
                            this.a.a(viewHolder);
                            this.a.p.removeCallbacks(this.a.q);
                            this.a.q.run();
                            this.a.p.invalidate();
                            return;
                        }
                        return;
                    // CANCEL also clears r, then falls through to the UP handling.
                    case 3:
                        if (this.a.r != null) {
                            this.a.r.clear();
                        }
                    case 1:
                        this.a.a((RecyclerView.ViewHolder) null, 0);
                        this.a.k = -1;
                        return;
                    // POINTER_UP: if the active pointer lifted, the other of the first two takes
                    // over, e.g. lifting index 0 gives k the id at index 1.
                    case 6:
                        int pointerIndex = event.getActionIndex();
                        if (event.getPointerId(pointerIndex) == this.a.k) {
                            int newPointerIndex;
                            if (pointerIndex == 0) {
                                newPointerIndex = 1;
                            } else {
                                newPointerIndex = 0;
                            }
                            this.a.k = event.getPointerId(newPointerIndex);
                            this.a.a(event, this.a.n, pointerIndex);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * When the parent forbids interception, the selection ends.
     */
    public void a(boolean disallowIntercept) {
        if (disallowIntercept) {
            this.a.a((RecyclerView.ViewHolder) null, 0);
        }
    }
}
