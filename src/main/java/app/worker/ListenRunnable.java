/*
 * Records a LISTEN-purpose entry for a source. It fills the holder with a new id and the entry
 * built from that id, then passes the entry on to the owner's i_2 field.
 */
package app.worker;

import hd.e0_2;

import jd.y0_2;

public final class ListenRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // java.lang.Runnable
    public final void run() {
        jd.k_2 owner = (jd.k_2) this.first;
        jd.k_2.b_2 holder = (jd.k_2.b_2) this.second;
        e0_2 source = (e0_2) this.third;
        int id = owner.l.a();
        // The same id goes into holder.b and into the entry, so the two stay paired.
        holder.b = id;
        y0_2 entry = new y0_2(source, id, owner.a.H().g(), jd.z_2.LISTEN);
        holder.a = entry;
        owner.i_2.h(entry);
    }

    public ListenRunnable(Object obj, Object obj2, Object obj3, int kind) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
