/*
 * Holds the data for one list row: the display name, a position value that selects content, and an
 * exam type string that RecycleAdapterForAll switches on to choose the screen.
 */
package com.daltano.ielts.Recycle;

public class RecyclerMakingPacket {
    private String name;
    private int position;
    private String examtype;

    public RecyclerMakingPacket(String name, int position, String examtype) {
        this.name = name;
        this.position = position;
        this.examtype = examtype;
    }

    public String getExamtype() {
        return examtype;
    }

    public void setExamtype(String examtype) {
        this.examtype = examtype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
