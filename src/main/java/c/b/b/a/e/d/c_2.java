/*
 * Rebuilds a_2 from a parcel: reads headers until the end position returned by J, dispatches on
 * each field id, and passes the collected values to the constructor. Fields that never appear keep
 * their defaults of 0, false or null, and field order in the parcel does not matter because each
 * case just overwrites its variable.
 */
package c.b.b.a.e.d;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        int end = b.d.a.a_2.J(in);
        long first = 0;
        long second = 0;
        boolean flag = false;
        String fourth = null;
        String fifth = null;
        String sixth = null;
        Bundle bundle = null;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            // the field id sits in the low 16 bits of the header
            switch ((char) readInt) {
                case 1:
                    first = b.d.a.a_2.E(in, readInt);
                    break;
                case 2:
                    second = b.d.a.a_2.E(in, readInt);
                    break;
                case 3:
                    flag = b.d.a.a_2.A(in, readInt);
                    break;
                case 4:
                    fourth = b.d.a.a_2.n(in, readInt);
                    break;
                case 5:
                    fifth = b.d.a.a_2.n(in, readInt);
                    break;
                case 6:
                    sixth = b.d.a.a_2.n(in, readInt);
                    break;
                case 7:
                    bundle = b.d.a.a_2.j(in, readInt);
                    break;
                default:
                    // An unknown id goes to H with its header so reading can move past that field.
                    b.d.a.a_2.H(in, readInt);
                    break;
            }
        }
        // Runs once with the end position after every field has been consumed.
        b.d.a.a_2.r(in, end);
        return new a_2(first, second, flag, fourth, fifth, sixth, bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of the requested size with every element null.
        return new a_2[size];
    }
}
