/*
 * Two-sided comparison value with a title, left and right numbers, a max and display texts, and it
 * can be sent in a Parcel. The short constructor works out max and the texts itself; the long one
 * takes every value from the caller.
 */
package com.bravinia.vsdj.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MilitaryAnalysisModel implements Parcelable {
    private String title;
    private float left;
    private float right;
    private float max;
    private String leftText;
    private String rightText;

    public MilitaryAnalysisModel(String title, float left, float right) {
        this.title = title;
        this.left = left;
        this.right = right;
        // max is the sum of the two sides, so left and right divide it in proportion. For example,
        // left 3 and right 7 give max 10, shares of 0.3 and 0.7. If both sides are 0, max is 0
        // too.
        max = left + right;
        // String.valueOf on a float always includes a decimal point, so 3 becomes "3.0".
        leftText = String.valueOf(left);
        rightText = String.valueOf(right);

    }


    /**
     * Here max comes before left and right. Nothing checks that max equals left plus right, and
     * the texts can differ from the numbers.
     */
    public MilitaryAnalysisModel(String title, float max, float left, float right, String leftText, String rightText) {
        this.title = title;
        this.max = max;
        this.left = left;
        this.right = right;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public String getTitle() {
        return title;
    }

    public float getMax() {
        return max;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    /**
     * Reads title, left, right, max and then the two texts, in the same order that writeToParcel
     * writes them; the two methods must change together.
     */
    protected MilitaryAnalysisModel(Parcel in) {
        title = in.readString();
        left = in.readFloat();
        right = in.readFloat();
        max = in.readFloat();
        leftText = in.readString();
        rightText = in.readString();
    }

    public static final Creator<MilitaryAnalysisModel> CREATOR = new Creator<MilitaryAnalysisModel>() {
        @Override
        public MilitaryAnalysisModel createFromParcel(Parcel in) {
            return new MilitaryAnalysisModel(in);
        }

        @Override
        public MilitaryAnalysisModel[] newArray(int size) {
            return new MilitaryAnalysisModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(left);
        dest.writeFloat(right);
        dest.writeFloat(max);
        dest.writeString(leftText);
        dest.writeString(rightText);
    }
}
