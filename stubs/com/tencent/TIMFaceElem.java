/* Stand-in for the Tencent IM SDK (not served): emoji element (an index plus optional bytes). */
package com.tencent;

public class TIMFaceElem extends TIMElem {

    private int index;
    private byte[] data = new byte[0];

    public TIMFaceElem() {
        super(TIMElemType.Face);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
