/*
 * Immutable Parcelable record of two longs, a flag, three strings and a Bundle, written as
 * numbered fields 1 to 7 inside one block; c_2 reads it back.
 */
package c.b.b.a.e.d;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class a_2 extends c.b.b.a.b.i.k.a_2 {
    public static final Parcelable.Creator<a_2> CREATOR = new c_2();

    public final long b_4;

    public final long c;

    public final boolean d;

    public final String e;

    public final String f;

    public final String g;

    public final Bundle h;

    public a_2(long b_4, long c, boolean d, String e, String f, String g, Bundle h) {
        this.b_4 = b_4;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // Each header int holds the field id in the low 16 bits and the payload size in the high 16 bits
        int start = b.d.a.a_2.l1(out, 20293);
        long first = this.b_4;
        // 524289 is 8 shifted left 16 plus 1: field 1 with an 8-byte long; 262147 below is field 3
        // with a 4-byte int.
        out.writeInt(524289);
        out.writeLong(first);
        long second = this.c;
        out.writeInt(524290);
        out.writeLong(second);
        boolean flag = this.d;
        out.writeInt(262147);
        out.writeInt(flag ? 1 : 0);
        // Fields 4 to 7 go through helpers that write their own headers.
        b.d.a.a_2.O(out, 4, this.e, false);
        b.d.a.a_2.O(out, 5, this.f, false);
        b.d.a.a_2.O(out, 6, this.g, false);
        b.d.a.a_2.K(out, 7, this.h, false);
        b.d.a.a_2.p2(out, start);
    }
}
