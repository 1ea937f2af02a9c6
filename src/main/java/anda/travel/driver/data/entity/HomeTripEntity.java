/*
 * Status and seat numbers of one route trip, which can be passed as a Parcelable. Four ints are
 * written and read in the same order, so a new field must go at the same position in both
 * writeToParcel and the constructor.
 */
package anda.travel.driver.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专线行程的状态与座位
 */
public class HomeTripEntity implements Parcelable {
    /** 1 可取消 */
    private int canCancel;
    /** 1 等待 ~ 5 完成 */
    private int status;
    private int seats;
    private int remainSeats;

    public int getCanCancel() {
        return canCancel;
    }

    public int getStatus() {
        return status;
    }

    public int getSeats() {
        return seats;
    }

    public int getRemainSeats() {
        return remainSeats;
    }

    /**
     * Reads canCancel, status, seats and remainSeats in write order. All four are ints, so a
     * mismatch would swap values silently instead of failing.
     */
    protected HomeTripEntity(Parcel in) {
        canCancel = in.readInt();
        status = in.readInt();
        seats = in.readInt();
        remainSeats = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canCancel);
        dest.writeInt(status);
        dest.writeInt(seats);
        dest.writeInt(remainSeats);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeTripEntity> CREATOR = new Creator<HomeTripEntity>() {
        @Override
        public HomeTripEntity createFromParcel(Parcel in) {
            return new HomeTripEntity(in);
        }

        @Override
        public HomeTripEntity[] newArray(int size) {
            return new HomeTripEntity[size];
        }
    };
}
