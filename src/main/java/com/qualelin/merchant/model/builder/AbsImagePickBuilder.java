/*
 * Holds image-pick options: compress width and height, a crop flag and a compress flag. Its
 * setters return this so calls can be chained. compressSize does not turn isCompress on, so size
 * and flag are set separately, and all of them default to 0 or false.
 */
package com.qualelin.merchant.model.builder;

public class AbsImagePickBuilder {

    public int mCompressX, mCompressY;

    public boolean mCropAble = false;
    public boolean isCompress = false;

    public AbsImagePickBuilder compressSize(int x, int y) {
        mCompressX = x;
        mCompressY = y;
        return this;
    }

    public AbsImagePickBuilder cropAble(boolean cropAble) {
        mCropAble = cropAble;
        return this;
    }


    public int getCompressX() {
        return mCompressX;
    }

    public int getCompressY() {
        return mCompressY;
    }

    public boolean isCropAble() {
        return mCropAble;
    }

    public AbsImagePickBuilder isCompress(boolean isCompress) {
        this.isCompress = isCompress;
        return this;
    }

    public boolean isCompress() {
        return isCompress;
    }
}
