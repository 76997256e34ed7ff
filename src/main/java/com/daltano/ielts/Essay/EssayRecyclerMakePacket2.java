/*
 * Plain data for one essay list entry: the question text and the essay position that the adapter
 * passes to EssayGotit when the row is tapped. Both fields can be changed through setters.
 */
package com.daltano.ielts.Essay;

public class EssayRecyclerMakePacket2 {

    private String essayqstn;
    private int essayposition;
    public EssayRecyclerMakePacket2(String essayqstn,int essayposition){
        this.essayqstn=essayqstn;
        this.essayposition=essayposition;
    }
    public String getEssayqstn() {
        return essayqstn;
    }

    public void setEssayqstn(String essayqstn) {
        this.essayqstn = essayqstn;
    }
    public int getEssayposition(){
        return essayposition;
    }
    public void setEssayposition(int essayposition){
        this.essayposition=essayposition;
    }
}
